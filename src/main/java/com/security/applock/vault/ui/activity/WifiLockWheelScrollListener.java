/*
 * Scroll listener for the Wi-Fi lock editor's wheel whose start and finish callbacks both do
 * nothing, so scrolling triggers no extra work here.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.widget.OnWheelScrollListener;
import com.security.applock.vault.widget.WheelView;

class WifiLockWheelScrollListener implements OnWheelScrollListener {
    final WifiLockEditActivity activity;

    WifiLockWheelScrollListener(WifiLockEditActivity wifiLockEditActivity) {
        this.activity = wifiLockEditActivity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
    }
}
