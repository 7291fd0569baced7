/*
 * Each constant pairs the left button's label resource with whether it can be pressed; Gone has no
 * label, since Android never gives 0 as a resource id.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.R;

/**
 * What the left (footer) button of the pattern create screen does in a stage.
 */
enum FooterAction {
    Cancel(R.string.lock_cancel, true),
    Retry(R.string.lock_retry, true),
    Gone(0, false);

    final int textResId;
    final boolean enabled;

    FooterAction(int textResId, boolean enabled) {
        this.textResId = textResId;
        this.enabled = enabled;
    }
}
