/*
 * Confirmation dialog for AppSettingActivity's intruder-photo switch. The positive button requests
 * the camera permission when it is missing. The negative button sets switchButton to checked. The
 * permission answer arrives in the activity's permission callback with request code 1.
 */
package com.security.applock.vault.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import com.security.applock.vault.R;
import com.security.applock.vault.ui.widget.SwitchButton;

/**
 * Shown when the intruder photo has just been switched on: OK keeps it (and asks for the camera),
 * cancel switches it off again through its switch.
 */
class ProtectDialog {

    final AppSettingActivity activity;
    /**
     * The constructor does not set this field; it must be assigned before the negative button is
     * pressed, or that click dereferences null.
     */
    SwitchButton switchButton;

    ProtectDialog(AppSettingActivity activity) {
        this.activity = activity;
    }

    void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.pwdsetting_advance_aoturecordpic__title)
                .setMessage(R.string.main_protect_message)
                .setPositiveButton(R.string.lock_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runtime permission requests exist only from API 23 (M). Below that the
                        // permission is granted at install, so nothing is asked. The request is
                        // also skipped when the camera permission is already granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // checked stands for off
                        switchButton.setChecked(true);
                    }
                })
                .show();
    }
}
