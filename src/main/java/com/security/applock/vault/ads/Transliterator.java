/*
 * Makes a sort key from a label. From API 29 it uses the ICU chain Any-Latin then Latin-ASCII,
 * created once and shared under a class lock. On older systems it splits characters into base plus
 * marks (NFD) and removes the marks.
 */
package com.security.applock.vault.ads;

import android.os.Build;

import java.text.Normalizer;

/**
 * Sort keys for app labels: any script in Latin letters without accents (Han labels in pinyin),
 * so that labels of every language sort together.
 */
public class Transliterator {

    private static android.icu.text.Transliterator toLatin;

    public static String transliterate(String text) {
        // ICU's transliterators are public from Android 10; before that only the accents go.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            synchronized (Transliterator.class) {
                if (toLatin == null) {
                    toLatin = android.icu.text.Transliterator.getInstance("Any-Latin; Latin-ASCII");
                }
                return toLatin.transliterate(text);
            }
        }
        // "é" decomposes into "e" plus a combining accent, and the accent is dropped; letters of
        // other scripts pass through unchanged.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
