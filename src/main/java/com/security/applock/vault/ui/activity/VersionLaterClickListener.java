/*
 * Click handler for the "later" button of AppSettingActivity's version dialog. It dismisses the
 * given dialog and queues message 1 on activity.handler, which handles it after this click
 * returns.
 */
package com.security.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

class VersionLaterClickListener implements View.OnClickListener {
    final AppSettingActivity activity;
    final AlertDialog dialog;

    /**
     * The dialog must be the one holding the button.
     */
    VersionLaterClickListener(AppSettingActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the dialog, then posts message 1 to the activity handler.
        dialog.dismiss();
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }

}
