/*
 * Holds the coordinates that ActionView morphs between index by index, so every action needs the
 * same number of floats.
 */
package com.security.applock.vault.ui.widget.actionview;

/**
 * An icon for ActionView: three line segments (x1, y1, x2, y2 each, in a 0..1 box). A segment of
 * length 0 draws a dot.
 */
public abstract class Action {

    final float[] lines;

    protected Action(float[] lines) {
        this.lines = lines;
    }
}
