package com.security.applock.vault.files.activity;

import com.gc.materialdesign.views.CheckBox;

/**
 * Select-all box on the video preview: checks or unchecks every item in its adapter.
 */
class VideoCheckListener implements CheckBox.OnCheckListener {

    final VideoPreViewActivity activity;

    VideoCheckListener(VideoPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheck(CheckBox view, boolean check) {
        activity.videoAdapter.selectAll(check);
    }
}
