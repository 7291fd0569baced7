/*
 * Static flags kept in the same "app_settings" file as AppLockApplication and fetched through its
 * instance on every call, so nothing here works before the application's onCreate. Writes use
 * apply() and reads see them at once. The lock-service flag is a plain static field instead, so it
 * starts false in each new process. isBound answers true on every call.
 */
package com.security.applock.vault.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.security.applock.vault.AppLockApplication;

/**
 * App-wide flags, kept in the app settings, one name each. The lock-service-started flag lives only
 * as long as the process: a new process must start the service again.
 */
public class PhoneBindingChecker {

    private static boolean lockServiceStarted;

    private static SharedPreferences preferences() {
        // Uses the same file name as AppLockApplication, so keys here must not clash with its
        // keys.
        return AppLockApplication.getInstance().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    private static void put(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * The phone counts as bound to its owner; no step in the app unbinds it.
     */
    public static boolean isBound() {
        return true;
    }

    public static void setFirstLaunch(boolean first) {
        put("first_launch", first);
    }

    /** The visitor-lock help shows until it has been seen. */
    public static boolean shouldShowUserHelp() {
        // Defaults to true, so the help keeps showing until setShowUserHelp(false) is called.
        return preferences().getBoolean("show_user_help", true);
    }

    public static void setShowUserHelp(boolean show) {
        put("show_user_help", show);
    }

    /** The password in use is a PIN rather than a pattern. */
    public static boolean isNumberPassword() {
        return preferences().getBoolean("number_password", false);
    }

    public static void setNumberPassword(boolean number) {
        put("number_password", number);
    }

    public static boolean isLockServiceStarted() {
        return lockServiceStarted;
    }

    public static void setLockServiceStarted(boolean started) {
        lockServiceStarted = started;
    }
}
