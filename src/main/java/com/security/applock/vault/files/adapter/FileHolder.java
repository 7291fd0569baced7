/*
 * Widget cache for one row of a FileListAdapter, filled once in getView and read back from the
 * view tag in bindView.
 */
package com.security.applock.vault.files.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.materialdesign.views.CheckBox;

class FileHolder {
    ImageView preview;
    TextView name;
    TextView detail;
    CheckBox checkBox;
    View view;
    final FileListAdapter adapter;

    FileHolder(FileListAdapter adapter) {
        this.adapter = adapter;
    }

}
