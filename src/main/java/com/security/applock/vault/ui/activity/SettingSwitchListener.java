/*
 * Applies a change to a settings switch, picking the setting by the switch's view id, then redraws
 * the settings list. Most cases store the inverse of the checked state. The device admin case
 * compares the switch with the current admin state and calls the activity only when the two
 * differ. The auto-record case also opens a ProtectDialog when the option becomes enabled.
 */
package com.security.applock.vault.ui.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.security.applock.vault.ads.LogUtil;
import com.security.applock.vault.ui.widget.SwitchButton;

class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final AppSettingActivity activity;

    SettingSwitchListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SwitchButton button = (SwitchButton) buttonView;
        LogUtil.logError("colin", "switch is changed:" + button.getId());
        // a checked SwitchButton stands for a disabled option
        boolean enabled = true;
        switch (button.getId()) {
            case 2:
                if (button.isChecked()) {
                    enabled = false;
                }
                activity.settings.setLockStarted(enabled);
                break;

            // Besides storing the flag, broadcasts it under the LOCK_SERVICE_LEAVEAMENT action;
            // for example, unchecking the switch sends true.
            case 9:
                if (button.isChecked()) {
                    enabled = false;
                }
                activity.settings.setAllowLeave(enabled);
                Intent lockServiceIntent = new Intent(
                        "LOCK_SERVICE_LEAVEAMENT");
                lockServiceIntent.putExtra("LOCK_SERVICE_LEAVEAMENT",
                        enabled);
                activity.sendBroadcast(lockServiceIntent);
                LogUtil.logDebug("demo3", "bIsState:" + enabled);
                break;

            case 11:
                activity.toggleAppIcon();
                break;

            // Unchecked means admin is wanted: activation is requested only if admin is not
            // already active, and deactivation only if it is, so a repeated event does nothing.
            case 12:
                if (!button.isChecked()) {
                    if (!activity.devicePolicyManager.isAdminActive(activity.adminComponent)) {
                        activity.activateDeviceAdmin();
                    }
                } else {
                    if (activity.devicePolicyManager.isAdminActive(activity.adminComponent)) {
                        activity.deactivateDeviceAdmin();
                    }
                }
                break;

            case 18:
                if (button.isChecked()) {
                    enabled = false;
                }
                activity.settings.setAutoRecordPic(enabled);
                // Reads the stored value back and, when it is enabled, hands this switch to the
                // dialog it shows.
                if (activity.settings.isAutoRecordPic()) {
                    ProtectDialog protectDialog = new ProtectDialog(
                            activity);
                    protectDialog.switchButton = button;
                    protectDialog.show();
                }
                break;

            case 19:
                if (button.isChecked()) {
                    enabled = false;
                }
                activity.settings.setPlayWarningSound(enabled);
                break;
        }
        // Runs for every id, including ids with no case.
        activity.settingAdapter.notifyDataSetChanged();
    }
}
