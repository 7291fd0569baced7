/*
 * Picks the app list and the marked apps in loadApps, then attaches matching select listeners in
 * addSelectListeners, so both branch on the same flag and must agree. The flag, time rule and
 * Wi-Fi rule found while loading are kept in fields for the listeners. For a Wi-Fi rule with no
 * id, choices only flip isLocked on list objects that the application holds. onCreate shows
 * selectedCount, which stays 0 unless loadApps has already run.
 */
package com.security.applock.vault.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.R;
import com.security.applock.vault.data.CommLockInfo;
import com.security.applock.vault.data.TimeManagerInfo;
import com.security.applock.vault.data.WIFILockManager;
import com.security.applock.vault.service.AppLockService;
import com.security.applock.vault.service.TimeLockAppService;
import com.security.applock.vault.service.TimeLockManager;
import com.security.applock.vault.service.VisitorLockService;
import com.security.applock.vault.service.WifiLockInfoService;
import com.security.applock.vault.service.WifiLockManagerService;
import com.security.applock.vault.ui.adapter.AppSelectListener;

/**
 * Chooses the apps of one lock profile, by the extra "app_list_flag": 1 a time rule
 * ("ext_time_id"), 2 a Wi-Fi rule ("ext_wifi_id", or none for a rule not stored yet), 3 the visitor
 * lock. The apps in the profile start marked, and each change goes to the profile's store at once.
 */
public class ChooseAppsActivity extends AppLockActivity {

    int selectedCount;
    TextView selectedCountText;
    private int flag;
    private TimeManagerInfo timeInfo;
    private WIFILockManager wifiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText(getIntent().getStringExtra("model_name"));
        selectedCountText = (TextView) findViewById(R.id.tv_selected_count);
        selectedCountText.setVisibility(View.VISIBLE);
        selectedCountText.setText("" + selectedCount);
    }

    @Override
    void loadApps() {
        // A missing or unknown flag reads as 0 and falls through to the parent's list of locked
        // apps.
        flag = getIntent().getIntExtra("app_list_flag", 0);
        if (flag == 1) {
            // With no "ext_time_id" the lookup gets -1. The list holds every app, and lockedList
            // is filled from the rule's stored apps.
            timeInfo = new TimeLockManager(this).findTimeManagerById(getIntent().getLongExtra("ext_time_id", -1));
            appList = allApps();
            lockedList.addAll(new TimeLockAppService(this).getApps(timeInfo));
        } else if (flag == 2 && getIntent().hasExtra("ext_wifi_id")) {
            long id = getIntent().getLongExtra("ext_wifi_id", -1);
            WifiLockManagerService service = new WifiLockManagerService(this);
            wifiManager = service.getManagerById(id);
            // The Wi-Fi service gives both the rule and the app list for the same id.
            appList = service.getLockedAppsForManager(id);
            markLocked();
        } else if (flag == 2) {
            // A rule not stored yet: the choice stays in the application for the rule's editor.
            appList = AppLockApplication.getInstance().getChosenApps();
            // On the first open the list is every app with all marks cleared, stored in the
            // application so the next open gets the same objects back with their marks.
            if (appList == null) {
                appList = allApps();
                for (CommLockInfo info : appList) {
                    info.setIsLocked(false);
                }
                AppLockApplication.getInstance().setChosenApps(appList);
            }
            markLocked();
        } else if (flag == 3) {
            appList = new VisitorLockService(this).getVisitorLockInfos();
            markLocked();
        } else {
            super.loadApps();
        }
        // The count starts at the number of apps marked while loading.
        selectedCount = lockedList.size();
    }

    @Override
    void addSelectListeners() {
        // wifiManager is null when there was no id or the lookup found no rule, so that case takes
        // the in-memory branch.
        if (flag == 1) {
            pagerAdapter.addSelectListener(new AppLockCallback(this, new TimeLockAppService(this), timeInfo));
        } else if (flag == 2 && wifiManager != null) {
            pagerAdapter.addSelectListener(new WifiLockSelectListener(this, wifiManager, new WifiLockInfoService(this)));
        } else if (flag == 2) {
            // Nothing is written to a store here: the marks live on the list objects the
            // application keeps until the rule is saved.
            pagerAdapter.addSelectListener(new AppSelectListener() {
                @Override
                public void onAppSelected(String packageName) {
                    choose(packageName, true);
                }

                @Override
                public void onAppUnselected(String packageName) {
                    choose(packageName, false);
                }
            });
        } else if (flag == 3) {
            // Stores and counts.
            pagerAdapter.addSelectListener(new ChooseAppsListener(this, new VisitorLockService(this)));
            // The return skips the count listener added for the other profiles.
            return;
        } else {
            pagerAdapter.addSelectListener(new ChooseAppsSelectionListener(this, new AppLockService(this)));
        }
        pagerAdapter.addSelectListener(new ChooseAppsCountListener(this));
    }

    /**
     * Every entry with the package name is set, so duplicates all change and an unknown name
     * changes nothing.
     */
    private void choose(String packageName, boolean chosen) {
        for (CommLockInfo info : appList) {
            if (info.getPackageName().equals(packageName)) {
                info.setIsLocked(chosen);
            }
        }
    }
}
