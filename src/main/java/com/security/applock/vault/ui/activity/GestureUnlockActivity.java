/*
 * Builds the unlock screen on LockScreenActivity with a lockout task, so wrong patterns are
 * counted and intruders recorded. The pattern view reports to this activity. clearRunnable is
 * posted after a wrong pattern, and starting or clearing a drawing cancels it so a late clear
 * never wipes new input. initUnlock's icon is handed to a pre-draw listener on the root view
 * before the first frame.
 */
package com.security.applock.vault.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import com.security.applock.vault.R;
import com.security.applock.vault.ads.ToastUtil;
import com.security.applock.vault.ui.widget.DisplayMode;
import com.security.applock.vault.ui.widget.GesturePatternListener;
import com.security.applock.vault.ui.widget.LockPatternView;
import com.security.applock.vault.ui.widget.PatternCell;

import java.util.List;

/**
 * The pattern lock screen over a locked app (extra LockService.EXTRA_PACKAGE), on the app's blurred
 * icon. The right pattern lets the app through; wrong ones count as on the owner check.
 */
public class GestureUnlockActivity extends LockScreenActivity implements GesturePatternListener {

    LockPatternView lockPatternView;
    private final Runnable clearRunnable = new GestureUnlockTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLockScreen sets the layout, so the view lookups must come after it.
        initLockScreen(R.layout.activity_gesture_lock, new GestureLockoutRunnable(this));
        lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
        lockPatternView.setOnPatternListener(this);
        lockPatternView.setTactileFeedbackEnabled(true);
        backgroundView.getViewTreeObserver().addOnPreDrawListener(new BlurPreDrawListener(this, initUnlock()));
    }

    /** Blurs by shrinking to an eighth and stretching back with filtering. */
    static Bitmap blurBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For example, a 96x96 icon shrinks to 12x12 and stretches back to 96x96; Math.max keeps
        // sides under 8 pixels at 1.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / 8), Math.max(1, height / 8), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }

    void setBlurredBackground(Bitmap bitmap, View view) {
        view.setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void onPatternStart() {
        // A pending clear from the last wrong pattern is dropped so it cannot erase the pattern
        // now being drawn.
        handler.removeCallbacks(clearRunnable);
    }

    @Override
    public void onPatternCleared() {
        handler.removeCallbacks(clearRunnable);
    }

    @Override
    public void onPatternCellAdded(List<PatternCell> pattern) {
    }

    /**
     * Patterns shorter than 4 cells are refused without counting, as on the owner check.
     */
    @Override
    public void onPatternDetected(List<PatternCell> pattern) {
        // A right pattern marks the view correct and lets the app through at once, skipping the
        // counter.
        if (lockSettings.getLockPatternUtils().checkPattern(pattern)) {
            lockPatternView.setDisplayMode(DisplayMode.Correct);
            onUnlocked();
            return;
        }
        lockPatternView.setDisplayMode(DisplayMode.Wrong);
        if (pattern.size() < 4) {
            ToastUtil.showToast(R.string.password_short);
            // failedAttempts does not change here; the wrong pattern only clears after 2 s.
            handler.postDelayed(clearRunnable, 2000);
            return;
        }
        onWrongPassword(clearRunnable);
        // On the fifth wrong try onWrongPassword has already posted the lockout task, so drawing
        // is turned off until then.
        if (failedAttempts >= 5) {
            lockPatternView.setEnabled(false);
        }
    }
}
