/*
 * Cancel button of the tips dialog, which clears the activity's dialog reference before
 * dismissing, so the activity sees no open dialog afterwards.
 */
package com.security.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class TipsCancelListener implements View.OnClickListener {
    final TipsLockActivity activity;
    final AlertDialog dialog;

    TipsCancelListener(TipsLockActivity tipsLockActivity, AlertDialog alertDialog) {
        this.activity = tipsLockActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog = null;
        this.dialog.dismiss();
    }
}
