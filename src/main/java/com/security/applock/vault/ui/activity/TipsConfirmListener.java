/*
 * Confirm button of the tips dialog. It locks the activity's pending package through the lock
 * service, clears the dialog reference, drops any queued message 400 from the activity's handler,
 * and dismisses the dialog.
 */
package com.security.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.view.View;

import com.security.applock.vault.service.AppLockService;

class TipsConfirmListener implements View.OnClickListener {
    final TipsLockActivity activity;
    final AlertDialog dialog;
    final AppLockService service;

    TipsConfirmListener(TipsLockActivity tipsLockActivity, AppLockService appLockService, AlertDialog alertDialog) {
        this.activity = tipsLockActivity;
        this.service = appLockService;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.service.lockApp(this.activity.lockPackageName);
        this.activity.dialog = null;
        this.activity.handler.removeMessages(400);
        this.dialog.dismiss();
    }
}
