/*
 * Tap handler for a folder row. In select mode it shows the row's checkbox and flips the folder's
 * checked flag; otherwise it hides the checkbox and passes the folder to the adapter's listener,
 * if one is set.
 */
package com.security.applock.vault.files.adapter;

import android.view.View;

import com.security.applock.vault.files.entity.GroupFileItem;

class FolderClickListener implements View.OnClickListener {
    final GroupFileItem folder;
    final FileHolder holder;
    final FileAdapter adapter;

    FolderClickListener(FileAdapter adapter, FileHolder holder, GroupFileItem groupFileItem) {
        this.adapter = adapter;
        this.holder = holder;
        this.folder = groupFileItem;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectMode) {
            this.holder.checkBox.setVisibility(View.VISIBLE);

            boolean checked = folder.isChecked();
            folder.setChecked(!checked);
        } else {
            this.holder.checkBox.setVisibility(View.GONE);

            if (adapter.listener != null) {
                adapter.listener.onItemClicked(folder);
            }
        }
    }
}
