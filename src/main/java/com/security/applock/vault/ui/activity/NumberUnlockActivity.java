/*
 * PIN lock screen shown over another app. onCreate builds the shared lock layout and pad, then
 * runs initUnlock() and passes its result to a pre-draw listener on backgroundView. It then writes
 * a prompt that ends with the locked app's label. scaleBitmap and applyBackground are the helpers
 * that shrink a bitmap and set it as a view's background. onPinEntered unlocks on a correct PIN;
 * otherwise it locks input and hands resetRunnable to onWrongPassword.
 */
package com.security.applock.vault.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import com.security.applock.vault.R;
import com.security.applock.vault.service.AppLockService;

/**
 * The PIN lock screen over a locked app (extra LockService.EXTRA_PACKAGE), on the app's icon
 * scaled into the background.
 */
public class NumberUnlockActivity extends LockScreenActivity {

    /** Follows the PIN prompt: names the app to open. */
    String tipsSuffix;
    private final Runnable resetRunnable = new NumberUnlockResetRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLockScreen(R.layout.activity_number_lock, new NumberUnlockLockoutRunnable(this));
        initPad();
        // initUnlock() runs before the listener is built. The listener is attached to
        // backgroundView's tree observer, so it acts just before that view draws.
        backgroundView.getViewTreeObserver().addOnPreDrawListener(new NumberUnlockPreDrawListener(this, initUnlock()));
        // lockPackage is read only after initUnlock() has run.
        tipsSuffix = getString(R.string.lock_unlock_suffix, AppLockService.labelOf(this, lockPackage));
        tipsText.setText(getString(R.string.num_create_text_01) + tipsSuffix);
    }

    /** A quarter-size copy, which the background stretches into a soft picture. */
    static Bitmap scaleBitmap(Bitmap bitmap) {
        // Example: 1080×1920 becomes 270×480. Math.max keeps each side at least 1, so a 3×2 bitmap
        // becomes 1×1 rather than 0×0, which createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 4), Math.max(1, bitmap.getHeight() / 4), true);
    }

    void applyBackground(Bitmap bitmap, View view) {
        // Giving the drawable the resources lets it scale by the screen density.
        view.setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    void onPinEntered(String pin) {
        if (lockSettings.getLockPatternUtils().checkPin(pin)) {
            onUnlocked();
            return;
        }
        // Set before onWrongPassword is called, as in NumberCheckActivity.
        inputLocked = true;
        onWrongPassword(resetRunnable);
    }
}
