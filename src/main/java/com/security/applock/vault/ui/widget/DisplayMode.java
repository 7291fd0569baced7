/*
 * Read by LockPatternView.onDraw each frame: Wrong only changes the colour, Animate also limits
 * how many cells show.
 */
package com.security.applock.vault.ui.widget;

/**
 * How LockPatternView shows the pattern it holds: as drawn, replayed cell by cell, or as an error.
 */
public enum DisplayMode {
    Correct,
    Animate,
    Wrong
}
