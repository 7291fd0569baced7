/*
 * Finishes the given preview activity when run, so closing that screen can be handed off as a
 * Runnable.
 */
package com.security.applock.vault.files.activity;

class FinishActivityRunnable implements Runnable {
    final BasePreViewActivity activity;

    FinishActivityRunnable(BasePreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
