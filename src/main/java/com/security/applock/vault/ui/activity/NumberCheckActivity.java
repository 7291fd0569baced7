/*
 * Owner PIN check that guards the app itself. onCreate builds the shared lock layout and pad from
 * LockScreenActivity and reads change_flag from the intent. onPinEntered takes each finished PIN
 * and checks it through lockSettings. A wrong PIN hands resetRunnable to onWrongPassword. A right
 * PIN either leads to NumberCreateActivity to set a new password or marks the main screen unlocked
 * and opens LockMainActivity, and in both cases this screen is finished.
 */
package com.security.applock.vault.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.security.applock.vault.R;
import com.security.applock.vault.ads.PhoneBindingChecker;

/**
 * The owner check with a PIN: the right PIN opens the main screen, or with extra "change_flag"
 * leads to creating a new password.
 */
public class NumberCheckActivity extends LockScreenActivity {

    /**
     * Read once in onCreate and false when the extra is absent; it picks which branch a correct
     * PIN takes.
     */
    boolean changeFlag;
    private final Runnable resetRunnable = new NumberCheckResetRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLockScreen(R.layout.activity_number_lock, new NumberCheckLockoutRunnable(this));
        initPad();
        checkScreen = true;
        // This screen guards this app, so lockPackage is this app's own package name, taken from
        // resources.
        lockPackage = getString(R.string.package_name);
        changeFlag = getIntent().getBooleanExtra("change_flag", false);
    }

    /** As GestureCheckListener does for a pattern. */
    @Override
    void onPinEntered(String pin) {
        if (!lockSettings.getLockPatternUtils().checkPin(pin)) {
            // inputLocked is raised before onWrongPassword is called, so it is already set by the
            // time resetRunnable is handed over.
            inputLocked = true;
            onWrongPassword(resetRunnable);
            return;
        }
        if (changeFlag) {
            startActivity(new Intent(this, NumberCreateActivity.class).putExtra("change_flag", true));
        } else {
            // Visitor mode is switched off only when it is on and PhoneBindingChecker.isBound() is
            // true; otherwise it is left as it is.
            if (lockSettings.isVisitorModeEnabled() && PhoneBindingChecker.isBound()) {
                lockSettings.setVisitorModeEnabled(false);
            }
            lockSettings.setMainUnlocked(true);
            startActivity(new Intent(this, LockMainActivity.class));
        }
        // Both branches end here, so the check screen leaves the back stack and Back from the next
        // screen does not return to it.
        finish();
    }
}
