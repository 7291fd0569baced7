package com.security.applock.vault.ui.activity;

import android.view.View;

class LockMainClickListener implements View.OnClickListener {
    final LockMainActivity activity;


    LockMainClickListener(LockMainActivity lockMainActivity) {
        this.activity = lockMainActivity;
    }

    /**
     * Any click on the attached view closes the menu.
     */
    @Override
    public void onClick(View view) {
        this.activity.closePopMenu();
    }
}
