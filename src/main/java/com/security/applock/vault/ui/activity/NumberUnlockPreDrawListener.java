/*
 * Sets the unlock screen's background once, just before backgroundView is first drawn. It turns
 * the given drawable into a bitmap, scales it with NumberUnlockActivity.scaleBitmap and passes it
 * to applyBackground for that view.
 */
package com.security.applock.vault.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

class NumberUnlockPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final NumberUnlockActivity activity;
    final Drawable drawable;


    NumberUnlockPreDrawListener(NumberUnlockActivity numberUnlockActivity, Drawable drawable) {
        this.activity = numberUnlockActivity;
        this.drawable = drawable;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first means this runs only once; returning true lets the pending draw go
        // ahead.
        this.activity.backgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
        this.activity.backgroundView.buildDrawingCache();
        Bitmap bitmap = this.activity.drawableToBitmap(this.drawable);
        this.activity.applyBackground(NumberUnlockActivity.scaleBitmap(bitmap), this.activity.backgroundView);
        return true;
    }
}
