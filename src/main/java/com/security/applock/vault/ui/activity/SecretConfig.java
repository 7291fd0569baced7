/*
 * Settings screen with two choices kept in AppPreferences. A WheelView over the wheelItems strings
 * starts at the stored position. That position is saved in onPause, so it is kept however the
 * screen is left. A row shows the current OPTIONS string, and tapping it opens a dialog of five
 * radio buttons. The listener classes receive this activity and reach preferences, optionDialog
 * and optionText through it.
 */
package com.security.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.ads.AppPreferences;
import com.security.applock.vault.ui.BaseActivity;
import com.security.applock.vault.widget.WheelView;

/**
 * A one-time configuration screen: a wheel of presets and a choice of five options, both stored
 * in AppPreferences (the wheel's item when the screen is left).
 */
public class SecretConfig extends BaseActivity {

    /**
     * String resource ids in wheel order; the stored pref_secret_wheel value is an index into this
     * array.
     */
    static int[] wheelItems = {R.string.main_secret_wheel_0, R.string.main_secret_wheel_1,
            R.string.main_secret_wheel_2, R.string.main_secret_wheel_3, R.string.main_secret_wheel_4};
    /**
     * Indexed by preferences.getOption(), so that value must lie in 0..4 or the lookups here and
     * in showOptionDialog throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] OPTIONS = {R.string.main_secret_option_0, R.string.main_secret_option_1,
            R.string.main_secret_option_2, R.string.main_secret_option_3, R.string.main_secret_option_4};
    AppPreferences preferences;
    /**
     * Replaced by a new dialog on every showOptionDialog call.
     */
    Dialog optionDialog;
    TextView optionText;
    private WheelView wheel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_config);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.main_secret_title);
        preferences = new AppPreferences(this);
        wheel = (WheelView) findViewById(R.id.wv_secret);
        wheel.setViewAdapter(new SecretConfigAdapter(this, this));
        // Starts at the stored position, or 0 when none is stored.
        wheel.setCurrentItem(preferences.getInt(R.string.pref_secret_wheel, 0), false);
        wheel.addChangingListener(new SecretConfigWheelChangeListener(this));
        wheel.addSelectListener(new SecretConfigWheelItemListener(this));
        wheel.addScrollingListener(new SecretConfigWheelScrollingListener(this));
        optionText = (TextView) findViewById(R.id.tv_option);
        // Shows the stored option's text when the screen opens.
        optionText.setText(OPTIONS[preferences.getOption()]);
        findViewById(R.id.layout_option).setOnClickListener(new SecretConfigClickListener(this));
    }

    void showOptionDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_secret_option, null);
        // Button i matches OPTIONS[i], and each listener receives its own button.
        RadioButton[] radios = {(RadioButton) view.findViewById(R.id.rb_option_0),
                (RadioButton) view.findViewById(R.id.rb_option_1), (RadioButton) view.findViewById(R.id.rb_option_2),
                (RadioButton) view.findViewById(R.id.rb_option_3), (RadioButton) view.findViewById(R.id.rb_option_4)};
        // The current option is checked before the listeners are attached, so it does not close
        // the dialog.
        radios[preferences.getOption()].setChecked(true);
        radios[0].setOnCheckedChangeListener(new SecretConfigOption0Listener(this, radios[0]));
        radios[1].setOnCheckedChangeListener(new SecretConfigOption1Listener(this, radios[1]));
        radios[2].setOnCheckedChangeListener(new SecretConfigOption2Listener(this, radios[2]));
        radios[3].setOnCheckedChangeListener(new SecretConfigOption3Listener(this, radios[3]));
        radios[4].setOnCheckedChangeListener(new SecretConfigOption4Listener(this, radios[4]));
        // A fresh view and dialog are built on every call, so the radio states always start from
        // the stored option.
        optionDialog = new AlertDialog.Builder(this).setView(view).create();
        optionDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving in onPause covers Back, Home and any screen placed on top. Both steps are needed:
        // put stages the value and commit stores it.
        preferences.put(R.string.pref_secret_wheel, wheel.getCurrentItem());
        preferences.commit();
    }

    @Override
    public void onClickEvent(View v) {
        // Back finishes the screen; onPause then still saves the wheel.
        if (v.getId() == R.id.btn_back) {
            finish();
        }
        super.onClickEvent(v);
    }
}
