/*
 * The start and end of wheel scrolling are received and ignored, since both callbacks are empty.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.widget.OnWheelScrollListener;
import com.security.applock.vault.widget.WheelView;

class SecretConfigWheelScrollingListener implements OnWheelScrollListener {

    final SecretConfig config;

    SecretConfigWheelScrollingListener(SecretConfig secretConfig) {
        this.config = secretConfig;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
    }
}
