/*
 * Handler of the tips lock activity; 400 is the message code the tips listeners remove from its
 * queue, and handling that or any other code changes nothing.
 */
package com.security.applock.vault.ui.activity;

import android.os.Handler;
import android.os.Message;

class TipsHandler extends Handler {
    final TipsLockActivity activity;

    TipsHandler(TipsLockActivity tipsLockActivity) {
        this.activity = tipsLockActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 400:
                if (this.activity.dialog != null) {
                    return;
                }
                return;
            default:
                return;
        }
    }
}
