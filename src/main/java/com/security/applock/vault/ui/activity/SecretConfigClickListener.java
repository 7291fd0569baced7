/*
 * A click on the attached view asks the SecretConfig to show its option dialog; the clicked view
 * itself is not read.
 */
package com.security.applock.vault.ui.activity;

import android.view.View;

class SecretConfigClickListener implements View.OnClickListener {

    final SecretConfig config;

    SecretConfigClickListener(SecretConfig secretConfig) {
        this.config = secretConfig;
    }

    @Override
    public void onClick(View view) {
        this.config.showOptionDialog();
    }
}
