/*
 * Turns a pattern into its digit string with PatternSerializer, hashes it with Md5Util and writes
 * only the digest under its own key in a private preferences file; the PIN is hashed the same way
 * under another key. A check hashes the new input and compares digests, so the plain pattern or
 * PIN is not written here.
 */
package com.security.applock.vault.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.security.applock.vault.ads.Md5Util;
import com.security.applock.vault.ads.PhoneBindingChecker;

import java.util.List;

/**
 * The password store: the pattern and the PIN are kept as MD5 digests in the app settings. Saving
 * one also sets the password type that the check and unlock screens use.
 */
public class LockPatternUtils {

    private static final String KEY_PATTERN = "pattern_digest";
    private static final String KEY_PIN = "pin_digest";

    private final SharedPreferences preferences;

    public LockPatternUtils(Context context) {
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public void saveGesturePattern(List<PatternCell> pattern) {
        // apply saves in the background but updates the in-memory preferences at once, so a
        // checkPattern right after sees the new digest.
        preferences.edit().putString(KEY_PATTERN, Md5Util.md5(PatternSerializer.patternToString(pattern))).apply();
        PhoneBindingChecker.setNumberPassword(false);
    }

    /**
     * True when the cells, in order, are the saved pattern.
     */
    public boolean checkPattern(List<PatternCell> pattern) {
        String saved = preferences.getString(KEY_PATTERN, null);
        // False when no pattern has been saved; order counts, since the digit string follows
        // drawing order.
        return saved != null && saved.equals(Md5Util.md5(PatternSerializer.patternToString(pattern)));
    }

    public void savePin(String pin) {
        preferences.edit().putString(KEY_PIN, Md5Util.md5(pin)).apply();
        PhoneBindingChecker.setNumberPassword(true);
    }

    public boolean checkPin(String pin) {
        String saved = preferences.getString(KEY_PIN, null);
        return saved != null && saved.equals(Md5Util.md5(pin));
    }
}
