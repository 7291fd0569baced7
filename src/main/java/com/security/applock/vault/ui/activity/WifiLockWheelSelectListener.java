/*
 * When an item on a Wi-Fi lock wheel is tapped, moves that wheel to the tapped position, passing
 * true as setCurrentItem's second argument.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.widget.OnWheelItemSelectedListener;
import com.security.applock.vault.widget.WheelView;

class WifiLockWheelSelectListener implements OnWheelItemSelectedListener {
    final WifiLockEditActivity activity;

    WifiLockWheelSelectListener(WifiLockEditActivity wifiLockEditActivity) {
        this.activity = wifiLockEditActivity;
    }

    @Override
    public void onItemSelected(WheelView view, int position) {
        view.setCurrentItem(position, true);
    }
}
