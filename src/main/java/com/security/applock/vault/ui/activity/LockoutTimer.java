/*
 * Counts down a gesture lockout, showing the seconds left on each tick, then re-enabling the
 * pattern view and resetting the error count when done. Each finished lockout moves lockoutIndex
 * one step on, wrapping from 4 back to 0.
 */
package com.security.applock.vault.ui.activity;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.security.applock.vault.R;

class LockoutTimer extends CountDownTimer {
    final GestureCheckLockoutTask lockoutTask;

    LockoutTimer(GestureCheckLockoutTask task, long diff, long interval) {
        super(diff, interval);
        this.lockoutTask = task;
        
    }

    @Override
    public void onFinish() {
        this.lockoutTask.activity.lockPatternView.setEnabled(true);
        this.lockoutTask.activity.errorCount = 0;
        lockoutTask.activity.lockoutIndex = lockoutTask.activity.lockoutIndex + 1;
        // The index wraps after the fifth entry: index 4 becomes 5 and then 0.
        if (lockoutTask.activity.lockoutIndex > 4) {
            lockoutTask.activity.lockoutIndex = 0;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // One second is subtracted, so 20000 ms left shows 19. At 0 or below, the normal tip text
        // returns in white.
        int second = (int) (millisUntilFinished / 1000L) - 1;
        lockoutTask.activity.remainingSeconds = second;
        if (second > 0) {
            String message = String.format(
                    lockoutTask.activity.getResources().getString(R.string.password_time), second);
            lockoutTask.activity.tipText.setText(message);
        } else {
            lockoutTask.activity.tipText.setText(R.string.password_gestrue_tips);
            lockoutTask.activity.tipText.setTextColor(Color.WHITE);
        }
    }
}
