/*
 * Each constant pairs the right button's label resource with whether it can be pressed; a Disabled
 * constant keeps the label but sets enabled to false.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.R;

/**
 * What the right button of the pattern create screen does in a stage.
 */
enum ButtonAction {
    Continue(R.string.lock_continue, true),
    ContinueDisabled(R.string.lock_continue, false),
    Confirm(R.string.lock_confirm, true),
    ConfirmDisabled(R.string.lock_confirm, false),
    Ok(R.string.lock_ok, true);

    final int textResId;
    final boolean enabled;

    ButtonAction(int textResId, boolean enabled) {
        this.textResId = textResId;
        this.enabled = enabled;
    }
}
