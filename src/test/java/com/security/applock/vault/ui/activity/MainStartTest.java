/*
 * Robolectric tests that follow the app from the splash screen to the screen it opens next: the
 * guide pages on first run, the owner check that matches the password kind once a password is set,
 * and an update dialog when a newer version record is stored. The last test runs the download
 * service against a local temp file. Every splash test goes through nextAfterSplash. It builds a
 * new SplashActivity, moves the main looper clock ahead three seconds so the delayed navigation
 * fires, and returns the class name of the activity that was started. It also keeps that splash in
 * the splash field, so a test can inspect it afterwards.
 */
package com.security.applock.vault.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.app.*;
import android.content.*;
import android.os.*;
import android.support.v4.view.*;
import android.view.*;
import com.security.applock.vault.*;
import com.security.applock.vault.ads.*;
import com.security.applock.vault.data.*;
import com.security.applock.vault.service.*;
import java.io.*;
import java.nio.file.*;
import java.time.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Job 1: the splash, the guide pages, the version offer and the update download. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

    /**
     * Cast to AppLockApplication so a test can set the password flag before the splash reads it.
     */
    private final AppLockApplication app = (AppLockApplication) RuntimeEnvironment.getApplication();

    /**
     * Replaced by each nextAfterSplash call. The update test reads the started service and
     * activities from it.
     */
    private SplashActivity splash;

    private String nextAfterSplash() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs every task posted with a delay of up to three seconds, including the splash's
        // navigation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Null means nothing was started within that window. The update test depends on this while
        // its dialog is showing.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstRunGoesThroughTheGuidePagesToCreatingAPassword() {
        assertEquals(StepActivity.class.getName(), nextAfterSplash());
        StepActivity step = Robolectric.buildActivity(StepActivity.class).setup().get();
        ViewPager pager = step.findViewById(R.id.vp_step);
        // The guide has three pages. After a jump to the last page, its point shows white and the
        // first page's point shows green.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        assertEquals(R.drawable.pager_point_white, shadowOf(step.pagerPoints.get(2).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.pager_point_green, shadowOf(step.pagerPoints.get(0).getDrawable()).getCreatedFromResId());
        // The pager keeps neighbouring pages as children, so only the visible step button is
        // clicked, which is the last page's.
        View go = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_step);
            if (button.getVisibility() == View.VISIBLE) {
                go = button;
            }
        }
        go.performClick();
        MainTestApps.assertStarted(GestureCreateActivity.class, step);
        // The guide screen finishes itself after it opens password creation.
        assertTrue(step.isFinishing());
    }

    @Test
    public void laterStartsGoToTheOwnerCheckOfThePasswordKind() {
        // With a password set, the gesture check is the default. Switching to a number password
        // changes the target on the next splash.
        app.setPasswordSet(true);
        assertEquals(GestureCheckActivity.class.getName(), nextAfterSplash());
        PhoneBindingChecker.setNumberPassword(true);
        assertEquals(NumberCheckActivity.class.getName(), nextAfterSplash());
    }

    @Test
    public void aNewerVersionIsOfferedAndUpdateStartsTheDownload() {
        // Stores a record for version 99 with the download URL. The splash then shows the offer
        // instead of navigating, so no activity is started.
        new VersionService(app).update(new UpdateVersionManafer(null, 99, "http://localhost/new.apk", 0));
        assertNull(nextAfterSplash());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_update).performClick();
        // Lets the work posted by the update click run before the started service is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(splash).getNextStartedService();
        // The download service receives the URL in the "appUrl" extra.
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://localhost/new.apk", service.getStringExtra("appUrl"));
        // After the offer, the splash still goes on to the guide pages, and exactly one activity
        // is started.
        MainTestApps.assertStarted(StepActivity.class, splash);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(dialog.isShowing());
        // dismissing stored the time of the tip: no offer again the same day
        assertTrue(new VersionService(app).getUpdateVersions().get(0).getLasttipdate() > 0);
        // The tip time is stored now, so a new splash skips the dialog and navigates straight
        // away.
        assertEquals(StepActivity.class.getName(), nextAfterSplash());
    }

    @Test
    public void updateServiceDownloadsTheUrlIntoTheApkFile() throws Exception {
        // The service runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File source = File.createTempFile("new", ".apk");
        Files.write(source.toPath(), new byte[]{1, 2, 3, 4});
        // A file URI to a temp file holding four bytes, so the download reads local data.
        Intent intent = new Intent(app, UpdateService.class).putExtra("appUrl", source.toURI().toString());
        Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
        // The download finishes off the main thread. The wait ends once the apk file exists with
        // the source's four bytes.
        MainTestApps.await(() -> StorageUtil.apkFile != null && StorageUtil.apkFile.length() == 4);
        // The target file is named after the package name plus ".apk".
        assertEquals(app.getPackageName() + ".apk", StorageUtil.apkFile.getName());
    }
}
