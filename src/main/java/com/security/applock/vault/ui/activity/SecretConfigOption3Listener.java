/*
 * When its radio button becomes checked, saves option 3 in the config's preferences, closes the
 * option dialog and shows that button's label in optionText.
 */
package com.security.applock.vault.ui.activity;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class SecretConfigOption3Listener implements CompoundButton.OnCheckedChangeListener {
    final SecretConfig config;

    final RadioButton option3;

    SecretConfigOption3Listener(SecretConfig secretConfig, RadioButton radioButton) {
        this.config = secretConfig;
        this.option3 = radioButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The unchecked notification sent when another option is picked is ignored, so the setting
        // is written once per choice.
        if (isChecked) {
            this.config.preferences.setOption(3);
            this.config.optionDialog.dismiss();
            this.config.optionText.setText(this.option3.getText());
        }
    }
}
