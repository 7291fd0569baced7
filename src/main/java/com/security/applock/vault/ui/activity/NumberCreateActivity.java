/*
 * Two-step PIN setup. onPinEntered holds the first entry in firstPin and asks for it again. A
 * match saves the PIN, marks a password as set, clears the first-launch flag and opens the main
 * screen. A mismatch drops the first entry so the next PIN starts over. The visible num_change
 * button replaces this screen with pattern creation and passes change_flag on, so both creation
 * screens stay in the same mode.
 */
package com.security.applock.vault.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.security.applock.vault.R;
import com.security.applock.vault.ads.PhoneBindingChecker;
import com.security.applock.vault.ads.ToastUtil;

/**
 * Creating a PIN: typed twice, saved when both match, after which the password type is PIN and the
 * main screen opens. Its button goes back to creating a pattern, in the same mode (extra
 * "change_flag").
 */
public class NumberCreateActivity extends LockScreenActivity {

    /**
     * null means the next PIN is a first entry; otherwise it holds the first entry awaiting
     * confirmation.
     */
    private String firstPin;
    private boolean changeFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No runnable is passed as the second argument here, unlike the check and unlock screens.
        initLockScreen(R.layout.activity_number_lock, null);
        initPad();
        changeFlag = getIntent().getBooleanExtra("change_flag", false);
        View change = findViewById(R.id.num_change);
        change.setVisibility(View.VISIBLE);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current changeFlag is passed on unchanged, and this screen is finished so
                // Back does not return to it.
                startActivity(new Intent(NumberCreateActivity.this, GestureCreateActivity.class)
                        .putExtra("change_flag", changeFlag));
                finish();
            }
        });
    }

    @Override
    void onPinEntered(String pin) {
        // clearPoints runs on every entry, whichever branch follows.
        clearPoints();
        if (firstPin == null) {
            firstPin = pin;
            tipsText.setText(R.string.lock_pin_confirm);
            return;
        }
        // Example: "1234" then "1243" differ, so firstPin goes back to null and the third entry
        // becomes a new first PIN, not a second try at confirming.
        if (!firstPin.equals(pin)) {
            // A mismatch starts over from the first PIN.
            firstPin = null;
            tipsText.setText(R.string.lock_pin_mismatch);
            return;
        }
        // The PIN is saved before the password is marked as set and before the main screen starts.
        // The first-launch flag is cleared only on this success path.
        lockSettings.getPasswordManager().savePin(pin);
        ToastUtil.showToast(R.string.password_set_success);
        lockSettings.setPasswordSet(true);
        startActivity(new Intent(this, LockMainActivity.class));
        PhoneBindingChecker.setFirstLaunch(false);
        finish();
    }
}
