/*
 * Keeps the step pager's dot indicators in step with the pages. Each time a page is selected,
 * every dot is reset to the green drawable and the dot at the new position is set to white; scroll
 * events are ignored.
 */
package com.security.applock.vault.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.security.applock.vault.R;

import java.util.Iterator;

class StepPageChangeListener implements ViewPager.OnPageChangeListener {
    final StepActivity activity;

    StepPageChangeListener(StepActivity stepActivity) {
        this.activity = stepActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Resetting every dot first makes sure the previously selected dot loses its white state;
        // with three dots and position 2, dots 0 and 1 end green and dot 2 white.
        Iterator<ImageView> iterator = this.activity.pagerPoints.iterator();
        while (iterator.hasNext()) {
            iterator.next().setImageResource(R.drawable.pager_point_green);
        }
        // A position without a matching dot is ignored because any exception is swallowed.
        try {
            this.activity.pagerPoints.get(position).setImageResource(R.drawable.pager_point_white);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
