/*
 * When its radio button becomes checked, saves option 1 in the config's preferences, closes the
 * option dialog and shows that button's label in optionText.
 */
package com.security.applock.vault.ui.activity;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class SecretConfigOption1Listener implements CompoundButton.OnCheckedChangeListener {
    final SecretConfig config;
    final RadioButton option1;

    SecretConfigOption1Listener(SecretConfig secretConfig, RadioButton radioButton) {
        this.config = secretConfig;
        this.option1 = radioButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A change to unchecked, for example when another option is picked, goes past this block
        // and does nothing.
        if (isChecked) {
            this.config.preferences.setOption(1);
            this.config.optionDialog.dismiss();
            this.config.optionText.setText(this.option1.getText());
        }
    }
}
