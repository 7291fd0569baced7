/*
 * Starts the countdown that disables the gesture pad after failed attempts. It clears and disables
 * the pattern view, works out how long the lock lasts, and stores a started GestureLockoutTimer on
 * the activity. That timer enables the pad again when it finishes.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.ads.LogUtil;

import java.util.Date;

class GestureLockoutRunnable implements Runnable {
    final GestureUnlockActivity activity;


    GestureLockoutRunnable(GestureUnlockActivity gestureUnlockActivity) {
        this.activity = gestureUnlockActivity;
    }

    @Override
    public void run() {
        this.activity.lockPatternView.clearPattern();
        this.activity.lockPatternView.setEnabled(false);
        long attemptLockDuration;
        if (this.activity.lockoutPending) {
            // continue a lockout that started earlier with the time that is left of it
            this.activity.lockoutPending = false;
            Date now = new Date();
            long elapsed = now.getTime() - this.activity.lockSettings.getLastLockTime();
            // Example: with 30 lock seconds and 12,000 ms elapsed, 18,000 ms remain; once 30,000
            // ms or more have passed the length is 0, and a CountDownTimer started with 0 goes
            // straight to onFinish.
            if (elapsed < this.activity.lockSettings.getLockSeconds() * 1000) {
                attemptLockDuration = (this.activity.lockSettings.getLockSeconds() * 1000) - elapsed;
            } else {
                attemptLockDuration = 0;
            }
        } else {
            // A fresh lockout takes the table entry for the current lockoutLevel plus 1 ms. The
            // timer keeps the level between 0 and 4, so the table needs at least five entries.
            attemptLockDuration = this.activity.lockoutDurations[this.activity.lockoutLevel] + 1;
        }

        LogUtil.logError("robin", "attemptLockout\u5904\u7406:" + attemptLockDuration);
        // The timer ticks once a second, and the activity keeps its handle in lockoutTimer.
        this.activity.lockoutTimer = new GestureLockoutTimer(this, attemptLockDuration, 1000l).start();
    }
}
