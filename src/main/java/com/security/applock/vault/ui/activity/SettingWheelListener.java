/*
 * Connects the leave-time wheel to the stored settings.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.widget.OnWheelChangedListener;
import com.security.applock.vault.widget.WheelView;

class SettingWheelListener implements OnWheelChangedListener {
    final AppSettingActivity activity;

    SettingWheelListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the current item as the leave time on every change.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The value is read from the wheel's current item rather than from newValue, and that item
        // must be a valid index into leaveTimes.
        String value = activity.leaveTimes.get(wheel
                .getCurrentItem());
        activity.settings.setLeaveTime(value);
    }

}
