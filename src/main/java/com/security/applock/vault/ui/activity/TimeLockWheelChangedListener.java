/*
 * Logs the wheel's current item under the "demo3" tag each time the time lock editor's wheel
 * changes value; the old and new values are not used.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.ads.LogUtil;
import com.security.applock.vault.widget.OnWheelChangedListener;
import com.security.applock.vault.widget.WheelView;

class TimeLockWheelChangedListener implements OnWheelChangedListener {
    final TimeLockEditActivity activity;

    TimeLockWheelChangedListener(TimeLockEditActivity timeLockEditActivity) {
        this.activity = timeLockEditActivity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        LogUtil.logDebug("demo3", "get:" + wheel.getCurrentItem());
    }
}
