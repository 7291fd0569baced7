/*
 * On click, deletes the selected items, then leaves edit mode and refreshes the views, so the
 * screen redraws only after the selection is gone.
 */
package com.security.applock.vault.files.activity;

import android.view.View;

class HideClickListener implements View.OnClickListener
{

    final BaseHideActivity activity;


    HideClickListener(BaseHideActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.deleteSelected();
        activity.setEditMode(false);
        activity.updateViews();
    }
}
