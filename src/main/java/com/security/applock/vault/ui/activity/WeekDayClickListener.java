/*
 * When its view is clicked, toggles one day in the schedule's seven-character day mask, swaps the
 * view's background to match, logs the mask and notifies the edit activity.
 */
package com.security.applock.vault.ui.activity;

import android.view.View;

import com.security.applock.vault.R;
import com.security.applock.vault.ads.LogUtil;

class WeekDayClickListener implements View.OnClickListener {
    final TimeLockEditActivity activity;
    final int index;

    WeekDayClickListener(TimeLockEditActivity timeLockEditActivity, int index) {
        this.activity = timeLockEditActivity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // toggle the day flag ('1' = selected)
        if (this.activity.weekDays[this.index] == '1') {
            this.activity.weekDays[this.index] = '0';
            v.setBackgroundResource(R.drawable.time_week_bg);
        } else {
            this.activity.weekDays[this.index] = '1';
            v.setBackgroundResource(R.drawable.time_week_check);
        }
        LogUtil.logDebug("demo3", "weekStrs:" + new String(this.activity.weekDays));
        this.activity.onWeekDaysChanged();
    }
}
