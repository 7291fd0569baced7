/*
 * One listener object per bound row serves both click and long press, tied to that row's item and
 * path. In select mode a tap on a file flips the item's checked flag, mirrors it on the holder's
 * check box and asks the adapter to recompute the select-all state. Outside select mode a tap
 * opens the file through FileLauncher.
 */
package com.security.applock.vault.files.adapter;

import android.view.View;

import com.security.applock.vault.files.util.FileLauncher;

/**
 * Taps and long presses on a row of the video or audio box. A folder row (no path) opens the
 * folder. A file row opens the file, or in select mode ticks it; a long press enters select mode.
 */
class MediaItemListener implements View.OnClickListener, View.OnLongClickListener {
    final FileListAdapter adapter;
    final Object item;
    final String path;
    final FileHolder holder;

    MediaItemListener(FileListAdapter adapter, Object item, String path, FileHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.path = path;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A null path marks a folder row, as bindRow passes it; taps on folders are ignored in
        // select mode.
        if (path == null) {
            if (!adapter.selectMode) {
                adapter.listener.onItemClicked(item);
            }
        } else if (adapter.selectMode) {
            Selectable selectable = (Selectable) item;
            selectable.setChecked(!selectable.isChecked());
            holder.checkBox.setChecked(selectable.isChecked());
            adapter.updateSelectAll();
        } else {
            FileLauncher.getInstance().openFile(adapter.context, path);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.vibrate(adapter.context);
        // bindRow sets this listener for long press only on file rows, so the cast to Selectable
        // holds.
        adapter.listener.onItemChecked((Selectable) item);
        return true;
    }
}
