/*
 * Subclasses call initLockScreen first, then initUnlock on app screens and initPad on PIN screens.
 * onWrongPassword counts failures, records intruders and posts either the subclass's reset or the
 * lockout task on the main handler. onResume and onPause keep a running lockout in
 * AppLockApplication, under the owner-check or the app keys chosen by checkScreen. onKey gathers
 * digits up to PIN_LENGTH and passes the full PIN to onPinEntered.
 */
package com.security.applock.vault.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.R;
import com.security.applock.vault.ads.ToastUtil;
import com.security.applock.vault.data.LookMyPrivate;
import com.security.applock.vault.service.LockService;
import com.security.applock.vault.service.PhotoCaptureHelper;
import com.security.applock.vault.service.PrivateStore;
import com.security.applock.vault.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base of the PIN screens and of the pattern unlock screen: the try counter and the intruder
 * record, the lockout kept over a leave, the unlocked app's icon, and the PIN pad.
 */
abstract class LockScreenActivity extends BaseActivity {

    /** Lockout lengths in ms; the level moves through them on each lockout and wraps after the fifth. */
    static final long[] LOCKOUT_DURATIONS = {60000, 120000, 180000, 300000, 600000};
    static final int PIN_LENGTH = 4;

    final long[] lockoutDurations = LOCKOUT_DURATIONS;
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One dot per PIN digit; the dot at index n lights when digit n+1 is typed.
     */
    final List<ImageView> pointViews = new ArrayList<>();
    /**
     * Holds at most PIN_LENGTH digits, since a full PIN is handed off and cleared at once.
     */
    private final StringBuilder typed = new StringBuilder();
    AppLockApplication lockSettings;
    PrivateStore privateStore;
    PhotoCaptureHelper cameraHelper;
    MediaPlayer intruderAlert;
    TextView tipsText;
    View backgroundView;
    CountDownTimer lockoutTimer;
    Runnable lockoutRunnable;
    boolean lockoutPending;
    boolean inputLocked;
    int lockoutLevel;
    int failedAttempts;
    int remainingSeconds;
    /** The app the screen guards: this app itself on the owner check. */
    String lockPackage;
    /** The owner check keeps its lockout apart from the app unlock screens. */
    boolean checkScreen;

    /**
     * Sets the layout and finds the shared views. A screen with a lockout runnable counts wrong
     * tries and records intruders.
     */
    void initLockScreen(int layout, Runnable lockoutRunnable) {
        setContentView(layout);
        lockSettings = AppLockApplication.getInstance();
        tipsText = (TextView) findViewById(R.id.lock_tips);
        backgroundView = findViewById(R.id.lock_root);
        this.lockoutRunnable = lockoutRunnable;
        // Without a lockout task the store, camera and alert stay null, so onWrongPassword may
        // only be used by screens given a task.
        if (lockoutRunnable != null) {
            privateStore = new PrivateStore(this);
            cameraHelper = new PhotoCaptureHelper(this);
            intruderAlert = createAlert(this);
        }
    }

    /** The warning sound: the default alarm. Without one, start() does nothing. */
    static MediaPlayer createAlert(Context context) {
        // The player is returned even when it could not be prepared, and it is released in
        // onDestroy.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            player.prepare();
        } catch (Exception e) {
            // no playable alarm on this device
        }
        return player;
    }

    static Animation shake() {
        // The view moves 12 px sideways, and CycleInterpolator(4) swings it back and forth four
        // times within 400 ms.
        Animation animation = new TranslateAnimation(0, 12, 0, 0);
        animation.setInterpolator(new CycleInterpolator(4));
        animation.setDuration(400);
        return animation;
    }

    /**
     * A wrong password: counts it and shows the tries left, records the intruder from the third
     * try on, and after 2 s runs reset, or from the fifth try starts the lockout.
     */
    void onWrongPassword(Runnable reset) {
        failedAttempts++;
        // For example, the third wrong try leaves 2. The fifth leaves 0 and adds the wait toast,
        // lockoutDurations[lockoutLevel] / 60000 minutes, which is 1 at level 0. From the sixth
        // on, left is negative and the tip is not updated.
        int left = 5 - failedAttempts;
        if (left == 0) {
            ToastUtil.showToast(getString(R.string.password_error_wait, lockoutDurations[lockoutLevel] / 60000));
        }
        if (left >= 0) {
            tipsText.setText(getString(R.string.password_error_count, left));
            tipsText.setTextColor(getResources().getColor(R.color.text_red));
            tipsText.startAnimation(shake());
        }
        if (failedAttempts >= 3) {
            LookMyPrivate record = new LookMyPrivate();
            record.setLookDate(new Date());
            record.setResolver(lockPackage);
            // The id from the store is set on the record before the camera helper gets it, so the
            // photo can be tied to the stored record.
            record.setId(privateStore.insert(record));
            if (lockSettings.isAutoRecordPic()) {
                cameraHelper.lookMyPrivate = record;
                cameraHelper.takePicture();
            }
            if (lockSettings.isPlayWarningSound()) {
                intruderAlert.start();
            }
        }
        // Both tasks run 2 s later, which leaves the red tip and the shake in view first.
        handler.postDelayed(failedAttempts >= 5 ? lockoutRunnable : reset, 2000);
    }

    /** Takes up a lockout that was running when the screen was left. */
    @Override
    protected void onResume() {
        super.onResume();
        // checkScreen picks the owner-check keys, so its lockout and the unlock screens' lockout
        // never overlap.
        long start = checkScreen ? lockSettings.getLastCheckLockTime() : lockSettings.getLastLockTime();
        int seconds = checkScreen ? lockSettings.getCheckLockSeconds() : lockSettings.getLockSeconds();
        // For example, a lockout saved with 120 s left and resumed 50 s later gives 50000 <
        // 120000, so lockoutPending is set before the task runs again.
        if (lockoutRunnable != null && System.currentTimeMillis() - start < seconds * 1000L) {
            lockoutPending = true;
            lockoutRunnable.run();
        }
    }

    /** Saves a running lockout's time to go. */
    @Override
    protected void onPause() {
        super.onPause();
        // Only a running countdown is saved, with the current time as its start.
        if (lockoutTimer != null) {
            lockoutTimer.cancel();
            lockoutTimer = null;
            if (remainingSeconds > 0) {
                if (checkScreen) {
                    lockSettings.setCheckLockout(System.currentTimeMillis(), remainingSeconds);
                } else {
                    lockSettings.setLockout(System.currentTimeMillis(), remainingSeconds);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The alert is null on screens built without a lockout task.
        if (intruderAlert != null) {
            intruderAlert.release();
        }
        super.onDestroy();
    }

    /**
     * Reads the guarded app from the intent and shows its icon, which it returns.
     */
    Drawable initUnlock() {
        lockPackage = getIntent().getStringExtra(LockService.EXTRA_PACKAGE);
        // This app's own icon is loaded first, so it shows when the package cannot be found.
        Drawable icon = getApplicationInfo().loadIcon(getPackageManager());
        try {
            icon = getPackageManager().getApplicationIcon(lockPackage);
        } catch (PackageManager.NameNotFoundException e) {
            // the app is gone: this app's icon stays
        }
        ((ImageView) findViewById(R.id.lock_icon)).setImageDrawable(icon);
        return icon;
    }

    Bitmap drawableToBitmap(Drawable drawable) {
        // A drawable with no intrinsic size reports -1, and Math.max turns that into a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The right password on an unlock screen: the app passes and shows again, also when this
     * screen was put on top of this app's own task.
     */
    void onUnlocked() {
        LockService.passApp(lockPackage);
        moveTaskToBack(true);
        finish();
    }

    /** Back on an unlock screen goes home rather than to the locked app. */
    @Override
    public void onBackPressed() {
        // The owner check, or a screen with no package, only closes.
        if (!checkScreen && lockPackage != null) {
            startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        finish();
    }

    /** Puts the four PIN dots and the ten digit keys plus delete on the screen. */
    void initPad() {
        LinearLayout points = (LinearLayout) findViewById(R.id.num_points);
        for (int i = 0; i < PIN_LENGTH; i++) {
            ImageView point = new ImageView(this);
            point.setImageResource(R.drawable.num_point);
            point.setPadding(12, 0, 12, 0);
            points.addView(point);
            pointViews.add(point);
        }
        View.OnClickListener keyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(((Button) v).getText().toString());
            }
        };
        GridLayout pad = (GridLayout) findViewById(R.id.num_pad);
        // For example, i from 1 to 9 gives keys "1" to "9", i = 10 gives delete, and i = 11 gives
        // "0" from 11 % 11, so 0 sits after delete in the grid.
        for (int i = 1; i <= 11; i++) {
            Button key = new Button(this);
            key.setText(i == 10 ? getString(R.string.lock_delete) : String.valueOf(i % 11));
            key.setOnClickListener(keyListener);
            pad.addView(key);
        }
    }

    private void onKey(String key) {
        // While inputLocked is set, every key, delete included, is ignored.
        if (inputLocked) {
            return;
        }
        // Delete is recognised by its label, so no digit key can match it. On an empty buffer it
        // does nothing; otherwise it unlights the dot at the new length.
        if (key.equals(getString(R.string.lock_delete))) {
            if (typed.length() > 0) {
                typed.setLength(typed.length() - 1);
                pointViews.get(typed.length()).setImageResource(R.drawable.num_point);
            }
            return;
        }
        typed.append(key);
        // For example, the third digit makes the length 3 and lights the dot at index 2.
        pointViews.get(typed.length() - 1).setImageResource(R.drawable.lock_point_on);
        if (typed.length() == PIN_LENGTH) {
            String pin = typed.toString();
            // The buffer is emptied before onPinEntered runs, so the next key starts a new PIN;
            // the dots stay lit until clearPoints.
            typed.setLength(0);
            onPinEntered(pin);
        }
    }

    /**
     * Only the dots are reset; the typed buffer is emptied separately when a PIN is complete.
     */
    void clearPoints() {
        for (ImageView point : pointViews) {
            point.setImageResource(R.drawable.num_point);
        }
    }

    /** A full PIN has been typed. */
    void onPinEntered(String pin) {
    }
}
