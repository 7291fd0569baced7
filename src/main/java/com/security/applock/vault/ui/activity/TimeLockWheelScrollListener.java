/*
 * Scroll listener for the time lock editor's wheel whose start and finish callbacks both do
 * nothing, so scrolling triggers no extra work here.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.widget.OnWheelScrollListener;
import com.security.applock.vault.widget.WheelView;

class TimeLockWheelScrollListener implements OnWheelScrollListener {
    final TimeLockEditActivity activity;

    TimeLockWheelScrollListener(TimeLockEditActivity timeLockEditActivity) {
        this.activity = timeLockEditActivity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
    }
}
