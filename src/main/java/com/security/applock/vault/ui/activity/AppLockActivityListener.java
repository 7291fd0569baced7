/*
 * Relays each app selection toggle straight to the lock service. Selecting an app locks it by
 * package name and unselecting unlocks it, with no counter or UI update kept here.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.service.AppLockService;
import com.security.applock.vault.ui.adapter.AppSelectListener;

class AppLockActivityListener implements AppSelectListener {
    final AppLockActivity activity;
    final AppLockService lockService;
    
    AppLockActivityListener(AppLockActivity activity, AppLockService service) {
        this.activity = activity;
        this.lockService = service;
    }

    @Override
    public void onAppUnselected(String packageName) {
        lockService.unlockApp(packageName);
    }

    @Override
    public void onAppSelected(String packageName) {
        lockService.lockApp(packageName);
    }
}
