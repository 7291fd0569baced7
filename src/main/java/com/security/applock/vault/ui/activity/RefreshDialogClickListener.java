/*
 * Closes the dialog on a click and then sends message 100, which SettingMessageHandler handles by
 * redrawing the settings list.
 */
package com.security.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

class RefreshDialogClickListener implements View.OnClickListener {
    final AppSettingActivity activity;
    final AlertDialog dialog;

    RefreshDialogClickListener(AppSettingActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The message carries only its what code and no data.
        Message message = new Message();
        message.what = 100;
        activity.handler.sendMessage(message);

    }

}
