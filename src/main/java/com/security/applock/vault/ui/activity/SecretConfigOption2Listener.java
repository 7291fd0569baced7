/*
 * When its radio button becomes checked, saves option 2 in the config's preferences, closes the
 * option dialog and copies the button's text into optionText.
 */
package com.security.applock.vault.ui.activity;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class SecretConfigOption2Listener implements CompoundButton.OnCheckedChangeListener {
    final SecretConfig config;

    final RadioButton option2;

    SecretConfigOption2Listener(SecretConfig secretConfig, RadioButton radioButton) {
        this.config = secretConfig;
        this.option2 = radioButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the move to checked acts; the call with isChecked false, when another button takes
        // over, does nothing.
        if (isChecked) {
            this.config.preferences.setOption(2);
            this.config.optionDialog.dismiss();
            this.config.optionText.setText(this.option2.getText());
        }
    }
}
