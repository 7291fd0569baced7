/*
 * Updates the page indicator dots when the pager settles on a page: every dot is first set to
 * green, then the dot for the selected page turns white.
 */
package com.security.applock.vault.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.security.applock.vault.R;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final AppLockActivity activity;

    PagerPageChangeListener(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (ImageView point : activity.pointViews) {
            point.setImageResource(
                    R.drawable.pager_point_green);
        }
        // If no dot exists for this position, the lookup error is ignored and all dots stay green.
        try {
            activity.pointViews.get(position)
                    .setImageResource(
                            R.drawable.pager_point_white);
        } catch (Exception ignored) {
        }
    }
}
