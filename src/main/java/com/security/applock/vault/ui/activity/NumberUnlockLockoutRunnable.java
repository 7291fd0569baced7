/*
 * Starts a number-unlock lockout. Input is blocked through inputLocked, the lock length is worked
 * out, and the started NumberUnlockLockoutTimer is stored on the activity as lockoutTimer.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.ads.LogUtil;

import java.util.Date;

class NumberUnlockLockoutRunnable implements Runnable {
    final NumberUnlockActivity activity;


    NumberUnlockLockoutRunnable(NumberUnlockActivity numberUnlockActivity) {
        this.activity = numberUnlockActivity;
    }

    @Override
    public void run() {
        this.activity.inputLocked = true;
        long attemptLockDuration;
        if (this.activity.lockoutPending) {
            // continue a lockout that started earlier with the time that is left of it
            this.activity.lockoutPending = false;
            Date now = new Date();
            // A resumed lockout reads getLastLockTime and getLockSeconds. Example: a 30 s lock
            // with 40,000 ms elapsed gives 0, so the timer finishes at once and input reopens.
            long elapsed = now.getTime() - this.activity.lockSettings.getLastLockTime();
            if (elapsed < this.activity.lockSettings.getLockSeconds() * 1000) {
                attemptLockDuration = (this.activity.lockSettings.getLockSeconds() * 1000) - elapsed;
            } else {
                attemptLockDuration = 0;
            }
        } else {
            // A fresh lockout uses the table entry for lockoutLevel plus 1 ms; the timer keeps the
            // level between 0 and 4.
            attemptLockDuration = this.activity.lockoutDurations[this.activity.lockoutLevel] + 1;
        }
        LogUtil.logError("robin", "attemptLockout\u5904\u7406:" + attemptLockDuration);
        this.activity.lockoutTimer = new NumberUnlockLockoutTimer(this, attemptLockDuration, 1000).start();
    }
}
