/*
 * Starts a gesture lockout by clearing and disabling the pattern view and running a one-second
 * countdown timer for the lockout length. When the activity asks to restore an earlier lockout,
 * only the time left since the saved lock time is counted.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.ads.LogUtil;

import java.util.Date;

class GestureCheckLockoutTask implements Runnable {
    final GestureCheckActivity activity;
    
    GestureCheckLockoutTask(GestureCheckActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {

        LogUtil.logError("devlog", "errorCounterrorCounterrorCounterrorCounterrorCounterrorCount:" + activity.lockoutIndex);
        activity.lockPatternView.clearPattern();
        activity.lockPatternView.setEnabled(false);
        long diff = 0;
        if (activity.restoreLockout) {
            // Continue an earlier lockout with only the time still left of it
            activity.restoreLockout = false;
            long elapsed = (new Date()).getTime()
                    - activity.settings.getLastCheckLockTime();
            // If the saved lockout has already run out, diff stays 0 and the timer finishes at
            // once. For example, a 30 s lockout with 10 s elapsed gives 20000 ms.
            long lockoutMillis = activity.settings.getCheckLockSeconds() * 1000;
            if (elapsed < lockoutMillis) {
                diff = lockoutMillis - elapsed;
            }
        } else {
            // The duration for the current lockout step, plus one millisecond.
            diff = activity.lockoutDurations[activity.lockoutIndex] + 1;
        }
        LogUtil.logError("devlog", "attemptLockout处理:" + diff);
        activity.countDownTimer = new LockoutTimer(this, diff,
                1000L);
        activity.countDownTimer.start();
    }
}
