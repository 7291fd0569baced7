package com.security.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

class DialogTwoClickListener implements View.OnClickListener {
    final AppSettingActivity activity;
    final AlertDialog dialog;

    DialogTwoClickListener(AppSettingActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Message 2 makes SettingMessageHandler start UpdateService with activity.appUrl.
        dialog.dismiss();
        Message ee = new Message();
        ee.what = 2;
        activity.handler.sendMessage(ee);
    }

}
