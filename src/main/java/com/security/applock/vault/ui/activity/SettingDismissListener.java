/*
 * When its dialog is dismissed, posts a message with code 1 to the settings activity's handler.
 */
package com.security.applock.vault.ui.activity;

import android.content.DialogInterface;
import android.os.Message;

class SettingDismissListener implements DialogInterface.OnDismissListener {
    final AppSettingActivity activity;

    SettingDismissListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
