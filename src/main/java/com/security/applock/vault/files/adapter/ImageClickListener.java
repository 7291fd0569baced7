/*
 * Tap handler for an image cell in select mode: flips the image's flag, shows or hides the ok
 * overlay to match without a full redraw, then has the adapter recount whether any file is
 * checked.
 */
package com.security.applock.vault.files.adapter;

import android.view.View;

import com.security.applock.vault.files.entity.HideImageExt;

class ImageClickListener implements View.OnClickListener {

    final HideImageAdapter adapter;
    final HideImageExt item;
    final ImageHolder holder;

    ImageClickListener(HideImageAdapter adapter, HideImageExt imageExt,
                       ImageHolder imageHolder) {
        this.adapter = adapter;
        item = imageExt;
        holder = imageHolder;
    }

    @Override
    public void onClick(View view) {
        item.setChecked(!item.isChecked());
        holder.ok
                .setVisibility(item.isChecked() ? View.VISIBLE
                        : View.GONE);
        adapter.updateSelectAll();
    }
}
