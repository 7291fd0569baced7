package com.security.applock.vault.files.adapter;

/**
 * Holds the current and last position, with -1 marking no position.
 */
class SelectionState {

    public int position;
    public int lastPosition;

    final FileListAdapter adapter230;

    SelectionState(FileListAdapter adapter) {
        this.adapter230 = adapter;
    }
}
