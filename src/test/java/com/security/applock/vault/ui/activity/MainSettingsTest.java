/*
 * Exercises the settings list, the SecretConfig screen, the FAQ list and the apps link page
 * through Robolectric. Rows are found by class id rather than by position. position() scans the
 * adapter, row() inflates a fresh view for the match, and click() fires the item click and drains
 * the main looper so dialogs and started activities are in place. Switch rows are checked by
 * reading the application state around each press; dialogs a press opens are dismissed so the next
 * press reaches the row again.
 */
package com.security.applock.vault.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.app.*;
import android.app.admin.*;
import android.content.*;
import android.content.pm.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import com.security.applock.vault.*;
import com.security.applock.vault.ads.*;
import com.security.applock.vault.data.*;
import com.security.applock.vault.model.*;
import com.security.applock.vault.service.*;
import com.security.applock.vault.ui.widget.*;
import com.security.applock.vault.widget.*;
import java.util.function.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

/** Jobs 11 to 13 and 15: the settings rows, the secret config, the FAQ and the apps link page. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {

    private final AppLockApplication app = (AppLockApplication) RuntimeEnvironment.getApplication();
    private AppSettingActivity settings;
    /**
     * Both are set by start() and used by every row helper.
     */
    private ListView list;

    private void start() {
        settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        list = settings.findViewById(R.id.lv_setting);
    }

    private int position(int classId) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            AppSettingItemInfo info = (AppSettingItemInfo) adapter.getItem(i);
            // Items with isTopShow set are skipped, so only items without it can match a class id.
            if (!info.isTopShow && info.getClassID() == classId) {
                return i;
            }
        }
        throw new AssertionError("no row " + classId);
    }

    private View row(int classId) {
        // A new view on each call, so it shows the current state rather than that of a view bound
        // earlier.
        return list.getAdapter().getView(position(classId), null, list);
    }

    private void click(int classId) {
        list.performItemClick(row(classId), position(classId), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Flips the row's switch twice: what it writes is what the row reads next time (checked = off). */
    private void assertSwitchRow(int classId, BooleanSupplier state) {
        // Two rounds cover both directions: with state false the switch shows checked, and a press
        // makes it true; it then shows unchecked, and a press makes it false again.
        for (int i = 0; i < 2; i++) {
            boolean before = state.getAsBoolean();
            // The switch view's id equals the row's class id.
            SwitchButton button = row(classId).findViewById(classId);
            assertEquals(!before, button.isChecked());
            button.performClick();
            assertEquals(!before, state.getAsBoolean());
            // Some presses open a dialog, such as the intruder photo one; dismissing it without a
            // choice leaves the state as the press set it.
            Dialog protect = ShadowDialog.getLatestDialog();
            if (protect != null && protect.isShowing()) {
                protect.dismiss();
            }
        }
    }

    @Test
    public void eachSwitchWritesWhatItsRowReads() {
        start();
        assertSwitchRow(2, app::isLockStarted);
        assertSwitchRow(9, app::isAllowLeave);
        assertSwitchRow(18, app::isAutoRecordPic);
        assertSwitchRow(19, app::isPlayWarningSound);
        // appIconShown is read as a field, not through a getter.
        assertSwitchRow(11, () -> app.appIconShown);
        app.setAppIconShown(true);
        row(11).findViewById(11).performClick();
        // With the icon shown, pressing row 11 hides it by disabling the SplashActivity component.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, SplashActivity.class)));
    }

    @Test
    public void intruderPhotoAsksAndCancelSwitchesItOff() {
        start();
        // The flag is set on the press, before the dialog asks; the negative button switches it
        // back off.
        row(18).findViewById(18).performClick();
        assertTrue(app.isAutoRecordPic());
        AlertDialog protect = (AlertDialog) ShadowDialog.getLatestDialog();
        protect.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.isAutoRecordPic());
    }

    @Test
    public void deviceAdminAndArrowRowsOpenTheirScreens() {
        start();
        row(12).findViewById(12).performClick();
        // The device admin switch asks the system through ACTION_ADD_DEVICE_ADMIN.
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(settings).getNextStartedActivity().getAction());
        click(4);
        Intent check = shadowOf(settings).getNextStartedActivity();
        assertEquals(GestureCheckActivity.class.getName(), check.getComponent().getClassName());
        // Row 4 opens GestureCheckActivity with change_flag set to true.
        assertTrue(check.getBooleanExtra("change_flag", false));
        // Class ids paired by index with the screen each row starts.
        int[] rows = {6, 15, 17, 20, 22};
        Class<?>[] screens = {AppLockActivity.class, NormalQAActivity.class, LookMyPrivateActivity.class,
                GuideActivity.class, AppsLinkActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            MainTestApps.assertStarted(screens[i], settings);
        }
    }

    @Test
    public void leaveTimeWheelOpensOnlyWhenLeavingIsAllowedAndStoresTheChoice() {
        start();
        click(10);
        // Leaving is not allowed by default, so the row opens no wheel.
        assertTrue(ShadowDialog.getLatestDialog() == null);
        app.setAllowLeave(true);
        click(10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wv_leave_time)).setCurrentItem(4, false);
        // Moving the wheel to index 4 stores "300" at once, before OK is pressed.
        assertEquals("300", app.getLeaveTime());
        dialog.findViewById(R.id.btn_ok).performClick();
        // The row inflated after OK shows the stored value.
        assertEquals("300", ((TextView) row(10).findViewById(R.id.appsetting_detaildescription)).getText());
    }

    @Test
    public void versionRowOffersTheUpdateOnlyWhenThereIsOne() {
        start();
        click(16);
        // With no stored update, the row only shows the no-new-version toast.
        assertEquals(app.getString(R.string.pwdsetting_aboutour_version_hasno), ShadowToast.getTextOfLatestToast());
        new VersionService(app).update(new UpdateVersionManafer(null, 7, "http://localhost/v7.apk", 0));
        // Version 7 now stored, so the row's tips text appends "(7)" to the new-version label.
        assertEquals(app.getString(R.string.pwdsetting_aboutour_version_hasnew) + "(7)",
                ((TextView) row(16).findViewById(R.id.appsetting_tips)).getText());
        click(16);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The update button starts UpdateService with the download address as appUrl.
        Intent update = shadowOf(settings).getNextStartedService();
        assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
        assertEquals("http://localhost/v7.apk", update.getStringExtra("appUrl"));
    }

    @Test
    public void secretConfigStoresItsOptionAndWheel() {
        ActivityController<SecretConfig> controller = Robolectric.buildActivity(SecretConfig.class).setup();
        SecretConfig config = controller.get();
        config.findViewById(R.id.layout_option).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.rb_option_3)).setChecked(true);
        AppPreferences preferences = new AppPreferences(app);
        // Checking option 3 stores it and closes the dialog at once, with no confirm step.
        assertEquals(3, preferences.getOption());
        assertFalse(dialog.isShowing());
        assertEquals(app.getString(R.string.main_secret_option_3), config.optionText.getText().toString());
        ((WheelView) config.findViewById(R.id.wv_secret)).setCurrentItem(2, false);
        // The wheel position is written on pause, so the pause comes before reading
        // pref_secret_wheel.
        controller.pause();
        assertEquals(2, preferences.getInt(R.string.pref_secret_wheel, 0));
    }

    @Test
    public void faqListsItsThreeQuestions() {
        NormalQAActivity faq = Robolectric.buildActivity(NormalQAActivity.class).setup().get();
        ListView questions = faq.findViewById(R.id.qalistview);
        assertEquals(3, questions.getAdapter().getCount());
        View first = questions.getAdapter().getView(0, null, questions);
        // The first row shows the first answer text.
        assertEquals(app.getString(R.string.noamalqa_content1),
                ((TextView) first.findViewById(R.id.qa_detailstring)).getText().toString());
    }

    @Test
    public void pageLoadsAndADownloadLinkIsQueuedAndReported() {
        AppsLinkActivity link = Robolectric.buildActivity(AppsLinkActivity.class).setup().get();
        assertEquals(link.getString(R.string.main_apps_link_url), shadowOf(link.webView).getLastLoadedUrl());
        // Finishing the page hides the loading view and shows the web view.
        shadowOf(link.webView).getWebViewClient().onPageFinished(link.webView, link.linkUrl);
        assertEquals(View.GONE, link.loadingView.getVisibility());
        assertEquals(View.VISIBLE, link.webView.getVisibility());

        shadowOf(link.webView).getDownloadListener()
                .onDownloadStart("https://example.com/files/app.apk", "agent", "", "application/vnd.android.package-archive", 10);
        // The download listener queues a DownloadManager request for the link's address.
        DownloadManager.Request request = shadowOf(link.downloadManager).getRequest(0);
        assertEquals("https://example.com/files/app.apk", shadowOf(request).getUri().toString());
        final long[] reported = {-1};
        // The manager is swapped for one that records the id it is asked about, showing that the
        // completion broadcast's EXTRA_DOWNLOAD_ID is passed on.
        link.downloadManager = new DownloadManager(RuntimeEnvironment.getApplication()) {
            @Override
            public android.net.Uri getUriForDownloadedFile(long id) {
                reported[0] = id;
                return null;
            }
        };
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 42L));
        // The receiver runs only once the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42L, reported[0]);
    }
}
