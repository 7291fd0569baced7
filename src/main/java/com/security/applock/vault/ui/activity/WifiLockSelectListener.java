/*
 * Links the app picker to one Wi-Fi lock profile. Each selected package is saved as a lock entry
 * tied to the profile's id, and each unselected package is removed.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.data.WIFILockInfo;
import com.security.applock.vault.data.WIFILockManager;
import com.security.applock.vault.service.WifiLockInfoService;
import com.security.applock.vault.ui.adapter.AppSelectListener;

class WifiLockSelectListener implements AppSelectListener {
    final AppLockActivity appLockActivity;
    final WIFILockManager manager;
    final WifiLockInfoService service;

    WifiLockSelectListener(AppLockActivity appLockActivity, WIFILockManager manager, WifiLockInfoService service) {
        this.appLockActivity = appLockActivity;
        this.manager = manager;
        this.service = service;
    }

    /**
     * Unselecting a package removes its lock info for this manager, and selecting saves it.
     */
    @Override
    public void onAppUnselected(String pkgName) {
        // The profile id is stored as text, so id 5 becomes "5"; save and remove both build the
        // entry with null as the first argument.
        WIFILockInfo info = new WIFILockInfo(null, "" + this.manager.getId(), pkgName);
        this.service.removeLockInfo(info);
    }

    @Override
    public void onAppSelected(String pkgName) {
        WIFILockInfo info = new WIFILockInfo(null, "" + this.manager.getId(), pkgName);
        this.service.saveLockInfo(info);
    }
}
