package com.security.applock.vault.files.activity;

import android.view.View;

class UnhideClickListener implements View.OnClickListener
{

    final BaseHideActivity activity;


    UnhideClickListener(BaseHideActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.unhideSelected();
        activity.setEditMode(false);
        activity.updateViews();
    }
}
