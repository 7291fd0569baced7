/*
 * Counts down a number-check lockout. Each tick shows the seconds left. When it finishes, it
 * resets every code dot, accepts input again, sets the failure count to zero and moves the lockout
 * level up.
 */
package com.security.applock.vault.ui.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.ImageView;

import com.security.applock.vault.R;

import java.util.Iterator;

class NumberCheckLockoutTimer extends CountDownTimer {
    final NumberCheckLockoutRunnable parent;

    NumberCheckLockoutTimer(NumberCheckLockoutRunnable runnable,
                            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.parent = runnable;
    }

    @Override
    public void onFinish() {
        // Every view in pointViews is set back to the num_point image.
        Iterator<ImageView> it = this.parent.activity.pointViews.iterator();
        while (it.hasNext()) {
            it.next().setImageResource(R.drawable.num_point);
        }
        this.parent.activity.inputLocked = false;

        this.parent.activity.failedAttempts = 0;

        // The level rises by one for each finished lockout, and reaching 5 wraps it to 0, so
        // lockoutDurations is used in a cycle.
        this.parent.activity.lockoutLevel = (this.parent.activity.lockoutLevel + 1);
        if (this.parent.activity.lockoutLevel > 4) {
            this.parent.activity.lockoutLevel = 0;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 3,200 ms left gives 3 - 1 = 2 seconds shown. Under 2,000 ms the value is 0 or
        // less, and the num_create_text_01 prompt returns in white.
        int second = (int) (millisUntilFinished / 1000) - 1;
        this.parent.activity.remainingSeconds = second;
        if (second > 0) {
            String message = String.format(this.parent.activity.getResources().getString(R.string.password_time), this.parent.activity.remainingSeconds);
            this.parent.activity.tipsText.setText(message);
            return;
        }
        this.parent.activity.tipsText.setText(R.string.num_create_text_01);
        this.parent.activity.tipsText.setTextColor(Color.WHITE);
    }
}
