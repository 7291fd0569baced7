/*
 * Any message delivered here clears the activity's static exitPending flag, whatever its what
 * value.
 */
package com.security.applock.vault.ui.activity;

import android.os.Handler;
import android.os.Message;

class LockMainHandler extends Handler {
    final LockMainActivity activity;


    LockMainHandler(LockMainActivity lockMainActivity) {
        this.activity = lockMainActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        LockMainActivity.exitPending = false;
    }
}
