/*
 * Positions held by FileListAdapter; hasNoPosition treats a position of -1 as unset.
 */
package com.security.applock.vault.files.adapter;

class SelectionState {

    public int position;
    public int lastPosition;

    final FileListAdapter adapter;

    SelectionState(FileListAdapter adapter) {
        this.adapter = adapter;
    }
}
