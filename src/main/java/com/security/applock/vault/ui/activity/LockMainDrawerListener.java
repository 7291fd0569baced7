package com.security.applock.vault.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class LockMainDrawerListener implements DrawerLayout.DrawerListener {
    final LockMainActivity activity;


    LockMainDrawerListener(LockMainActivity lockMainActivity) {
        this.activity = lockMainActivity;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /**
     * Closes the pop menu, then refreshes the drawer's version and lock status. The other drawer
     * callbacks do nothing.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        this.activity.closePopMenu();
        this.activity.updateVersionAndStatus();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }
}
