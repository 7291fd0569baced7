/*
 * Whenever the dialog is dismissed, by any means, sends message 100 so that SettingMessageHandler
 * redraws the settings list.
 */
package com.security.applock.vault.ui.activity;

import android.content.DialogInterface;
import android.os.Message;

class RefreshDismissListener implements DialogInterface.OnDismissListener {
    final AppSettingActivity activity;

    RefreshDismissListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Message message = new Message();
        message.what = 100;
        activity.handler.sendMessage(message);
    }
}
