/*
 * Turns app-list selection events into add and remove calls on a TimeLockAppService, so all
 * toggles from one listener work on the same entry of that store.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.data.TimeManagerInfo;
import com.security.applock.vault.service.TimeLockAppService;
import com.security.applock.vault.ui.adapter.AppSelectListener;

/**
 * Forwards each choice to the time lock store, always with the TimeManagerInfo
 * given at construction.
 */
class AppLockCallback implements AppSelectListener {
    final AppLockActivity activity;

    final TimeManagerInfo info;
    final TimeLockAppService service;

    AppLockCallback(AppLockActivity appLockActivity, TimeLockAppService timeLockAppService, TimeManagerInfo timeManagerInfo) {
        this.activity = appLockActivity;
        this.service = timeLockAppService;
        this.info = timeManagerInfo;
    }

    @Override
    public void onAppUnselected(String pack) {

        // Unchecking uses the same info object that a check used, so each remove matches the entry
        // its add created.
        this.service.removePackage(pack, info);
    }

    @Override
    public void onAppSelected(String pack) {

        this.service.addPackage(pack, info);
    }
}
