/*
 * Receives the select-all state reported by BaseItemAdapter and its subclasses.
 */
package com.security.applock.vault.files.adapter;

public interface SelectionCallback {
    void onSelectAllChanged(boolean selected);
}
