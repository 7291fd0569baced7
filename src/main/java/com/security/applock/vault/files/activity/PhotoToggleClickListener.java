/*
 * On a plain click, shows the photo screen's bottom bar if it is hidden and hides it if it is
 * shown, the same toggle used for view taps.
 */
package com.security.applock.vault.files.activity;

import android.view.View;

class PhotoToggleClickListener implements View.OnClickListener {

    final PhotoPagerAdapter adapter;


    PhotoToggleClickListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.bottomBar.setVisibility(adapter.activity.bottomBar.getVisibility()
                == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
