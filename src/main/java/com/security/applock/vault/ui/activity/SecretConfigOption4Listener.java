/*
 * When its radio button becomes checked, saves option 4 in the config's preferences, closes the
 * option dialog and copies the button's label into optionText.
 */
package com.security.applock.vault.ui.activity;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class SecretConfigOption4Listener implements CompoundButton.OnCheckedChangeListener {
    final SecretConfig config;

    final RadioButton option4;

    SecretConfigOption4Listener(SecretConfig secretConfig, RadioButton radioButton) {
        this.config = secretConfig;
        this.option4 = radioButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A change to unchecked does nothing, so only the newly chosen button writes the setting.
        if (isChecked) {
            this.config.preferences.setOption(4);
            this.config.optionDialog.dismiss();
            this.config.optionText.setText(this.option4.getText());
        }
    }
}
