/*
 * Animates the main screen's tab thumb and two tab labels when the pager changes page. Page 0
 * slides the thumb in, fades the lock tab in and fades the box tab out. Every other page does the
 * reverse. The scroll callbacks are empty.
 */
package com.security.applock.vault.ui.activity;

import android.support.v4.view.ViewPager;

class LockMainPageListener implements ViewPager.OnPageChangeListener {
    final LockMainActivity activity;


    LockMainPageListener(LockMainActivity lockMainActivity) {
        this.activity = lockMainActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        if (index == 0) {
            // Clearing before each start stops any animation still running on that view, so a
            // quick page flip restarts the animation from its beginning.
            this.activity.tabThumb.clearAnimation();
            this.activity.tabThumb.startAnimation(this.activity.slideInAnimation);
            this.activity.boxTab.clearAnimation();
            this.activity.boxTab.startAnimation(this.activity.fadeOutAnimation);
            this.activity.lockTab.clearAnimation();
            this.activity.lockTab.startAnimation(this.activity.fadeInAnimation);
            return;
        }
        // Any index other than 0 ends up here, so with more than two pages, all pages past the
        // first show the box-tab state.
        this.activity.tabThumb.clearAnimation();
        this.activity.tabThumb.startAnimation(this.activity.slideOutAnimation);
        this.activity.boxTab.clearAnimation();
        this.activity.boxTab.startAnimation(this.activity.fadeInAnimation);
        this.activity.lockTab.clearAnimation();
        this.activity.lockTab.startAnimation(this.activity.fadeOutAnimation);
    }
}
