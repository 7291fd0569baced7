/*
 * Changes of the wheel's value are received and ignored, since the callback body is empty.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.widget.OnWheelChangedListener;
import com.security.applock.vault.widget.WheelView;

class SecretConfigWheelChangeListener implements OnWheelChangedListener {

    final SecretConfig config;

    SecretConfigWheelChangeListener(SecretConfig secretConfig) {
        this.config = secretConfig;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }
}
