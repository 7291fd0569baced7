/*
 * A click dismisses the version dialog and sends a message with what = 1 to a new SplashHandler
 * built for the activity, which handles the next step.
 */
package com.security.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

class SplashDialogClickListener implements View.OnClickListener {
    final SplashActivity activity;

    final AlertDialog versionDialog;


    SplashDialogClickListener(SplashActivity splashActivity, AlertDialog alertDialog) {
        this.activity = splashActivity;
        this.versionDialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.versionDialog.dismiss();
        SplashHandler splashHandler = new SplashHandler(this.activity);
        Message msg = new Message();
        msg.what = 1;
        splashHandler.sendMessage(msg);
    }
}
