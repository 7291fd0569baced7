/*
 * Checks how LockService decides which app in front gets an unlock screen, and the rule stores it
 * consults: time rules, wifi rules, visitor apps, the screen-off receiver, the new-app tip and
 * favourites. Each test builds a fresh service and feeds it a foreground event through the shadow
 * UsageStatsManager. It then calls checkForeground and reads the next started activity, or asks
 * isLockedNow directly. Settings live on the AppLockApplication singleton.
 */
package com.security.applock.vault.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.R;
import com.security.applock.vault.ads.PhoneBindingChecker;
import com.security.applock.vault.data.TimeManagerInfo;
import com.security.applock.vault.data.WIFILockInfo;
import com.security.applock.vault.data.WIFILockManager;
import com.security.applock.vault.ui.activity.GestureUnlockActivity;
import com.security.applock.vault.ui.activity.GuideActivity;
import com.security.applock.vault.ui.activity.NumberUnlockActivity;
import com.security.applock.vault.ui.activity.TipsLockActivity;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWifiInfo;

/** The lock service's decisions, the device events, the visitor and favourite stores. */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

    /**
     * The app under test, and a second, unlocked app used to move the first one out of the front.
     */
    private static final String APP = "com.example.chat";
    private static final String OTHER = "com.example.maps";
    private AppLockApplication app;
    private LockService service;

    @Before
    public void setUp() {
        app = AppLockApplication.getInstance();
        service = Robolectric.buildService(LockService.class).create().get();
    }

    private void toFront(String packageName) {
        // Runs pending main-thread work and moves the clock 10 ms on, then adds a
        // MOVE_TO_FOREGROUND event a millisecond in the past and makes the service check it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addEvent(packageName, System.currentTimeMillis() - 1, UsageEvents.Event.MOVE_TO_FOREGROUND);
        service.checkForeground();
    }

    private Intent nextStarted() {
        // Null when nothing was started, which the tests use to show an app passed without a lock
        // screen.
        return shadowOf(app).getNextStartedActivity();
    }

    /** A time rule of one hour around now, on today only or on every other day. */
    private TimeManagerInfo timeRule(boolean today) {
        Calendar now = Calendar.getInstance();
        char[] days = "0000000".toCharArray();
        // Maps Calendar.DAY_OF_WEEK to a Monday-first index: Monday is 2, giving (2 + 5) % 7 = 0,
        // and Sunday is 1, giving 6.
        int day = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        for (int i = 0; i < 7; i++) {
            // With today true, only today's character is '1'; with false, every day but today is
            // '1'.
            days[i] = (i == day) == today ? '1' : '0';
        }
        long t = now.getTimeInMillis();
        // The window runs from 30 minutes before now to 30 minutes after, 1800000 ms each way.
        TimeManagerInfo rule = new TimeManagerInfo(null, t - 1800000, t + 1800000, new String(days), true);
        // The id from the insert is kept on the rule so later updates hit the same row.
        rule.setId(new TimeLockManager(app).insert(rule));
        return rule;
    }

    @Test
    public void lockedAppInFront_getsTheUnlockScreenOfThePasswordType() {
        new AppLockService(app).lockApp(APP);
        toFront(APP);
        Intent intent = nextStarted();
        assertEquals(GestureUnlockActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(APP, intent.getStringExtra(LockService.EXTRA_PACKAGE));
        // Switching the password to a number changes which unlock screen is started; OTHER is not
        // locked, so nothing starts for it.
        PhoneBindingChecker.setNumberPassword(true);
        toFront(OTHER);
        assertNull(nextStarted());
        toFront(APP);
        assertEquals(NumberUnlockActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unlockedApp_passesUntilItLeaves_orForTheLeaveTime() {
        new AppLockService(app).lockApp(APP);
        // passApp lets APP come to the front once; moving to OTHER and back ends the pass, and the
        // lock screen returns.
        LockService.passApp(APP);
        toFront(APP);
        assertNull(nextStarted());
        toFront(OTHER);
        toFront(APP);
        assertEquals(APP, nextStarted().getStringExtra(LockService.EXTRA_PACKAGE));

        // This broadcast sets allowLeave, after which a nonzero leave time lets a passed app come
        // back without a lock screen.
        app.sendBroadcast(new Intent("LOCK_SERVICE_LEAVEAMENT").putExtra("LOCK_SERVICE_LEAVEAMENT", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.allowLeave);
        app.setLeaveTime("60");
        LockService.passApp(APP);
        toFront(OTHER);
        toFront(APP);
        assertNull(nextStarted());
        // With a leave time of "0", returning to APP locks it again.
        app.setLeaveTime("0");
        toFront(OTHER);
        toFront(APP);
        assertEquals(APP, nextStarted().getStringExtra(LockService.EXTRA_PACKAGE));
    }

    @Test
    public void lockSwitchedOff_stopsTheService() {
        app.setLockStarted(false);
        // With the lock switched off, the next check makes the service stop itself.
        toFront(APP);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void timeRule_locksOnItsDaysWithinItsWindow() {
        TimeLockAppService apps = new TimeLockAppService(app);
        // A rule for every other day does not lock APP today; adding one for today does, while
        // OTHER, with no rule, stays open.
        apps.addPackage(APP, timeRule(false));
        assertFalse(service.isLockedNow(APP));
        apps.addPackage(APP, timeRule(true));
        assertTrue(service.isLockedNow(APP));
        assertFalse(service.isLockedNow(OTHER));
    }

    @Test
    public void timeRule_switchedOffOrOutsideItsWindow_doesNotLock() {
        TimeManagerInfo rule = timeRule(true);
        new TimeLockAppService(app).addPackage(APP, rule);
        // Turning the rule off and saving it through update unlocks the app. Moving the window to
        // start where it ended, 30 minutes ahead, does the same, since now then falls before it.
        rule.setTimeIsOn(false);
        new TimeLockManager(app).update(rule);
        assertFalse(service.isLockedNow(APP));
        rule.setTimeIsOn(true);
        rule.setStartTime(rule.getEndTime());
        rule.setEndTime(rule.getEndTime() + 600000);
        new TimeLockManager(app).update(rule);
        assertFalse(service.isLockedNow(APP));
    }

    @Test
    public void wifiRule_locksOnItsConnectedNetworkOnly() {
        long id = new WifiLockManagerService(app).insertManager(new WIFILockManager(null, "Home", "Home", true));
        // The lock info links APP to the wifi rule by the rule's id, as a string.
        new WifiLockInfoService(app).saveLockInfo(new WIFILockInfo(null, String.valueOf(id), APP));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Office");
        shadowOf(wifi).setConnectionInfo(info);
        assertFalse(service.isLockedNow(APP));
        // The SSID is changed on the same WifiInfo the shadow returns, so the service reads the
        // connected network at check time.
        shadowOf(info).setSSID("Home");
        assertTrue(service.isLockedNow(APP));
    }

    @Test
    public void visitorApps_areLockedWhileTheUserLockIsOn() {
        // The app is installed with a launcher entry before being added as a visitor.
        installApp(APP);
        VisitorLockService visitors = new VisitorLockService(app);
        assertFalse(visitors.hasVisitors());
        visitors.addVisitor(APP);
        assertTrue(visitors.hasVisitors());
        // A visitor app stays open until visitor mode is on, and removing it from the visitors
        // opens it again.
        assertFalse(service.isLockedNow(APP));
        app.setVisitorModeEnabled(true);
        assertTrue(service.isLockedNow(APP));
        visitors.removeVisitor(APP);
        assertFalse(service.isLockedNow(APP));
    }

    @Test
    public void screenOff_locksThePassingAppAgain() {
        new AppLockService(app).lockApp(APP);
        LockService.passApp(APP);
        toFront(APP);
        assertNull(nextStarted());
        // The screen-off receiver ends the pass, so APP is locked the next time it comes to the
        // front.
        new DeviceMyReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        toFront(APP);
        assertEquals(APP, nextStarted().getStringExtra(LockService.EXTRA_PACKAGE));
    }

    @Test
    public void newApp_tipOffersToLockIt() {
        // GuideActivity is set up first, then its started activities are cleared so the next one
        // is the tip's.
        Robolectric.buildActivity(GuideActivity.class).setup();
        shadowOf(app).clearNextStartedActivities();
        installApp(APP);
        // The package-added broadcast carries a package: URI, as the system's does.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + APP)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStarted();
        assertEquals(TipsLockActivity.class.getName(), intent.getComponent().getClassName());
        TipsLockActivity tips = Robolectric.buildActivity(TipsLockActivity.class, intent).setup().get();
        // The tip's OK button locks the new app and the tip closes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tips_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new AppLockService(app).isLocked(APP));
        assertTrue(tips.isFinishing());
    }

    @Test
    public void favouriteApps_areStored() {
        FavoriteAppsManager favourites = new FavoriteAppsManager(app);
        assertFalse(favourites.isFavoriteApp(APP));
        // The insert returns a positive row id on success.
        assertTrue(favourites.insertFavoriteApp(APP) > 0);
        assertTrue(favourites.isFavoriteApp(APP));
    }

    /** Installs an app with a launcher entry. */
    public static void installApp(String packageName) {
        // Registers the package and a MAIN/LAUNCHER resolve entry for it, so a query for launcher
        // activities finds it.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.name = packageName + ".Main";
        resolve.activityInfo.applicationInfo = info.applicationInfo;
        ShadowPackageManager pm = shadowOf(AppLockApplication.getInstance().getPackageManager());
        pm.installPackage(info);
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolve);
    }
}
