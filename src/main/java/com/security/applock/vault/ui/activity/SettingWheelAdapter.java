/*
 * Feeds the leave-time wheel from the activity's leaveTimes list: the item count is the list size
 * and each item's text is the string at that index, both read live on every call.
 */
package com.security.applock.vault.ui.activity;

import android.content.Context;

import com.security.applock.vault.widget.adapter.AbstractWheelAdapter;

class SettingWheelAdapter extends AbstractWheelAdapter {
    final AppSettingActivity activity;

    SettingWheelAdapter(AppSettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getItemsCount() {
        return activity.leaveTimes.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return activity.leaveTimes.get(index);
    }

}
