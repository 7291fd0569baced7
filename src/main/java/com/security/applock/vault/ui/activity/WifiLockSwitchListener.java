/*
 * Shared switch listener for the Wi-Fi lock list. It reads the profile from the switch's tag,
 * stores the inverse of the checked state as its on flag, saves it through the activity's DAO and
 * rebinds the list.
 */
package com.security.applock.vault.ui.activity;

import android.widget.CompoundButton;

import com.security.applock.vault.data.WIFILockManager;
import com.security.applock.vault.ui.widget.SwitchButton;

class WifiLockSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final WifiLockMgrActivity activity;

    WifiLockSwitchListener(WifiLockMgrActivity wifiLockMgrActivity) {
        this.activity = wifiLockMgrActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SwitchButton button = (SwitchButton) compoundButton;
        if (button != null) {
            WIFILockManager mgr = (WIFILockManager) button.getTag();
            if (mgr != null) {
                // Unlike the time lock listener, this one reads isChecked: checked stores off, and
                // unchecked stores on.
                if (isChecked) {
                    mgr.setIsOn(false);
                } else {
                    mgr.setIsOn(true);
                }
                this.activity.wifiLockDao.update(mgr);
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
