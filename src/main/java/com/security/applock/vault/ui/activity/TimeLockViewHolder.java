/*
 * Holds the child views of one time lock row, found once when the row is inflated and stored in
 * its tag, so rebinding needs no repeated findViewById lookups.
 */
package com.security.applock.vault.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.security.applock.vault.ui.widget.SwitchButton;

class TimeLockViewHolder {
    final TimeLockAdapter adapter;
    View checkButton;
    View deleteButton;
    TextView endText;
    View editButton;
    View editLayout;
    View itemLayout;
    TextView nameText;
    TextView seeText;
    View showLayout;
    TextView startText;
    SwitchButton switchButton;

    TimeLockViewHolder(TimeLockAdapter timeLockAdapter) {
        this.adapter = timeLockAdapter;
    }
}
