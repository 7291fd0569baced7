/*
 * Keeps the activity's selected-app counter and its label in step with selection events: each
 * select adds one, each unselect subtracts one, and the label then shows the new count.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.ui.adapter.AppSelectListener;

class ChooseAppsCountListener2 implements AppSelectListener {
    final ChooseAppsActivity activity;

    ChooseAppsCountListener2(ChooseAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppSelected(String pkgName) {
        activity.selectedCountText.setText("" + ++activity.selectedCount);
    }

    @Override
    public void onAppUnselected(String pkgName) {
        activity.selectedCountText.setText("" + --activity.selectedCount);
    }
}
