/*
 * Reacts to the edit screen's switch. When it is checked, all seven day flags are cleared to '0'
 * and the day views are redrawn; when it is unchecked, resetWeekDays runs and then
 * onWeekDaysChanged.
 */
package com.security.applock.vault.ui.activity;

import android.widget.CompoundButton;

import com.security.applock.vault.ui.widget.SwitchButton;

class TimeLockEnabledListener implements CompoundButton.OnCheckedChangeListener {
    final TimeLockEditActivity activity;

    TimeLockEnabledListener(TimeLockEditActivity timeLockEditActivity) {
        this.activity = timeLockEditActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SwitchButton button = (SwitchButton) compoundButton;
        if (button != null) {
            if (button.isChecked()) {
                // The early return skips onWeekDaysChanged on this path, so only refreshWeekViews
                // runs.
                this.activity.weekDays = "0000000".toCharArray();
                this.activity.refreshWeekViews();
                return;
            }
            this.activity.resetWeekDays();
            this.activity.onWeekDaysChanged();
        }
    }
}
