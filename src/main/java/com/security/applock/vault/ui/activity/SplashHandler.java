/*
 * Dispatches splash messages by their code: 0, 1 and 3 enter the app directly, while 2 first
 * starts the update service with the activity's download URL and then enters the app.
 */
package com.security.applock.vault.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.security.applock.vault.service.UpdateService;
import com.security.applock.vault.ads.LogUtil;

@SuppressLint("HandlerLeak")
class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            case 1:
            case 3:
                this.activity.enterApp();
                break;
            // Code 2 comes from the update button; the service gets the URL under the "appUrl"
            // extra, and the app is entered right after startService returns. Any other code does
            // nothing here.
            case 2:
                Intent intent = new Intent(this.activity, UpdateService.class);
                intent.putExtra("appUrl", this.activity.appUrl);
                LogUtil.logError("dev", "downLoadFileUrl:" + this.activity.appUrl);
                this.activity.startService(intent);
                this.activity.enterApp();
                break;
        }
        super.handleMessage(msg);
    }
}
