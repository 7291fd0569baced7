/*
 * Sets every code dot in pointViews back to num_point and clears inputLocked, so number entry is
 * accepted again. The failure count and lockout level are not changed.
 */
package com.security.applock.vault.ui.activity;

import android.widget.ImageView;

import com.security.applock.vault.R;

import java.util.Iterator;

class NumberUnlockResetRunnable implements Runnable {
    final NumberUnlockActivity activity;


    NumberUnlockResetRunnable(NumberUnlockActivity numberUnlockActivity) {
        this.activity = numberUnlockActivity;
    }

    @Override
    public void run() {
        Iterator<ImageView> it = this.activity.pointViews.iterator();
        while (it.hasNext()) {
            it.next().setImageResource(R.drawable.num_point);
        }
        this.activity.inputLocked = false;
    }
}
