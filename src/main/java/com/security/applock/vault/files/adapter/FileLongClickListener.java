package com.security.applock.vault.files.adapter;

import android.view.View;

import com.security.applock.vault.files.entity.HideFileItem;

class FileLongClickListener implements View.OnLongClickListener {
    final HideFileItem item;
    final FileAdapter adapter;

    FileLongClickListener(FileAdapter adapter, HideFileItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.vibrate(adapter.context);
        adapter.listener.onItemChecked(item);
        // Consumed, so the view's click listener does not fire as well when the touch ends.
        return true;
    }
}
