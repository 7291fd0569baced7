/*
 * Clears the gesture creation screen's pattern view when run. The creation listener removes it as
 * a pending callback when a stroke starts or the pattern clears.
 */
package com.security.applock.vault.ui.activity;

class GestureCreateClearTask implements Runnable {
    final GestureCreateActivity activity;
    
    GestureCreateClearTask(GestureCreateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        this.activity.lockPatternView.clearPattern();
    }
}
