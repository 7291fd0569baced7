/*
 * Counts down a gesture lockout. Each second it shows the seconds left in the tips text, and when
 * time is up it enables the pad again. It reads and writes the activity's fields through the
 * runnable that started it.
 */
package com.security.applock.vault.ui.activity;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.security.applock.vault.R;
import com.security.applock.vault.ads.LogUtil;

class GestureLockoutTimer extends CountDownTimer {

    final GestureLockoutRunnable gestureLockoutRunnable;

    GestureLockoutTimer(GestureLockoutRunnable runnable, long millisInFuture,
            long countDownInterval) {
        super(millisInFuture, countDownInterval);

        gestureLockoutRunnable = runnable;
    }

    @Override
    public void onFinish() {

        gestureLockoutRunnable.activity.lockPatternView.setEnabled(true);

        // The failure count starts again from zero after every finished lockout.
        gestureLockoutRunnable.activity.failedAttempts = 0;

        // Each finished lockout moves the level up by one, so the next fresh lockout reads the
        // next lockoutDurations entry; the sequence 3, 4 then wraps to 0.
        gestureLockoutRunnable.activity.lockoutLevel = (gestureLockoutRunnable.activity.lockoutLevel + 1);
        if (gestureLockoutRunnable.activity.lockoutLevel > 4) {
            gestureLockoutRunnable.activity.lockoutLevel = 0;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // One is taken off the whole seconds left: 5,400 ms gives 5 - 1 = 4 shown. At 1,999 ms the
        // value is 0, and the plain tip returns.
        int second = (int) (millisUntilFinished / 1000) - 1;
        gestureLockoutRunnable.activity.remainingSeconds = second;
        LogUtil.logError("robin", "\u8fd8\u6709:" + gestureLockoutRunnable.activity.remainingSeconds);
        if (second > 0) {
            String message = String.format(gestureLockoutRunnable.activity.getResources()
                            .getString(R.string.password_time),
                    second);
            gestureLockoutRunnable.activity.tipsText.setText(message);
        } else {
            // At zero or below, the count is replaced by the default gesture tip shown in white.
            gestureLockoutRunnable.activity.tipsText.setText(R.string
                    .password_gestrue_tips);
            gestureLockoutRunnable.activity.tipsText.setTextColor(Color.WHITE);
        }
    }

}
