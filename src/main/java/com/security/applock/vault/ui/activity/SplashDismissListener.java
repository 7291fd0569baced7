/*
 * When the update dialog closes, stamps the current time as the last tip date on the first stored
 * update record. It then posts message 1 to a fresh SplashHandler, which makes the splash activity
 * enter the app.
 */
package com.security.applock.vault.ui.activity;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.security.applock.vault.data.UpdateVersionManafer;

import java.util.Date;
import java.util.Iterator;

class SplashDismissListener implements DialogInterface.OnDismissListener {
    final SplashActivity activity;

    SplashDismissListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // remember when the update tip was last shown
        Iterator<UpdateVersionManafer> iterator = SplashActivity.versionService.getUpdateVersions().iterator();
        // Only the first record returned gets the stamp; with no record stored, this step is
        // skipped and the app is still entered.
        if (iterator.hasNext()) {
            UpdateVersionManafer version = iterator.next();
            version.setLasttipdate(new Date().getTime());
            SplashActivity.versionService.update(version);
        }
        Handler handler = new SplashHandler(activity);
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }
}
