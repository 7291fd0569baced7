/*
 * Static page that puts the privacy policy title and text into the shared text-page layout and
 * closes on Back.
 */
package com.security.applock.vault.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.ui.BaseActivity;

/**
 * The privacy policy text.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.main_privacy_title);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.main_privacy_text);
    }

    @Override
    public void onClickEvent(View v) {
        // Back finishes the page, but super.onClickEvent still runs for this click and every other
        // click.
        if (v.getId() == R.id.btn_back) {
            finish();
        }
        super.onClickEvent(v);
    }
}
