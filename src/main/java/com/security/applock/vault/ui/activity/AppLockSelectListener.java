/*
 * Forwards the app picker's select and unselect callbacks to the visitor lock service. It keeps no
 * state of its own beyond the activity and service it was built with.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.service.VisitorLockService;
import com.security.applock.vault.ui.adapter.AppSelectListener;

class AppLockSelectListener implements AppSelectListener {
    final AppLockActivity activity;
    final VisitorLockService service;

    AppLockSelectListener(AppLockActivity appLockActivity, VisitorLockService service) {
        this.activity = appLockActivity;
        this.service = service;
    }

    /**
     * Unselecting removes the package from the visitor entries, and selecting adds it.
     */
    @Override
    public void onAppUnselected(String pkgName) {
        this.service.removeVisitor(pkgName);
    }

    /**
     * Each callback passes the package name through unchanged and nothing is cached, so every
     * repeated selection reaches the service again.
     */
    @Override
    public void onAppSelected(String pkgName) {
        this.service.addVisitor(pkgName);
    }
}
