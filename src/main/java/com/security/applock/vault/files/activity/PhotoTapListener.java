/*
 * Flips the photo screen's bottom bar between visible and gone on each tap on a photo view,
 * reaching the screen through the pager adapter's activity reference.
 */
package com.security.applock.vault.files.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {

    final PhotoPagerAdapter adapter;

    PhotoTapListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        adapter.activity.bottomBar.setVisibility(adapter.activity.bottomBar.getVisibility()
                == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
