/*
 * A wheel change listener for the time lock editor that ignores every change; it keeps the
 * activity reference but reads nothing from it.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.widget.OnWheelChangedListener;
import com.security.applock.vault.widget.WheelView;

class TimeLockWheelNoopListener implements OnWheelChangedListener {
    final TimeLockEditActivity activity;

    TimeLockWheelNoopListener(TimeLockEditActivity timeLockEditActivity) {
        this.activity = timeLockEditActivity;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
    }
}
