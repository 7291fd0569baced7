/*
 * Finishes pager setup on the handler's thread after PagerLoadThread posts message 0: it creates
 * one indicator dot per page, installs the page listener, then attaches the adapter.
 */
package com.security.applock.vault.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class PagerSetupHandler extends Handler {
    final AppLockActivity activity;

    PagerSetupHandler(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // pagerAdapter must already be assigned, which PagerLoadThread does before it
                // sends 0.
                activity.initPoints(activity.pagerAdapter.getCount());
                activity.viewPager.setOnPageChangeListener(new PagerPageChangeListener(activity));
                activity.viewPager.setAdapter(activity.pagerAdapter);
                break;
        }
        super.handleMessage(msg);
    }
}
