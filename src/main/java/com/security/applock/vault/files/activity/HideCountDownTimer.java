/*
 * Runs a countdown that ignores its ticks and calls the hiding screen's onHideTimeout once the
 * full duration passes; the caller sets both the length and the interval.
 */
package com.security.applock.vault.files.activity;

import android.os.CountDownTimer;

class HideCountDownTimer extends CountDownTimer {
    final BaseHideActivity activity;

    HideCountDownTimer(BaseHideActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        activity.onHideTimeout();
    }
}
