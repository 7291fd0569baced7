/*
 * A wheel change listener for the Wi-Fi lock editor that ignores every change; it keeps the
 * activity reference but reads nothing from it.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.widget.OnWheelChangedListener;
import com.security.applock.vault.widget.WheelView;

class WifiLockWheelNoopListener implements OnWheelChangedListener {
    final WifiLockEditActivity activity;

    WifiLockWheelNoopListener(WifiLockEditActivity wifiLockEditActivity) {
        this.activity = wifiLockEditActivity;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
    }
}
