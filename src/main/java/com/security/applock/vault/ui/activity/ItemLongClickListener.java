/*
 * Opens the edit layout on a long-pressed row after hiding any other open one, and sets the
 * adapter's editing flag so the following click is ignored.
 */
package com.security.applock.vault.ui.activity;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final WifiLockAdapter adapter;
    final ViewHolder mHolder;

    ItemLongClickListener(WifiLockAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        mHolder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.hideEditLayout();
        mHolder.editLayout.setVisibility(View.VISIBLE);
        adapter.editLayoutView = mHolder.editLayout;
        adapter.editing = true;
        return false;
    }
}
