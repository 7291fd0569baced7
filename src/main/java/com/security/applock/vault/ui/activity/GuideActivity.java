/*
 * Shows the app's main lock dashboard. On creation it starts the lock service at most once,
 * guarded by a flag in PhoneBindingChecker, and registers a device broadcast receiver. On each
 * resume it recounts enabled time rules, enabled Wi-Fi rules and locked apps to fill the badge and
 * number views. Clicks go through onClickEvent, which either opens the settings, app, time, Wi-Fi
 * and user lock screens or flips the visitor mode flag held by AppLockApplication. The view fields
 * are assigned in onCreate before onResume reads them.
 */
package com.security.applock.vault.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.R;
import com.security.applock.vault.ads.LogUtil;
import com.security.applock.vault.ads.PhoneBindingChecker;
import com.security.applock.vault.ads.ToastUtil;
import com.security.applock.vault.data.CommLockInfo;
import com.security.applock.vault.data.TimeManagerInfo;
import com.security.applock.vault.data.WIFILockManager;
import com.security.applock.vault.service.AppLockService;
import com.security.applock.vault.service.DeviceMyReceiver;
import com.security.applock.vault.service.TimeLockManager;
import com.security.applock.vault.service.VisitorLockService;
import com.security.applock.vault.service.WifiLockManagerService;
import com.security.applock.vault.ui.BaseActivity;

import java.util.List;

public class GuideActivity extends BaseActivity {

    private TextView guideNumText;
    private TextView userTipsText;
    private TextView timeTipsText;
    private TextView wifiTipsText;
    /**
     * Receiver registered in onCreate and kept here so onDestroy can unregister it; unregistering
     * removes it from both filters it was registered with.
     */
    private DeviceMyReceiver deviceReceiver;

    /**
     * Registers one DeviceMyReceiver for screen, package and Wi-Fi state broadcasts on the given
     * context; each call registers a new instance and returns it.
     */
    public static DeviceMyReceiver registerDeviceReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        DeviceMyReceiver dr = new DeviceMyReceiver();
        context.registerReceiver(dr, filter);
        // Package added and removed broadcasts carry a package: data URI, and a filter without a
        // data scheme does not match intents that carry data, so these two actions are registered
        // again on the same receiver with the "package" scheme.
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        context.registerReceiver(dr, packageFilter);
        return dr;
    }

    /**
     * Builds fresh manager objects on each call and counts only the time and Wi-Fi rules whose on
     * flag is set, then shows each count as a badge. It also writes the current visitor mode state
     * into the user tip.
     */
    private void refreshTips() {
        TimeLockManager timeLockManager = new TimeLockManager(this);
        WifiLockManagerService wifiLockManager = new WifiLockManagerService(this);
        List<TimeManagerInfo> timeManagerInfos = timeLockManager.findAllTimeManagers();
        int countTime = 0;
        for (TimeManagerInfo info : timeManagerInfos) {
            if (info.getTimeIsOn()) {
                ++countTime;
            }
        }
        List<WIFILockManager> wifiManagerInfos = wifiLockManager.getAllManagers();
        int countWifi = 0;
        for (WIFILockManager info : wifiManagerInfos) {
            if (info.getIsOn()) {
                ++countWifi;
            }
        }
        // A count of 5 shows "5", 120 shows "99+", and 0 hides the badge with INVISIBLE, which
        // keeps its layout space.
        if (countTime > 0) {
            timeTipsText.setVisibility(View.VISIBLE);
            String txt;
            if (countTime < 100) {
                txt = String.valueOf(countTime);
            } else {
                txt = "99+";
            }
            timeTipsText.setText(txt);
        } else {
            timeTipsText.setVisibility(View.INVISIBLE);
        }

        if (countWifi > 0) {
            wifiTipsText.setVisibility(View.VISIBLE);
            String txt;
            if (countWifi < 100) {
                txt = String.valueOf(countWifi);
            } else {
                txt = "99+";
            }
            wifiTipsText.setText(txt);
        } else {
            wifiTipsText.setVisibility(View.INVISIBLE);
        }

        // The label shows the stored visitor mode state, so it stays in step with whatever
        // toggleUserTip last saved.
        String stat = AppLockApplication.getInstance().isVisitorModeEnabled() ? "ON" : "OFF";
        userTipsText.setText(stat);
    }

    private void refreshGuideNum() {
        int size = 0;
        // initLockInfos is called before the list is read, so the count comes from a fresh load on
        // every resume.
        AppLockService lockService = new AppLockService(this);
        lockService.initLockInfos();
        List<CommLockInfo> list = lockService.getAllLockInfos();
        // A null list is treated like an empty one, so the number view shows "0".
        if (list == null) {
            size = 0;
        } else {
            for (CommLockInfo info : list) {
                if (info.getIsLocked()) {
                    ++size;
                }
            }
        }
        guideNumText.setText("" + size);
    }

    /**
     * Opens the help screen while PhoneBindingChecker asks for it. Otherwise it shows a toast when
     * no visitors exist. When visitors exist it flips visitor mode.
     */
    private void toggleUserTip() {
        if (PhoneBindingChecker.shouldShowUserHelp()) {
            startActivity(new Intent(this, UserHelpActivity.class));
        } else if (!new VisitorLockService(getApplicationContext()).hasVisitors()) {
            ToastUtil.showToast(R.string.lock_done_none);
        } else {
            final boolean statIsOn = AppLockApplication.getInstance().isVisitorModeEnabled();
            // The label is set to the opposite of the current state before the flag is saved. If
            // the mode is ON, the label becomes "OFF" and the stored flag becomes false.
            final String stat = statIsOn ? "OFF" : "ON";
            userTipsText.setText(stat);
            AppLockApplication.getInstance().setVisitorModeEnabled(!statIsOn);
        }
    }

    private void openSettings() {
        startActivity(new Intent(this, AppSettingActivity.class));
    }

    private void openAppLock() {
        startActivity(new Intent(this, AppLockActivity.class));
    }

    private void openTimeLockMgr() {
        startActivity(new Intent(this, TimeLockMgrActivity.class));
    }

    private void openUserLock() {
        if (PhoneBindingChecker.shouldShowUserHelp()) {
            startActivity(new Intent(this, UserHelpActivity.class));
        } else {
            final Intent intent = new Intent(this, ChooseAppsActivity.class);
            // The ChooseAppsActivity screen reads these extras; flag value 3 and the lock_user
            // title are what this button passes.
            intent.putExtra("app_list_flag", 3);
            intent.putExtra("model_name", getString(R.string.lock_user));
            this.startActivity(intent);
        }
    }

    private void openWifiLockMgr() {
        startActivity(new Intent(this, WifiLockMgrActivity.class));
    }

    /**
     * Starts the LockService once and remembers that it has been started.
     */
    public void startLockService() {
        // The started flag is set only after startService is called, so later calls from any new
        // instance of this activity skip the start.
        if (!PhoneBindingChecker.isLockServiceStarted()) {
            LogUtil.logError("colin", "testService_start");
            startService(new Intent(getResources().getString(R.string.package_name) + ".service.LockService").setPackage(getResources().getString(R.string.package_name)));
            PhoneBindingChecker.setLockServiceStarted(true);
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_setting:
                openSettings();
                break;
            case R.id.btn_app_lock:
                openAppLock();
                break;
            case R.id.btn_time_lock:
                openTimeLockMgr();
                break;
            case R.id.btn_wifi_lock:
                openWifiLockMgr();
                break;
            case R.id.btn_user_lock:
                openUserLock();
                break;
            case R.id.tv_tips_user:
                toggleUserTip();
                break;
            default:
                break;
        }
        // The base handler runs after the switch for every view id, including ids that match no
        // case.
        super.onClickEvent(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        guideNumText = (TextView) findViewById(R.id.guide_num);
        timeTipsText = (TextView) findViewById(R.id.tv_tips_time);
        wifiTipsText = (TextView) findViewById(R.id.tv_tips_wifi);
        userTipsText = (TextView) findViewById(R.id.tv_tips_user);
        // Runs before the receiver is registered; both happen once per activity instance, in
        // onCreate.
        startLockService();
        deviceReceiver = registerDeviceReceiver(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate. This activity holds no other reference to the
        // receiver, so skipping this call would leave the receiver registered after the activity
        // is gone.
        unregisterReceiver(deviceReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The pending flag is cleared right after launching SecretConfig, so that screen opens on
        // only one resume. The tips and the locked-app count are still refreshed on that same
        // resume.
        if (AppLockApplication.getInstance().isSecretConfigPending()) {
            startActivity(new Intent(this, SecretConfig.class));
            AppLockApplication.getInstance().setSecretConfigPending(false);
        }
        refreshTips();
        refreshGuideNum();
        super.onResume();
    }
}
