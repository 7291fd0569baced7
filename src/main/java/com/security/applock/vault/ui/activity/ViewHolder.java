/*
 * Caches the views of one Wi-Fi lock row, so WifiLockAdapter looks them up once per inflated view
 * and rebinds them when the row is reused.
 */
package com.security.applock.vault.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.security.applock.vault.ui.widget.SwitchButton;

class ViewHolder {
    final WifiLockAdapter adapter;
    View checkView;
    SwitchButton switchButton;
    View showLayout;
    TextView ssidText;
    TextView nameText;
    TextView seeText;

    /**
     * editLayout is shown by a long press and hidden again on rebind or on the next click.
     */
    View editLayout;
    View editButton;
    View deleteButton;

    View itemLayout;

    ViewHolder(WifiLockAdapter adapter) {
        this.adapter = adapter;
    }
}
