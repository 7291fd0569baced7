package com.security.applock.vault.ui.activity;

import com.security.applock.vault.data.WIFILockInfo;
import com.security.applock.vault.data.WIFILockManager;
import com.security.applock.vault.service.WifiLockInfoService;
import com.security.applock.vault.ui.adapter.AppSelectListener;

/**
 * Selection here is inverted, as in AppLockSelectListener.
 */
class WifiLockSelectListener implements AppSelectListener {
    final AppLockActivity appLockActivity;
    final WIFILockManager manager;
    final WifiLockInfoService service;

    WifiLockSelectListener(AppLockActivity appLockActivity2, WIFILockManager mgr, WifiLockInfoService service2) {
        this.appLockActivity = appLockActivity2;
        this.manager = mgr;
        this.service = service2;
    }

    /**
     * Selecting a package removes its lock info for this manager, and deselecting saves it.
     */
    @Override
    public void onSelect(String pkgName) {
        // Entries are keyed by the manager id as text plus the package name. The first argument
        // stays null.
        WIFILockInfo mInfo = new WIFILockInfo(null, "" + this.manager.getId(), pkgName);
        this.service.removeLockInfo(mInfo);
    }

    @Override
    public void onDeselect(String pkgName) {
        WIFILockInfo mInfo = new WIFILockInfo(null, "" + this.manager.getId(), pkgName);
        this.service.saveLockInfo(mInfo);
    }
}
