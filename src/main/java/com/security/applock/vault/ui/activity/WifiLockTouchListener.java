/*
 * Hides any open edit layout in the Wi-Fi lock list on each touch and returns false, so scrolling
 * and clicks still receive the event.
 */
package com.security.applock.vault.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class WifiLockTouchListener implements View.OnTouchListener {
    final WifiLockMgrActivity activity;

    WifiLockTouchListener(WifiLockMgrActivity wifiLockMgrActivity) {
        this.activity = wifiLockMgrActivity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.adapter.hideEditLayout();
        return false;
    }
}
