package com.security.applock.vault.files.activity;

import android.view.View;

/**
 * Tap callback that toggles the bottom bar, as a click does.
 */
class PhotoTapListener implements c.a.a.a.m {

    final PhotoPagerAdapter adapter;

    PhotoTapListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(View view, float x, float y) {
        adapter.activity.bottomBar.setVisibility(adapter.activity.bottomBar.getVisibility()
                == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
