/*
 * Dismiss listener for the Wi-Fi lock dialog that takes no action when the dialog closes.
 */
package com.security.applock.vault.ui.activity;

import android.content.DialogInterface;

class WifiLockDismissListener implements DialogInterface.OnDismissListener {
    final WifiLockMgrActivity activity;

    WifiLockDismissListener(WifiLockMgrActivity wifiLockMgrActivity) {
        this.activity = wifiLockMgrActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
