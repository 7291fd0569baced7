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
     * Toggles the menu, then refreshes it. The other drawer callbacks do nothing.
     */
    @Override
    public void a(View drawerView) {
        this.activity.toggleMenu();
        this.activity.refreshMenu();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void b(View drawerView) {
    }
}
