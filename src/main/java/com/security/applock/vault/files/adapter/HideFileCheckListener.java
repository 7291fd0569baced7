/*
 * Tap handler for a plain file row: flips the item's flag, mirrors it on the row checkbox without
 * a redraw, then has the adapter recount whether any item is checked.
 */
package com.security.applock.vault.files.adapter;

import android.view.View;

import com.security.applock.vault.files.entity.FileItem;

class HideFileCheckListener implements View.OnClickListener {
    final FileItem item;
    final FileItemHolder holder;
    final HideFileAdapter adapter;

    HideFileCheckListener(HideFileAdapter adapter, FileItem item, FileItemHolder holder) {
        this.adapter = adapter;
        this.item = item;

        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        item.setChecked(!item.isChecked());
        holder.checkBox.setChecked(item.isChecked());

        adapter.updateSelectAll();
    }
}
