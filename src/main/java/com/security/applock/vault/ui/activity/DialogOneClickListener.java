package com.security.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

class DialogOneClickListener implements View.OnClickListener {
    final AppSettingActivity activity;
    final AlertDialog dialog;

    DialogOneClickListener(AppSettingActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the dialog, then posts message 1 to the activity handler.
        dialog.dismiss();
        Message ee = new Message();
        ee.what = 1;
        activity.handler.sendMessage(ee);
    }

}
