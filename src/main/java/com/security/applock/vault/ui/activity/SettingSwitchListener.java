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

    /**
     * Switch view ids are small integers matched to setting items. For ids 2, 9, 18 and 19, the
     * stored value is the inverse of isChecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SwitchButton mButton = (SwitchButton) buttonView;
        LogUtil.logError("colin", "switch is changed:" + mButton.getId());
        // a checked SwitchButton stands for a disabled option
        boolean bIsState = true;
        switch (mButton.getId()) {
            case 2:
                if (mButton.isChecked()) {
                    bIsState = false;
                }
                activity.settings.setLockStarted(bIsState);
                break;

            case 9:
                if (mButton.isChecked()) {
                    bIsState = false;
                }
                activity.settings.setAllowLeave(bIsState);
                // The new leave setting goes to listeners of this action string, with the enabled
                // flag as the extra.
                Intent lockServiceIntent = new Intent(
                        "LOCK_SERVICE_LEAVEAMENT");
                lockServiceIntent.putExtra("LOCK_SERVICE_LEAVEAMENT",
                        bIsState);
                activity.sendBroadcast(lockServiceIntent);
                LogUtil.logDebug("demo3", "bIsState:" + bIsState);
                break;

            case 11:
                activity.toggleFingerprint();
                break;

            case 12:
                // Same inversion for device admin: unchecked activates and checked deactivates,
                // each only when the current admin state differs.
                if (!mButton.isChecked()) {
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
                if (mButton.isChecked()) {
                    bIsState = false;
                }
                activity.settings.setAutoRecordPic(bIsState);
                // The protect dialog opens only when protection has just been enabled, and it
                // receives the switch that triggered it.
                if (activity.settings.isAutoRecordPic()) {
                    ProtectDialog safeDialog = new ProtectDialog(
                            activity);
                    safeDialog.switchButton = mButton;
                    safeDialog.show();
                }
                break;

            case 19:
                if (mButton.isChecked()) {
                    bIsState = false;
                }
                activity.settings.setPlayWarningSound(bIsState);
                break;
        }
        // Redraws the list after every switch change, including ids not handled above.
        activity.settingAdapter.notifyDataSetChanged();
    }
}
