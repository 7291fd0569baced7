package com.security.applock.vault.ui.activity;

import com.security.applock.vault.data.TimeManagerInfo;
import com.security.applock.vault.service.AppLockService2;
import com.security.applock.vault.ui.adapter.AppSelectListener;

/**
 * Forwards each choice to the time lock store, always with the TimeManagerInfo
 * given at construction.
 */
class AppLockCallback implements AppSelectListener {
    final AppLockActivity activity;

    final TimeManagerInfo info;
    final AppLockService2 service;

    AppLockCallback(AppLockActivity appLockActivity, AppLockService2 appLockService2, TimeManagerInfo timeManagerInfo) {
        this.activity = appLockActivity;
        this.service = appLockService2;
        this.info = timeManagerInfo;
    }

    @Override
    public void onAppUnselected(String pack) {

        this.service.removePackage(pack, info);
    }

    @Override
    public void onAppSelected(String pack) {

        this.service.addPackage(pack, info);
    }
}
