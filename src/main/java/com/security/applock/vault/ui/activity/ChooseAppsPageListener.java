/*
 * Highlights the page indicator dot for the current ViewPager page: on each page change every dot
 * is reset to green, then the dot at the new position is set white.
 */
package com.security.applock.vault.ui.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;

import com.security.applock.vault.R;

class ChooseAppsPageListener implements OnPageChangeListener {
    final ChooseAppsActivity activity;
    
    ChooseAppsPageListener(ChooseAppsActivity activity) {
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
        // The reset pass clears whichever dot was white before.
        for (ImageView pointer : activity.pointViews) {
            pointer.setImageResource(R.drawable.pager_point_green);
        }
        // A position with no matching dot is ignored, which leaves every dot green.
        try {
            activity.pointViews.get(position).setImageResource(R.drawable.pager_point_white);
        } catch (Exception ex) {

        }
    }
}
