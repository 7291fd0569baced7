/*
 * Reacts to two system broadcasts, the screen going off and an app being installed. Screen off
 * calls LockService.relock, which clears the pass and the remembered front app. A fresh install
 * opens TipsLockActivity with the new package name. An update also arrives as PACKAGE_ADDED, but
 * with EXTRA_REPLACING set to true, so it is skipped.
 */
package com.security.applock.vault.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.security.applock.vault.ui.activity.TipsLockActivity;

/**
 * Device events for the lock: the screen going off locks the app that was let through again, and a
 * newly installed app brings up the tip offering to lock it.
 */
public class DeviceMyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            LockService.relock();
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action) && intent.getData() != null
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            Intent tips = new Intent(context, TipsLockActivity.class);
            // The data is a package: URI, and its scheme-specific part is the bare name, so
            // "package:com.example.app" gives "com.example.app".
            tips.putExtra(LockService.EXTRA_PACKAGE, intent.getData().getSchemeSpecificPart());
            // A receiver's context has no task, so the activity needs NEW_TASK to start.
            tips.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(tips);
        }
    }
}
