/*
 * Cancel button for a Wi-Fi lock dialog that only dismisses the dialog; the stored activity is not
 * consulted.
 */
package com.security.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class WifiLockCancelListener implements View.OnClickListener {
    final WifiLockMgrActivity activity;
    final AlertDialog dialog;

    WifiLockCancelListener(WifiLockMgrActivity wifiLockMgrActivity, AlertDialog alertDialog) {
        this.activity = wifiLockMgrActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
