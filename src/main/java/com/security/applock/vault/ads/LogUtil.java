/*
 * Forwards a tag and message to Android's Log at info, debug or error level.
 */
package com.security.applock.vault.ads;

import android.util.Log;

public class LogUtil {
    public static void logInfo(String tag, String log) {
        Log.i(tag, log);
    }

    public static void logDebug(String tag, String log) {
        Log.d(tag, log);
    }

    public static void logError(String tag, String log) {
        Log.e(tag, log);
    }
}
