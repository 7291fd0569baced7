/*
 * Logs the wheel's current item under the "demo3" tag each time the Wi-Fi lock editor's wheel
 * changes value; the old and new values are not used.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.ads.LogUtil;
import com.security.applock.vault.widget.OnWheelChangedListener;
import com.security.applock.vault.widget.WheelView;

class WifiLockWheelChangedListener implements OnWheelChangedListener {
    final WifiLockEditActivity activity;

    WifiLockWheelChangedListener(WifiLockEditActivity wifiLockEditActivity) {
        this.activity = wifiLockEditActivity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        LogUtil.logDebug("demo3", "get:" + wheel.getCurrentItem());
    }
}
