/*
 * Handles taps on a folder cell of the picture grid. Outside select mode it passes the folder to
 * the activity's listener, which reloads the grid with that folder; in select mode the tap does
 * nothing.
 */
package com.security.applock.vault.files.adapter;

import android.view.View;

import com.security.applock.vault.files.entity.GroupImageItem;

/**
 * Opens a picture folder; folders are not selected in select mode.
 */
class GroupImageClickListener implements View.OnClickListener {
    final HideImageAdapter adapter;
    final GroupImageItem group;

    GroupImageClickListener(HideImageAdapter adapter, GroupImageItem group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.selectMode) {
            adapter.listener.onItemClicked(group);
        }
    }
}
