/*
 * Tap handler for a file row outside select mode; opens the item's getNewPathUrl path through the
 * FileLauncher singleton using the adapter's context.
 */
package com.security.applock.vault.files.adapter;

import android.view.View;

import com.security.applock.vault.files.entity.HideFileItem;
import com.security.applock.vault.files.util.FileLauncher;

class FileOpenListener implements View.OnClickListener {
    final HideFileItem item;
    final FileAdapter adapter;

    FileOpenListener(FileAdapter adapter, HideFileItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        FileLauncher.getInstance()
                .openFile(adapter.context, item.getNewPathUrl());
    }
}
