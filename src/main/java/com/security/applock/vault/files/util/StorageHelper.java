/*
 * Decides whether media on a removable card should be left out, and finds that card's path from
 * the environment.
 */
package com.security.applock.vault.files.util;

import android.os.Build;

/**
 * The media lists leave out files on a removable SD card: from KitKat on the app cannot move them.
 */
public class StorageHelper {

    public static boolean isKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * The first removable volume the system names, or null when there is none.
     */
    public static String getExtSdCardPath() {
        String paths = System.getenv("SECONDARY_STORAGE");
        // The variable may name several volumes separated by colons: "/storage/a:/storage/b" gives
        // "/storage/a". Unset or empty gives null.
        return paths == null || paths.isEmpty() ? null : paths.split(":")[0];
    }
}
