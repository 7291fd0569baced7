/*
 * Per-cell view cache kept in the cell's tag, so recycled cells skip findViewById; item holds the
 * entry the cell shows now.
 */
package com.security.applock.vault.files.adapter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Caches a picture cell's views in its tag.
 */
class ImageHolder {
    View pic;
    View ok;
    ImageView image;
    Object item;
    final BaseAdapter adapter;

    ImageHolder(BaseAdapter adapter) {
        this.adapter = adapter;
    }
}
