/*
 * Supplies a wheel view with its texts. The item count is the length of SecretConfig.wheelItems,
 * and each label is the result of config.getString for the entry at the requested index.
 */
package com.security.applock.vault.ui.activity;

import android.content.Context;

import com.security.applock.vault.widget.adapter.AbstractWheelAdapter;

class SecretConfigAdapter extends AbstractWheelAdapter {

    final SecretConfig config;

    SecretConfigAdapter(SecretConfig secretConfig, Context ctx) {
        super(ctx);
        this.config = secretConfig;
    }

    @Override
    public int getItemsCount() {
        return SecretConfig.wheelItems.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // The index must be between 0 and wheelItems.length - 1; getItemsCount reports that bound
        // to the wheel.
        return this.config.getString(SecretConfig.wheelItems[index]);
    }

}
