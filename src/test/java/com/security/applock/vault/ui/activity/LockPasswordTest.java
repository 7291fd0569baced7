/*
 * Checks creating a pattern or PIN, checking it to open the vault, unlocking a locked app, the
 * lockout after repeated wrong tries and the intruder record. The tests drive the real activities:
 * draw sends one-finger touch events across a LockPatternView and type clicks number pad buttons
 * by their text. idle advances the main looper's clock so delayed resets and lockout countdowns
 * run. Passwords are saved through the application's password manager before a check screen is
 * built, and the next started activity shows where a screen led.
 */
package com.security.applock.vault.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.R;
import com.security.applock.vault.ads.PhoneBindingChecker;
import com.security.applock.vault.data.LookMyPrivate;
import com.security.applock.vault.service.LockService;
import com.security.applock.vault.service.PrivateStore;
import com.security.applock.vault.ui.widget.LockPatternView;
import com.security.applock.vault.ui.widget.PatternCell;
import com.security.applock.vault.ui.widget.PatternSerializer;

import java.io.File;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Creating, checking and unlocking with a pattern or a PIN, the lockout and the intruder log. */
@RunWith(RobolectricTestRunner.class)
public class LockPasswordTest {

    private static final String LOCKED_APP = "com.example.chat";
    private AppLockApplication app;

    @Before
    public void setUp() {
        app = AppLockApplication.getInstance();
    }

    /**
     * Advances the main looper's clock by ms and runs what falls due, such as delayed resets and
     * countdown ticks.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Draws the cells (row * 3 + column) on the view with one finger, as a user would. */
    static void draw(LockPatternView view, int... cells) {
        // All events share one timestamp. A cell's centre lies at (column + 0.5) and (row + 0.5)
        // thirds of the view, so cell 5, row 1 column 2, is at 2.5w, 1.5h.
        long t = SystemClock.uptimeMillis();
        float w = view.getWidth() / 3f;
        float h = view.getHeight() / 3f;
        float x = 0;
        float y = 0;
        for (int i = 0; i < cells.length; i++) {
            x = (cells[i] % 3 + 0.5f) * w;
            y = (cells[i] / 3 + 0.5f) * h;
            // The first cell goes down, the rest are moves, and the up is sent at the last cell's
            // position.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static List<PatternCell> cells(String digits) {
        // Turns a digit string into cells with the same serializer as the app, so "0125" becomes
        // the expected cell list.
        return PatternSerializer.stringToPattern(digits);
    }

    private static void type(Activity activity, String keys) {
        ViewGroup pad = activity.findViewById(R.id.num_pad);
        // For each key, clicks every pad button showing that digit; a key with no button is
        // ignored.
        for (char key : keys.toCharArray()) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                Button button = (Button) pad.getChildAt(i);
                if (button.getText().toString().equals(String.valueOf(key))) {
                    button.performClick();
                }
            }
        }
    }

    private static String tips(Activity activity) {
        return ((TextView) activity.findViewById(R.id.lock_tips)).getText().toString();
    }

    private static Class<?> next(Activity activity) {
        return classOf(shadowOf(activity).getNextStartedActivity());
    }

    private static Class<?> classOf(Intent intent) {
        // A null intent, when nothing was started, fails with a NullPointerException; an unknown
        // class fails with an AssertionError.
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void createPattern_refusesShortAndMismatch_thenSavesAndOpensMain() {
        GestureCreateActivity activity = Robolectric.buildActivity(GestureCreateActivity.class).setup().get();
        LockPatternView view = activity.lockPatternView;
        // Three cells are below the minimum of 4 given to the message.
        draw(view, 0, 1, 2);
        assertEquals(activity.getString(R.string.lock_pattern_too_short, 4), activity.messageText.getText().toString());
        // Two seconds pass so the screen's delayed work runs before the next drawing.
        idle(2000);
        draw(view, 0, 1, 2, 5);
        assertEquals(GestureCreateStage.NeedToConfirm, activity.uiStage);
        draw(view, 0, 1, 2, 4);
        assertEquals(GestureCreateStage.ConfirmWrong, activity.uiStage);
        // After a wrong confirmation, the next drawing is taken as a new first pattern and the one
        // after confirms it, so 6425 is saved and 0125 is not.
        draw(view, 6, 4, 2, 5);
        draw(view, 6, 4, 2, 5);
        assertTrue(app.getLockPatternUtils().checkPattern(cells("6425")));
        assertFalse(app.getLockPatternUtils().checkPattern(cells("0125")));
        assertTrue(app.isPasswordSet());
        assertFalse(PhoneBindingChecker.isNumberPassword());
        assertEquals(LockMainActivity.class, next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawingJumpsOverTheMiddleDot() {
        GestureCreateActivity activity = Robolectric.buildActivity(GestureCreateActivity.class).setup().get();
        draw(activity.lockPatternView, 0, 2, 8, 6);
        // Crossing a dot in a straight line adds it: 0 to 2 passes 1, 2 to 8 passes 5, and 8 to 6
        // passes 7, giving 0125876.
        assertEquals(cells("0125876"), activity.chosenPattern);
    }

    @Test
    public void createPin_fromPatternScreen_setsNumberType() {
        GestureCreateActivity create = Robolectric.buildActivity(GestureCreateActivity.class).setup().get();
        // The change button leaves the pattern screen for the PIN one.
        create.findViewById(R.id.btn_change).performClick();
        Intent intent = shadowOf(create).getNextStartedActivity();
        assertEquals(NumberCreateActivity.class, classOf(intent));
        NumberCreateActivity activity = Robolectric.buildActivity(NumberCreateActivity.class, intent).setup().get();
        type(activity, "1234");
        type(activity, "1243");
        // A second PIN that differs from the first shows the mismatch tip; entry then starts over,
        // and 2580 entered twice is saved and sets the number type.
        assertEquals(activity.getString(R.string.lock_pin_mismatch), tips(activity));
        type(activity, "2580");
        type(activity, "2580");
        assertTrue(PhoneBindingChecker.isNumberPassword());
        assertTrue(app.getLockPatternUtils().checkPin("2580"));
        assertEquals(LockMainActivity.class, next(activity));
    }

    @Test
    public void checkPattern_rightOneOpensMainAndEndsVisitorMode_wrongOneCounts() {
        app.getPasswordManager().saveGesturePattern(cells("0125"));
        // Visitor mode is on so the test can show that a right pattern switches it off.
        app.setVisitorModeEnabled(true);
        GestureCheckActivity activity = Robolectric.buildActivity(GestureCheckActivity.class).setup().get();
        draw(activity.lockPatternView, 0, 1, 2, 4);
        // One wrong pattern leaves 4 tries in the tip.
        assertEquals(activity.getString(R.string.password_error_count, 4), activity.tipText.getText().toString());
        draw(activity.lockPatternView, 0, 1);
        // A too-short drawing only shows a toast and leaves the wrong count at 1.
        assertEquals(1, activity.errorCount);
        assertEquals(activity.getString(R.string.password_short), ShadowToast.getTextOfLatestToast());
        draw(activity.lockPatternView, 0, 1, 2, 5);
        assertEquals(LockMainActivity.class, next(activity));
        assertFalse(app.isVisitorModeEnabled());
        assertTrue(app.isMainUnlocked());
    }

    @Test
    public void checkWithChangeFlag_leadsToCreate() {
        app.getPasswordManager().savePin("1111");
        // The change_flag extra sends a right entry to the create screen instead of the main one,
        // and the pattern check passes the flag on.
        Intent intent = new Intent().putExtra("change_flag", true);
        NumberCheckActivity number = Robolectric.buildActivity(NumberCheckActivity.class, intent).setup().get();
        type(number, "1111");
        assertEquals(NumberCreateActivity.class, next(number));
        app.getPasswordManager().saveGesturePattern(cells("0125"));
        GestureCheckActivity gesture = Robolectric.buildActivity(GestureCheckActivity.class, intent).setup().get();
        draw(gesture.lockPatternView, 0, 1, 2, 5);
        Intent create = shadowOf(gesture).getNextStartedActivity();
        assertEquals(GestureCreateActivity.class, classOf(create));
        assertTrue(create.getBooleanExtra("change_flag", false));
    }

    @Test
    public void unlockApp_withPattern_letsTheAppThroughOnItsBlurredIcon() {
        app.getPasswordManager().saveGesturePattern(cells("0125"));
        Intent intent = new Intent().putExtra(LockService.EXTRA_PACKAGE, LOCKED_APP);
        ActivityController<GestureUnlockActivity> controller = Robolectric.buildActivity(GestureUnlockActivity.class, intent).setup();
        GestureUnlockActivity activity = controller.get();
        // Firing the background's pre-draw listener sets a bitmap background, which is what the
        // assertion checks.
        activity.backgroundView.getViewTreeObserver().dispatchOnPreDraw();
        assertTrue(activity.backgroundView.getBackground() instanceof BitmapDrawable);
        draw(activity.lockPatternView, 0, 1, 2, 4);
        // The wrong try is counted, and after two seconds the right pattern finishes the screen,
        // letting the app through.
        assertEquals(1, activity.failedAttempts);
        idle(2000);
        draw(activity.lockPatternView, 0, 1, 2, 5);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlockApp_withPin_countsWrongAndLetsRightThrough() {
        app.getPasswordManager().savePin("4321");
        Intent intent = new Intent().putExtra(LockService.EXTRA_PACKAGE, LOCKED_APP);
        NumberUnlockActivity activity = Robolectric.buildActivity(NumberUnlockActivity.class, intent).setup().get();
        type(activity, "1234");
        assertEquals(activity.getString(R.string.password_error_count, 4), tips(activity));
        // A single digit is no full PIN, so the screen stays open; after the delay, 4321 finishes
        // it.
        type(activity, "4");
        assertFalse(activity.isFinishing());
        idle(2000);
        type(activity, "4321");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockout_afterFiveWrongTries_survivesLeavingAndEndsWithNextIndex() {
        app.getPasswordManager().saveGesturePattern(cells("0125"));
        ActivityController<GestureCheckActivity> controller = Robolectric.buildActivity(GestureCheckActivity.class).setup();
        GestureCheckActivity activity = controller.get();
        // Five wrong patterns, each followed by two seconds so the screen resets between them,
        // start the lockout and disable the view.
        for (int i = 0; i < 5; i++) {
            draw(activity.lockPatternView, 0, 1, 2, 4);
            idle(2000);
        }
        assertFalse(activity.lockPatternView.isEnabled());
        idle(5000);
        int left = activity.remainingSeconds;
        // Five seconds into the lockout, between 50 and 60 seconds remain, and the tip shows that
        // number.
        assertTrue(left > 50 && left < 60);
        assertEquals(activity.getString(R.string.password_time, left), activity.tipText.getText().toString());
        // Drawing the right pattern during the lockout does nothing.
        draw(activity.lockPatternView, 0, 1, 2, 5);
        assertFalse(activity.isFinishing());
        // Pausing and stopping saves the remaining seconds on the application.
        controller.pause().stop();
        assertEquals(left, app.getCheckLockSeconds());

        GestureCheckActivity again = Robolectric.buildActivity(GestureCheckActivity.class).setup().get();
        // A new check screen reads the saved seconds and starts disabled. After 55 more seconds it
        // is enabled, the lockout index has moved to 1 and the wrong count is back to 0.
        assertFalse(again.lockPatternView.isEnabled());
        idle(55000);
        assertTrue(again.lockPatternView.isEnabled());
        assertEquals(1, again.lockoutIndex);
        assertEquals(0, again.errorCount);
    }

    @Test
    public void lockoutIndex_wrapsAfterTheFifthLength() {
        NumberCheckActivity activity = Robolectric.buildActivity(NumberCheckActivity.class).setup().get();
        // Starting at level 4, the fifth of the durations, and letting it run out wraps the level
        // to 0.
        activity.lockoutLevel = 4;
        activity.lockoutRunnable.run();
        assertTrue(activity.inputLocked);
        // One second past the duration at index 4, the lockout must be over.
        idle(activity.lockoutDurations[4] + 1000);
        assertFalse(activity.inputLocked);
        assertEquals(0, activity.lockoutLevel);
    }

    @Test
    public void intruder_fromThirdTry_recordsPhotoAndSound() throws Exception {
        app.getPasswordManager().savePin("4321");
        app.setAutoRecordPic(true);
        app.setPlayWarningSound(true);
        Camera.CameraInfo front = new Camera.CameraInfo();
        // Camera 0 keeps the default facing, which is CAMERA_FACING_BACK, and camera 1 faces
        // front; the check below shows the front one is opened.
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
        // Registers the default alarm sound with the shadow player, which cannot prepare a source
        // without media info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent().putExtra(LockService.EXTRA_PACKAGE, LOCKED_APP);
        NumberUnlockActivity activity = Robolectric.buildActivity(NumberUnlockActivity.class, intent).setup().get();
        PrivateStore store = new PrivateStore(app);
        // Two wrong PINs, each with two seconds to reset, record nothing; recording starts on the
        // third.
        for (int i = 0; i < 2; i++) {
            type(activity, "0000");
            idle(2000);
        }
        assertEquals(0, store.getAll().size());
        type(activity, "0000");
        List<LookMyPrivate> records = store.getAll();
        assertEquals(1, records.size());
        // The record names the locked app, the intruder alert player is started and camera 1 is
        // the one opened.
        assertEquals(LOCKED_APP, records.get(0).getResolver());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.intruderAlert).getState());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // Hands three bytes to the picture callback, which writes them to the record's picture
        // path.
        activity.cameraHelper.onPictureTaken(new byte[]{1, 2, 3}, null);
        String path = store.getAll().get(0).getPicPath();
        assertEquals(3, new File(path).length());
    }

    @Test
    public void intruderLog_listsRecordsAndClearsThem() {
        PrivateStore store = new PrivateStore(app);
        for (int i = 0; i < 2; i++) {
            LookMyPrivate record = new LookMyPrivate();
            record.setLookDate(new Date());
            record.setResolver(LOCKED_APP);
            store.insert(record);
        }
        LookMyPrivateActivity activity = Robolectric.buildActivity(LookMyPrivateActivity.class).setup().get();
        // The log lists both stored records.
        assertEquals(2, activity.privateList.getAdapter().getCount());
        activity.clearButton.performClick();
        ViewGroup bar = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // Clicks every button in the dialog's content; afterwards the store, the list and the
        // empty view show that all records are cleared.
        clickButton(bar);
        assertEquals(0, store.getAll().size());
        assertEquals(0, activity.privateAdapter.getCount());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    private static void clickButton(View view) {
        // Unlike clickText it does not stop at a match: every button under view is clicked, depth
        // first.
        if (view instanceof Button) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickButton(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
