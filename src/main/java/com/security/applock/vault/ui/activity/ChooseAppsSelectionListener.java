/*
 * Turns selection events into lock changes: selecting an app asks the AppLockService to lock that
 * package and unselecting asks it to unlock it, with no UI update here.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.service.AppLockService;
import com.security.applock.vault.ui.adapter.AppSelectListener;

class ChooseAppsSelectionListener implements AppSelectListener {
    final ChooseAppsActivity activity;
    final AppLockService service;

    ChooseAppsSelectionListener(ChooseAppsActivity activity, AppLockService service) {
        this.activity = activity;
        this.service = service;
    }

    @Override
    public void onAppSelected(String pkgName) {
        service.lockApp(pkgName);
    }

    @Override
    public void onAppUnselected(String pkgName) {
        service.unlockApp(pkgName);
    }
}
