/*
 * Supplies three fixed onboarding pages to a ViewPager. All pages are inflated once in the
 * constructor and kept in a list, so the pager only attaches and detaches the same View objects
 * and never gets new ones.
 */
package com.security.applock.vault.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.security.applock.vault.R;

import java.util.ArrayList;
import java.util.List;

public class StepPagerAdapter extends PagerAdapter {
    final StepActivity activity;
    private List<View> pages = new ArrayList<>();

    public StepPagerAdapter(StepActivity stepActivity) {
        this.activity = stepActivity;
        // All three pages use the same layout and differ only in their image drawable; the
        // inflater comes from the activity and must be set before this adapter is built.
        View page1 = activity.inflater.inflate(R.layout.item_step1, null);
        ImageView image1 = (ImageView) page1.findViewById(R.id.iv_step);
        if (activity.useAltImages) {
        }
        image1.setImageResource(R.drawable.nav_01);

        View page2 = activity.inflater.inflate(R.layout.item_step1, null);
        ImageView image2 = (ImageView) page2.findViewById(R.id.iv_step);
        if (activity.useAltImages) {
        }
        image2.setImageResource(R.drawable.nav_02);

        View page3 = activity.inflater.inflate(R.layout.item_step1, null);
        ImageView image3 = (ImageView) page3.findViewById(R.id.iv_step);
        if (activity.useAltImages) {
        }
        image3.setImageResource(R.drawable.nav_03);
        // only the last page shows the step button
        View stepButton = page3.findViewById(R.id.btn_step);
        stepButton.setVisibility(View.VISIBLE);

        this.pages.add(page1);
        this.pages.add(page2);
        this.pages.add(page3);

    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check holds because instantiateItem returns the page View itself as the
        // key object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inserted at index 0 of the container; the returned key is the same cached
        // View that destroyItem later removes by its position.
        container.addView(this.pages.get(position), 0);
        return this.pages.get(position);
    }
}
