/*
 * Asks for confirmation before clearing the private log: a click shows a SnackBar whose OK action
 * runs LookMyPrivateConfirmListener.
 */
package com.security.applock.vault.ui.activity;

import android.view.View;

import com.gc.materialdesign.widgets.SnackBar;
import com.security.applock.vault.R;

class LookMyPrivateClearListener implements View.OnClickListener {
    final LookMyPrivateActivity activity;


    LookMyPrivateClearListener(LookMyPrivateActivity lookMyPrivateActivity) {
        this.activity = lookMyPrivateActivity;
    }

    @Override
    public void onClick(View view) {
        SnackBar snackBar = new SnackBar(this.activity,
                this.activity.getString(R.string.clear_all_log),
                this.activity.getString(R.string.lock_ok), new LookMyPrivateConfirmListener(this));
        // The bar closes by itself after 1500 ms; if OK is not pressed, nothing is cleared.
        snackBar.setDismissTimer(1500);
        snackBar.show();
    }
}
