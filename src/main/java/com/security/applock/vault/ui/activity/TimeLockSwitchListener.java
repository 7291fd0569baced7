/*
 * Shared switch listener for the time lock list. It reads the schedule from the switch's tag,
 * flips its on flag whatever the new checked state is, saves it, and asks the adapter to rebind so
 * the row redraws.
 */
package com.security.applock.vault.ui.activity;

import android.widget.CompoundButton;

import com.security.applock.vault.data.TimeManagerInfo;
import com.security.applock.vault.ui.widget.SwitchButton;

class TimeLockSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final TimeLockMgrActivity activity;

    TimeLockSwitchListener(TimeLockMgrActivity timeLockMgrActivity) {
        this.activity = timeLockMgrActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SwitchButton button = (SwitchButton) compoundButton;
        if (button != null) {
            TimeManagerInfo info = (TimeManagerInfo) button.getTag();
            if (info != null) {
                // The stored flag is flipped and isChecked is not read, so the flag follows from
                // the toggle alone and not from the switch's shown state.
                if (info.getTimeIsOn()) {
                    info.setTimeIsOn(false);
                } else {
                    info.setTimeIsOn(true);
                }
                this.activity.timeManager.update(info);
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
