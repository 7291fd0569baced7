/*
 * Passes the select-all check box's new state straight to selectAll on the file preview screen's
 * adapter, kept in its fileAdapter field.
 */
package com.security.applock.vault.files.activity;

import com.gc.materialdesign.views.CheckBox;

class FileCheckListener implements CheckBox.OnCheckListener {

    final FilePreViewActivity activity;

    FileCheckListener(FilePreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheck(CheckBox view, boolean check) {
        activity.fileAdapter.selectAll(check);
    }
}
