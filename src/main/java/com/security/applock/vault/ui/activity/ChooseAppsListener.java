/*
 * Records each selected or unselected app in the visitor lock service and updates the choose-apps
 * counter. Visitor mode is turned off once the last app is removed.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.service.VisitorLockService;
import com.security.applock.vault.ui.adapter.AppSelectListener;

class ChooseAppsListener implements AppSelectListener {
    final ChooseAppsActivity activity;
    final VisitorLockService selectionService;
    
    ChooseAppsListener(ChooseAppsActivity activity, VisitorLockService service) {
        this.activity = activity;
        this.selectionService = service;
    }

    @Override
    public void onAppSelected(String packageName) {
        this.selectionService.addVisitor(packageName);
        activity.selectedCount++;
        activity.selectedCountText.setText(activity.selectedCount + "");
    }

    @Override
    public void onAppUnselected(String packageName) {
        this.selectionService.removeVisitor(packageName);
        activity.selectedCount--;
        activity.selectedCountText.setText(activity.selectedCount + "");
        // Visitor mode is switched off only when the count drops below one, e.g. going from 1 to
        // 0; nothing here turns it back on when apps are added again.
        if(activity.selectedCount < 1 && AppLockApplication.getInstance().isVisitorModeEnabled()){
          AppLockApplication.getInstance().setVisitorModeEnabled(false);
        }
    }
}
