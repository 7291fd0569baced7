/*
 * patternToString feeds the digests in LockPatternUtils, so its output for a given pattern must
 * stay the same for saved digests to match.
 */
package com.security.applock.vault.ui.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a pattern as one digit per cell in drawing order (row * 3 + column) and reads it back.
 */
public class PatternSerializer {

    public static String patternToString(List<PatternCell> pattern) {
        StringBuilder sb = new StringBuilder(pattern.size());
        for (PatternCell cell : pattern) {
            // E.g. (0,0), (1,1), (2,2) gives "048".
            sb.append((char) ('0' + cell.getRow() * 3 + cell.getColumn()));
        }
        return sb.toString();
    }

    public static List<PatternCell> stringToPattern(String string) {
        List<PatternCell> pattern = new ArrayList<>(string.length());
        for (int i = 0; i < string.length(); i++) {
            // Each character must be '0' to '8'; anything else yields a row or column outside
            // 0..2.
            int index = string.charAt(i) - '0';
            pattern.add(PatternCell.of(index / 3, index % 3));
        }
        return pattern;
    }
}
