/*
 * Builds the app pager adapter off the UI thread from the activity's app list, locked list and
 * grid size, then posts message 0 so the handler can attach it.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.ui.adapter.AppPagerAdapter;

class PagerLoadThread extends Thread {
    final AppLockActivity activity;

    PagerLoadThread(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pagerAdapter = new AppPagerAdapter(activity.context, activity.appList, activity.lockedList,
                activity.pageRows, activity.pageColumns, 5);
        activity.handler.sendEmptyMessage(0);
        super.run();
    }
}
