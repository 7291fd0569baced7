/*
 * Widget cache for a BaseItemAdapter row; item records the entry last bound to the row, set by
 * HideFileAdapter and read at tap time.
 */
package com.security.applock.vault.files.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.materialdesign.views.CheckBox;

class FileItemHolder {
    ImageView icon;
    TextView name;
    TextView detail;
    Object item;
    CheckBox checkBox;
    View layout;
    final BaseItemAdapter adapter;

    FileItemHolder(BaseItemAdapter adapter) {
        this.adapter = adapter;
    }
}
