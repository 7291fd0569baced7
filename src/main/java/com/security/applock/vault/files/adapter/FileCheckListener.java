/*
 * Click handler for a file row in select mode: flips the item's checked flag, mirrors it on that
 * row's checkbox without a full redraw, then has the adapter recount whether any file is checked.
 */
package com.security.applock.vault.files.adapter;

import android.view.View;

import com.security.applock.vault.files.entity.HideFileItem;

class FileCheckListener implements View.OnClickListener {
    final HideFileItem item;
    final FileHolder holder;
    final FileAdapter adapter;

    FileCheckListener(FileAdapter adapter, HideFileItem item, FileHolder holder) {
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
