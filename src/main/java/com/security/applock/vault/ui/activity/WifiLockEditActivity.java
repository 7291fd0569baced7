/*
 * Screen for creating a Wi-Fi lock. It offers a wheel of Wi-Fi network names not yet used by a
 * saved lock, lets the user pick apps on the choose-apps screen, and saves a manager plus one lock
 * entry per chosen locked app. The chosen apps pass through the application object: they are
 * cleared on create and read again on every resume, so the count reflects what the choose-apps
 * screen left there. If no free network name exists, the screen closes at once.
 */
package com.security.applock.vault.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.R;
import com.security.applock.vault.ads.ToastUtil;
import com.security.applock.vault.data.CommLockInfo;
import com.security.applock.vault.data.WIFILockInfo;
import com.security.applock.vault.data.WIFILockManager;
import com.security.applock.vault.service.WifiLockInfoService;
import com.security.applock.vault.service.WifiLockManagerService;
import com.security.applock.vault.ui.BaseActivity;
import com.security.applock.vault.widget.WheelView;
import com.security.applock.vault.widget.adapter.WheelArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class WifiLockEditActivity extends BaseActivity {

    private WifiLockEditActivity activity;

    private EditText nameEdit;
    
    private TextView appCountText;

    private WheelView wheelView;

    private String[] ssidNames;

    private WifiLockManagerService wifiLockService;

    private List<CommLockInfo> lockedApps;

    /**
     * Counts the chosen apps whose locked flag is set; Done is refused while it is zero.
     */
    int lockedAppCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifilock_edit);
        
        activity = this;
        wifiLockService = new WifiLockManagerService(activity);
        
        this.nameEdit = (EditText)findViewById(R.id.et_lockname);
        this.appCountText = (TextView)findViewById(R.id.tv_app_num);

        this.loadSsidWheel();
        
        // Clearing here keeps a choice made for another lock from carrying over into this one.
        AppLockApplication.getInstance().setChosenApps(null);
    }

    
    private List<String> filterAvailableSsids(List<String> ssids) {
        List<String> available = new ArrayList<String>();
        
        // Managers are loaded once, and an SSID is dropped if any saved manager already uses it.
        // For example, SSIDs [A, B] with a manager on A give [B].
        List<WIFILockManager> managers = wifiLockService.getAllManagers();
        for (String ssid : ssids) {
            boolean isAvailable = true;
            for (WIFILockManager manager : managers) {
                if (manager.getSsidName().equals(ssid)) {
                    isAvailable = false;
                }
            }
            if (isAvailable) {
                available.add(ssid);
            }
        }
        return available;
    }
    
    private void refreshLockedAppCount() {
      lockedAppCount = 0;
      // This runs from onResume, so returning from the choose-apps screen picks up the new
      // selection; a null list counts as zero.
      lockedApps = AppLockApplication.getInstance().getChosenApps();
      if (lockedApps != null) {
          for (CommLockInfo app : lockedApps) {
              if (app.getIsLocked()) {
                  lockedAppCount++;
              }
          }
      }
      String appCountStr = String.format(getResources().getString(R.string.time_edit_apps), lockedAppCount);
      appCountText.setText(appCountStr);
    }

    @Override
    protected void onResume() {
        this.refreshLockedAppCount();
        super.onResume();
    }

    private void loadSsidWheel() {
        int i = 0;
        List<String> result = null;
        // Any failure while getting or filtering SSIDs is treated like an empty list.
        try {
            result = filterAvailableSsids(this.wifiLockService.getWifiSsids());
        } catch (Exception ex) {

        }

        // With no network to offer, the activity finishes before the wheel is set up, so ssidNames
        // stays null.
        if (result == null || result.size() == 0) {
            finish();
            return;
        }

        ssidNames = new String[result.size()];

        for (String name : result) {
            ssidNames[i] = name;
            i++;
        }

        wheelView = (WheelView) findViewById(R.id.wv_wifi);
        WheelArrayAdapter<String> wheelAdapter = new WheelArrayAdapter<String>(
                activity, ssidNames);
        wheelAdapter.setItemResource(R.layout.item_wheel_wifi);
        wheelAdapter.setItemTextResource(R.id.tv_text);
        wheelView.setViewAdapter(wheelAdapter);
        // Cyclic means that scrolling past the last name wraps to the first.
        wheelView.setCyclic(true);
        this.setupWheel(wheelView, "hour");
        WifiLockWheelChangedListener changedListener = new WifiLockWheelChangedListener(
                this);
        wheelView.addChangingListener(changedListener);
        WifiLockWheelSelectListener selectListener = new WifiLockWheelSelectListener(
                this);
        wheelView.addSelectListener(selectListener);
        WifiLockWheelScrollListener scrollListener = new WifiLockWheelScrollListener(
                this);
        wheelView.addScrollingListener(scrollListener);
    }

    private void setupWheel(final WheelView wheel, String string) {
        wheel.addChangingListener(new WifiLockWheelNoopListener(this));
    }

    private void saveWifiLock() {
        String name = "";
        if (this.nameEdit.getText() != null) {
            name = this.nameEdit.getText().toString();
        }
        
        // The wheel index maps straight into ssidNames, which loadSsidWheel filled in the same
        // order as the wheel adapter.
        String ssidName = ssidNames[wheelView.getCurrentItem()];
        WIFILockManager manager = new WIFILockManager();
        manager.setIsOn(true);
        manager.setLockName(name);
        manager.setSsidName(ssidName);
        
        WifiLockInfoService lockInfoService = new WifiLockInfoService(activity);
        // A positive id is taken as a successful insert. Only then are lock entries written, keyed
        // by that id as a string.
        long managerId = this.wifiLockService.insertManager(manager);
        if (managerId > 0 && lockedApps != null) {
            manager.setId(managerId);
            // Existing entries for this manager id are removed first, so no stale apps stay
            // attached to it.
            lockInfoService.removeLockInfosForManager(manager);
            // Only apps with the locked flag set are saved, matching lockedAppCount.
            for (CommLockInfo app : lockedApps ) {
              if (app.getIsLocked()) {
                  lockInfoService.saveLockInfo(new WIFILockInfo(null, managerId + "", 
                          app.getPackageName()));
              }
            }   
        }      
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
        case R.id.btn_back:
            this.finish();
            break;
        case R.id.btn_done:
            if (lockedAppCount == 0) {
                ToastUtil.showToast(R.string.lock_done_none);
            } else {
                this.saveWifiLock();
                this.finish();
            } 
            break;
        case R.id.btn_enter_app:
            Intent intent = new Intent(activity, ChooseAppsActivity.class);
            // The choose-apps screen gets app_list_flag 2 and the current SSID as model_name. Its
            // choices come back through the application object, which onResume reads.
            intent.putExtra("app_list_flag", 2);
            String ssidName = ssidNames[wheelView.getCurrentItem()];
            intent.putExtra("model_name", ssidName);
            this.startActivity(intent);
        }
        // The base class handling runs for every click after the cases here, including after
        // finish.
        super.onClickEvent(v);
    }
}
