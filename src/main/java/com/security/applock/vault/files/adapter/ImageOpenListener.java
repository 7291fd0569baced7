/*
 * Opens a hidden picture in PhotoPreViewActivity, sending the grid's folder id and the picture's
 * index among the pictures.
 */
package com.security.applock.vault.files.adapter;

import android.content.Intent;
import android.view.View;

import com.security.applock.vault.files.activity.PhotoPreViewActivity;

/**
 * Opens the tapped picture full screen. The grid counts the folders first, the pager only the
 * pictures of the folder.
 */
class ImageOpenListener implements View.OnClickListener {
    final HideImageAdapter adapter;
    final int position;

    ImageOpenListener(HideImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Example: with 3 folder cells before the pictures, grid position 5 becomes pager index 2.
        adapter.context.startActivity(new Intent(adapter.context, PhotoPreViewActivity.class)
                .putExtra("beyondGroupId", adapter.getPosition())
                .putExtra("position", position - adapter.folderList.size()));
    }
}
