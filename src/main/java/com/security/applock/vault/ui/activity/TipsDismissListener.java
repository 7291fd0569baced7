/*
 * On any dismissal of the tips dialog, clears the dialog reference, removes queued message 400,
 * and broadcasts a "finish" intent through the application context.
 */
package com.security.applock.vault.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class TipsDismissListener implements DialogInterface.OnDismissListener {
    final TipsLockActivity activity;

    TipsDismissListener(TipsLockActivity tipsLockActivity) {
        this.activity = tipsLockActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.dialog = null;
        this.activity.handler.removeMessages(400);
        this.activity.getApplicationContext().sendBroadcast(new Intent("finish"));
    }
}
