/*
 * When its radio button becomes checked, saves option 0 in the config's preferences, closes the
 * option dialog and copies the button's label into optionText.
 */
package com.security.applock.vault.ui.activity;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class SecretConfigOption0Listener implements CompoundButton.OnCheckedChangeListener {
    final SecretConfig config;

    final RadioButton option0;

    SecretConfigOption0Listener(SecretConfig secretConfig, RadioButton radioButton) {
        this.config = secretConfig;
        this.option0 = radioButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the change to checked does anything; the false callback a radio button gets when
        // another is chosen is ignored.
        if (isChecked) {
            this.config.preferences.setOption(0);
            this.config.optionDialog.dismiss();
            this.config.optionText.setText(this.option0.getText());
        }
    }
}
