/*
 * Tap handler for a directory row that reads the holder from the row's tag when clicked, so it
 * reports whichever FileModel the row was last bound to.
 */
package com.security.applock.vault.files.adapter;

import android.view.View;

import com.security.applock.vault.model.FileModel;

class HideDirClickListener implements View.OnClickListener {
    final HideFileAdapter adapter;
    final View view;

    HideDirClickListener(HideFileAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.view = itemView;
    }

    @Override
    public void onClick(View clickedView) {
        FileItemHolder holder = (FileItemHolder) this.view.getTag();
        adapter.fileListener.onFileSelected((FileModel) holder.item);
    }
}
