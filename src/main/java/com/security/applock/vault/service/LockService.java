/*
 * Polls the usage events every half second on the main thread to find the app in front, and starts
 * the number or gesture unlock screen when that app is locked. The pass state is static, so the
 * unlock screens can set it through passApp and DeviceMyReceiver can clear it through relock
 * without holding the service. checkForeground turns the open-ended pass into a deadline once the
 * passed app leaves the front. isLockedNow reads the always-locked list, the visitor list, the
 * time rules and the Wi-Fi rules on every change of the front app.
 */
package com.security.applock.vault.service;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.ads.PhoneBindingChecker;
import com.security.applock.vault.data.CommLockInfo;
import com.security.applock.vault.data.TimeManagerInfo;
import com.security.applock.vault.data.WIFILockInfo;
import com.security.applock.vault.data.WIFILockManager;
import com.security.applock.vault.ui.activity.GestureUnlockActivity;
import com.security.applock.vault.ui.activity.NumberUnlockActivity;

import java.util.Calendar;

/**
 * Watches which app comes to the front and puts the unlock screen over it when it is locked:
 * always (AppLockService), in an enabled time rule, on an enabled Wi-Fi rule's network, or for a
 * visitor while the user lock is on. An app just unlocked passes until it leaves the front, or for
 * the leave time after that when "allow leave" is on. Stops itself when the lock is switched off.
 */
public class LockService extends Service {

    /** Extra of the unlock and tip screens: the package they are about. */
    public static final String EXTRA_PACKAGE = "lock_package_name";
    /**
     * Used both as the broadcast action and as the name of its boolean extra, which carries the
     * new allow-leave setting.
     */
    static final String ACTION_LEAVE = "LOCK_SERVICE_LEAVEAMENT";
    /**
     * Poll interval in milliseconds.
     */
    private static final long POLL_MS = 500;

    // The app the user unlocked last, and until when it passes (Long.MAX_VALUE while in front).
    private static String passPackage;
    /**
     * Long.MAX_VALUE means the passed app has not left yet; any other value is a wall-clock
     * deadline in milliseconds.
     */
    private static long passUntil;

    /**
     * Runs the poll on the main looper, so checkForeground never runs at the same time as itself.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            checkForeground();
            // Reschedules itself; onStartCommand and onDestroy remove it so only one loop runs at
            // a time.
            handler.postDelayed(this, POLL_MS);
        }
    };
    private final BroadcastReceiver settingsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Lets the setting change take effect without restarting the service; a broadcast
            // without the extra turns allow-leave off.
            allowLeave = intent.getBooleanExtra(ACTION_LEAVE, false);
        }
    };

    // The app in front at the last poll; cleared on screen off, so the app is judged again.
    static String foregroundPackage;
    boolean allowLeave;

    /** Lets the app through after a right password, until it leaves the front. */
    public static void passApp(String packageName) {
        passPackage = packageName;
        // checkForeground replaces this with a deadline the first time another app comes to the
        // front.
        passUntil = Long.MAX_VALUE;
    }

    /** Locks the app that was let through again. */
    public static void relock() {
        passPackage = null;
        // With no remembered front app, the next poll treats the current front app as new and
        // judges it again, even if it did not change.
        foregroundPackage = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The pass fields are static and outlive an earlier instance of the service, so a new
        // instance starts from nothing passed.
        relock();
        allowLeave = AppLockApplication.getInstance().isAllowLeave();
        IntentFilter filter = new IntentFilter(ACTION_LEAVE);
        // From Android 13 the not-exported flag is available, so only this app can deliver
        // ACTION_LEAVE; older versions register without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(settingsReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(settingsReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing before posting keeps repeated starts from stacking several poll loops.
        handler.removeCallbacks(poll);
        handler.post(poll);
        // The system recreates the service after killing it, which restarts the poll.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poll);
        unregisterReceiver(settingsReceiver);
        PhoneBindingChecker.setLockServiceStarted(false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The app of the latest move-to-front event of the last ten seconds, or null when there is none.
     */
    private String queryForeground() {
        UsageStatsManager usm = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // The end bound of queryEvents is exclusive, so now + 1 keeps an event stamped at this
        // very millisecond.
        UsageEvents events = usm.queryEvents(now - 10000, now + 1);
        // One Event object is refilled by every getNextEvent call.
        UsageEvents.Event event = new UsageEvents.Event();
        String top = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            // The last move-to-front in the window wins. An app that came up more than ten seconds
            // ago gives null, which leaves the state as it was.
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                top = event.getPackageName();
            }
        }
        return top;
    }

    /**
     * Runs on each poll: when another app has come to the front, starts the unlock screen for it
     * if it is locked and does not pass.
     */
    void checkForeground() {
        AppLockApplication app = AppLockApplication.getInstance();
        // Once the lock is switched off, the service stops itself; onDestroy then removes the
        // poll.
        if (!app.isLockStarted()) {
            stopSelf();
            return;
        }
        String top = queryForeground();
        // An app that stays in front is checked only once, so it is never prompted twice in a row.
        if (top == null || top.equals(foregroundPackage)) {
            return;
        }
        long now = System.currentTimeMillis();
        // The passed app was in front and has just left, so its leave time starts now. With leave
        // time "30" and allow-leave on, passUntil becomes now + 30000. With allow-leave off it
        // becomes now, so any return locks it again.
        if (foregroundPackage != null && foregroundPackage.equals(passPackage) && passUntil == Long.MAX_VALUE) {
            // The leave time is stored as a number of seconds.
            passUntil = allowLeave ? now + Long.parseLong(app.getLeaveTime()) * 1000 : now;
        }
        // Set before the checks below, so a locked app is judged only once per arrival.
        foregroundPackage = top;
        // The unlock screen is this app, so covering a locked app changes nothing. After a right
        // password the locked app returns to the front and meets the pass test below.
        if (top.equals(getPackageName())) {
            return;
        }
        // Coming back before the deadline restores the open-ended pass until the app leaves again.
        if (top.equals(passPackage) && now < passUntil) {
            passUntil = Long.MAX_VALUE;
            return;
        }
        if (isLockedNow(top)) {
            Intent intent = new Intent(this, PhoneBindingChecker.isNumberPassword()
                    ? NumberUnlockActivity.class : GestureUnlockActivity.class);
            intent.putExtra(EXTRA_PACKAGE, top);
            // A service has no task of its own, so NEW_TASK is needed; the unlock screen is kept
            // out of the recent apps list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
        }
    }

    /**
     * Whether the app is locked at this moment by any of the rules.
     */
    boolean isLockedNow(String packageName) {
        // The rules are checked in order and the first match wins: always-locked, visitor, time,
        // then Wi-Fi.
        if (new AppLockService(this).isLocked(packageName)) {
            return true;
        }
        // The visitor list counts only while visitor mode is on.
        if (AppLockApplication.getInstance().isVisitorModeEnabled()) {
            for (CommLockInfo info : new VisitorLockService(this).getVisitorLockInfos()) {
                if (info.getIsLocked() && info.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }
        Calendar now = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so Sunday gives (1+5)%7 = 6 and Monday
        // gives (2+5)%7 = 0.
        int day = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7; // Monday 0 .. Sunday 6
        // For example, 14:30 gives 870.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        TimeLockAppService timeApps = new TimeLockAppService(this);
        for (TimeManagerInfo rule : new TimeLockManager(this).findAllTimeManagers()) {
            String days = rule.getDayOfWeek();
            // The days string has one character per weekday from Monday on. A null or shorter
            // string means the rule never matches on that day.
            if (rule.getTimeIsOn() && days != null && days.length() > day && days.charAt(day) == '1'
                    && inWindow(minute, minuteOfDay(rule.getStartTime()), minuteOfDay(rule.getEndTime()))
                    && timeApps.getApps(rule).contains(packageName)) {
                return true;
            }
        }
        String ssid = connectedSsid();
        if (ssid != null) {
            WifiLockInfoService wifiApps = new WifiLockInfoService(this);
            for (WIFILockManager rule : new WifiLockManagerService(this).getAllManagers()) {
                if (rule.getIsOn() && ssid.equals(rule.getSsidName())) {
                    for (WIFILockInfo info : wifiApps.getLockInfosForManager(rule)) {
                        if (packageName.equals(info.getPackageName())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Rule times are stored as millisecond instants, and only their local hour and minute count. A
     * null time is read as instant 0, in the local zone.
     */
    private static int minuteOfDay(Long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time == null ? 0 : time);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    // A window whose end is before its start runs over midnight.
    private static boolean inWindow(int minute, int start, int end) {
        // An equal start and end match no minute. Example window 22:00 to 06:00 is start 1320 and
        // end 360: 23:00 (1380) and 05:00 (300) match, while 12:00 (720) does not.
        return start <= end ? minute >= start && minute < end : minute >= start || minute < end;
    }

    private String connectedSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return null;
        }
        // The SSID is reported in quotes when it is a readable name, so the quotes are dropped to
        // compare it with the rule's stored name.
        return info.getSSID().replace("\"", "");
    }
}
