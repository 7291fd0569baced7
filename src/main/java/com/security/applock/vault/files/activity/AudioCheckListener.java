/*
 * Passes the select-all check box's new state straight to selectAll on the audio preview screen's
 * adapter, kept in its audioAdapter field.
 */
package com.security.applock.vault.files.activity;

import com.gc.materialdesign.views.CheckBox;

class AudioCheckListener implements CheckBox.OnCheckListener {

    final AudioPreViewActivity activity;

    AudioCheckListener(AudioPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheck(CheckBox view, boolean check) {
        activity.audioAdapter.selectAll(check);
    }
}
