/*
 * Callbacks from file adapters for the select-all state, long-pressed items and folder taps.
 */
package com.security.applock.vault.files.adapter;

public interface AdapterListener {
    void onSelectAllChanged(boolean selected);

    void onItemChecked(Selectable item);

    void onItemClicked(Object folder);
}
