/*
 * Toggles the flag and then calls notifyDataSetChanged, so the check box or tick is redrawn from
 * the item itself.
 */
package com.security.applock.vault.files.adapter;

import android.view.View;

/**
 * Ticks or unticks a row of a picker list, then reports whether any row is ticked.
 */
class PreviewCheckListener implements View.OnClickListener {
    final BaseItemAdapter adapter;
    final Selectable item;

    PreviewCheckListener(BaseItemAdapter adapter, Selectable item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.setChecked(!item.isChecked());
        adapter.notifyDataSetChanged();
        // Runs after the toggle, so the state it reports includes this tap.
        adapter.updateSelectAll();
    }
}
