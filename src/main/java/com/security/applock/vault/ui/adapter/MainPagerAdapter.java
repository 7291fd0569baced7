/*
 * Builds both pages once, each a ListView over its own adapter, and keeps them for the pager's
 * lifetime, so instantiateItem reattaches the same view and destroyItem detaches it without losing
 * its data. refresh lets the owning screen reload both adapters when it comes back.
 */
package com.security.applock.vault.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The main screen's pages: 0 lists the apps with their lock state, 1 the four vault boxes.
 */
public class MainPagerAdapter extends PagerAdapter {

    private final AppLockAdapter appLockAdapter;
    private final SafeBoxAdapter safeBoxAdapter;
    private final View[] pages;

    public MainPagerAdapter(Activity activity) {
        appLockAdapter = new AppLockAdapter(activity);
        safeBoxAdapter = new SafeBoxAdapter(activity);
        pages = new View[]{listOf(activity, appLockAdapter), listOf(activity, safeBoxAdapter)};
    }

    private static View listOf(Activity activity, ListAdapter adapter) {
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Re-reads what other screens may have changed: the lock states and the hidden counts.
     */
    public void refresh() {
        appLockAdapter.lockService.initLockInfos();
        // Hands the adapter back its own current sort mode, re-applying the order already chosen.
        appLockAdapter.setSortMode(appLockAdapter.sortMode);
        safeBoxAdapter.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent at a time; destroyItem removes the page so it can be
        // added again here.
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
