/*
 * Handles the update button by posting message 2 to a new SplashHandler, which starts the download
 * service and then enters the app.
 */
package com.security.applock.vault.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SplashUpdateClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashUpdateClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onClick(View v) {
        Handler handler = new SplashHandler(activity);
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }
}
