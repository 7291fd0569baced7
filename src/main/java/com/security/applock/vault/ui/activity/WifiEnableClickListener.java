/*
 * Dialog button that turns Wi-Fi on through the system WifiManager, looked up from the application
 * context, and then dismisses the dialog.
 */
package com.security.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;

class WifiEnableClickListener implements View.OnClickListener {
    final WifiLockMgrActivity activity;
    final AlertDialog dialog;

    WifiEnableClickListener(WifiLockMgrActivity wifiLockMgrActivity, AlertDialog alertDialog) {
        this.activity = wifiLockMgrActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        ((WifiManager) this.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        // The dialog closes whether or not enabling succeeded, because the call's result is
        // ignored.
        this.dialog.dismiss();
    }
}
