/*
 * Click handler for the "update" button of AppSettingActivity's version dialog. It dismisses the
 * dialog, then queues message 2 on activity.handler.
 */
package com.security.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

class VersionUpdateClickListener implements View.OnClickListener {
    final AppSettingActivity activity;
    final AlertDialog dialog;

    VersionUpdateClickListener(AppSettingActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Message 2 makes SettingMessageHandler start UpdateService with activity.appUrl.
        dialog.dismiss();
        Message message = new Message();
        message.what = 2;
        // Sent after dismiss, so the dialog is already closing when the handler reads
        // activity.appUrl.
        activity.handler.sendMessage(message);
    }

}
