/*
 * Handles a long press on a picture cell: it vibrates, then reports the picture to the activity's
 * listener through onItemChecked.
 */
package com.security.applock.vault.files.adapter;

import android.view.View;

import com.security.applock.vault.files.entity.HideImageExt;

class ImageLongClickListener implements View.OnLongClickListener {
    final HideImageExt item;
    final HideImageAdapter adapter;

    ImageLongClickListener(HideImageAdapter adapter, HideImageExt item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.vibrate(adapter.context);
        adapter.listener.onItemChecked(item);
        // Consumed, so the cell's click listener does not fire as well.
        return true;
    }
}
