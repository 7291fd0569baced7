/*
 * When a wheel item is picked, moves that wheel to the item; passing true asks for an animated
 * move.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.widget.OnWheelItemSelectedListener;
import com.security.applock.vault.widget.WheelView;

class SecretConfigWheelItemListener implements OnWheelItemSelectedListener {
    final SecretConfig config;


    SecretConfigWheelItemListener(SecretConfig secretConfig) {
        this.config = secretConfig;
    }

    @Override
    public void onItemSelected(WheelView wheel, int itemIndex) {
        wheel.setCurrentItem(itemIndex, true);
    }
}
