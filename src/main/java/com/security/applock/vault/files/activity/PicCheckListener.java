/*
 * Passes the select-all check box's new state straight to selectAll on the picture preview
 * screen's adapter, kept in its imageAdapter field.
 */
package com.security.applock.vault.files.activity;

import com.gc.materialdesign.views.CheckBox;

class PicCheckListener implements CheckBox.OnCheckListener {

    final PicPreViewActivity activity;

    PicCheckListener(PicPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheck(CheckBox view, boolean check) {
        activity.imageAdapter.selectAll(check);
    }
    
}
