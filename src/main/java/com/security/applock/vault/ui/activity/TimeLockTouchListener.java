/*
 * Collapses any expanded edit row on each touch of the list and returns false, so the touch still
 * reaches scrolling and clicks as usual.
 */
package com.security.applock.vault.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class TimeLockTouchListener implements View.OnTouchListener {
    final TimeLockMgrActivity activity;

    TimeLockTouchListener(TimeLockMgrActivity timeLockMgrActivity) {
        this.activity = timeLockMgrActivity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.adapter.collapseExpanded();
        return false;
    }
}
