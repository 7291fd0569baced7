/*
 * Clears the drawn pattern on the gesture check screen; it is posted with a delay after a wrong
 * attempt below five errors.
 */
package com.security.applock.vault.ui.activity;

class GestureCheckResetTask implements Runnable {
    final GestureCheckActivity activity;
    
    GestureCheckResetTask(GestureCheckActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
          activity.lockPatternView.clearPattern();
    }
}
