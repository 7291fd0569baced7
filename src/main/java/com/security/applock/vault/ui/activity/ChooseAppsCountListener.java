/*
 * Keeps the choose-apps screen's selected-app counter in step with selection toggles, adding or
 * subtracting one and showing the new total; no package names are stored.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.ui.adapter.AppSelectListener;

class ChooseAppsCountListener implements AppSelectListener {
    final ChooseAppsActivity activity;
    
    ChooseAppsCountListener(ChooseAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppSelected(String packageName) {
        activity.selectedCount++;
        // Appending "" turns the int into its decimal text, e.g. 3 becomes "3".
        activity.selectedCountText.setText(activity.selectedCount + "");
    }

    @Override
    public void onAppUnselected(String packageName) {
        activity.selectedCount--;
        activity.selectedCountText.setText(activity.selectedCount + "");
    }
}
