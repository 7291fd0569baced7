/*
 * A long click collapses any other open edit layout, shows this row's, records it as the expanded
 * one and turns on edit mode.
 */
package com.security.applock.vault.ui.activity;

import android.view.View;

class TimeLockLongClickListener implements View.OnLongClickListener {
    final TimeLockAdapter adapter;
    final TimeLockViewHolder holder;

    TimeLockLongClickListener(TimeLockAdapter adapter, TimeLockViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        this.adapter.collapseExpanded();
        this.holder.editLayout.setVisibility(View.VISIBLE);
        this.adapter.expandedView = this.holder.editLayout;
        this.adapter.editMode = true;
        // Returning false leaves the press unconsumed, so the click that follows on release still
        // fires and is absorbed by edit mode.
        return false;
    }
}
