/*
 * Selects or clears all items on the hiding screen, taking the state from the check box itself
 * rather than the callback's flag.
 */
package com.security.applock.vault.files.activity;

import com.gc.materialdesign.views.CheckBox;

class HideCheckListener implements CheckBox.OnCheckListener
{

    final BaseHideActivity activity;


    HideCheckListener(BaseHideActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheck(CheckBox view, boolean check)
    {
        activity.selectAll(view.isCheck());
    }
}
