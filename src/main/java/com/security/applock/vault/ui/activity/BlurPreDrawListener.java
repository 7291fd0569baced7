/*
 * Blurs a drawable into the gesture unlock screen's background view just before that view is
 * drawn, then stops listening so the blur is built once.
 */
package com.security.applock.vault.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

class BlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final GestureUnlockActivity activity;
    final Drawable drawable;
    
    BlurPreDrawListener(GestureUnlockActivity activity, Drawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }
    
    @Override
    public boolean onPreDraw() {
        // Unregistering first keeps this one-shot; otherwise every later frame would rebuild and
        // re-blur the bitmap.
        activity.backgroundView.getViewTreeObserver()
                .removeOnPreDrawListener(this);
        activity.backgroundView.buildDrawingCache();
        Bitmap bmp = activity.drawableToBitmap(drawable);
        activity.setBlurredBackground(GestureUnlockActivity.blurBitmap(bmp), activity.backgroundView);
        // Returning true lets the current draw pass go ahead.
        return true;
    }
}
