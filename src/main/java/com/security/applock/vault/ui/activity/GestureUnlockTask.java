/*
 * Clears the gesture unlock screen's drawn pattern when run, so it can be posted as a delayed
 * reset.
 */
package com.security.applock.vault.ui.activity;

class  GestureUnlockTask implements Runnable {
    final GestureUnlockActivity activity;
    
    
    GestureUnlockTask(GestureUnlockActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.lockPatternView.clearPattern();
    }
}
