/*
 * Runs settings UI work on the handler's thread in response to messages from the settings
 * listeners: redraw requests refresh the settings list, and the update request starts
 * UpdateService. Message codes without a case are dropped.
 */
package com.security.applock.vault.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.security.applock.vault.service.UpdateService;

class SettingMessageHandler extends Handler {
    final AppSettingActivity activity;

    SettingMessageHandler(AppSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * 100 and 101 both redraw the settings list. 2, sent by VersionUpdateClickListener, starts
     * UpdateService with activity.appUrl.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                activity.settingAdapter.notifyDataSetChanged();
                break;
            case 2:
                Intent intentUpdateService = new Intent(activity,
                        UpdateService.class);
                // appUrl is read when the message is handled, not when it was sent.
                intentUpdateService.putExtra("appUrl",
                        activity.appUrl);
                activity.startService(intentUpdateService);
                break;
            case 101:
                activity.settingAdapter.notifyDataSetChanged();
                break;
        }
    }
}
