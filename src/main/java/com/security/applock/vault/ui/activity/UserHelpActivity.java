/*
 * One-time explanation of the visitor lock, shown in the shared text-page layout. Its start button
 * clears the show-help flag and opens ChooseAppsActivity in visitor mode, finishing this page.
 * Back simply finishes it.
 */
package com.security.applock.vault.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.ads.PhoneBindingChecker;
import com.security.applock.vault.ui.BaseActivity;

/**
 * Explains the visitor lock once; its button marks the help as seen and goes on to choosing the
 * visitor apps.
 */
public class UserHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.lock_user);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.main_user_help_text);
        // Made visible here; other screens using activity_text_page leave it as the layout sets
        // it.
        findViewById(R.id.btn_start).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                // Cleared before ChooseAppsActivity starts, so the flag is already off whatever
                // happens next.
                PhoneBindingChecker.setShowUserHelp(false);
                Intent intent = new Intent(this, ChooseAppsActivity.class);
                // The list mode is passed as the number 3, and model_name carries the visitor lock
                // title for that screen.
                intent.putExtra("app_list_flag", 3);
                intent.putExtra("model_name", getString(R.string.lock_user));
                startActivity(intent);
                finish();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
        super.onClickEvent(v);
    }
}
