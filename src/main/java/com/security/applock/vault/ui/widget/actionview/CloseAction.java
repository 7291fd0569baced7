/*
 * Both diagonals span the middle half of the box, 0.25 to 0.75 on each axis.
 */
package com.security.applock.vault.ui.widget.actionview;

/**
 * A cross (its third segment is a dot at the centre).
 */
public class CloseAction extends Action {

    public CloseAction() {
        super(new float[]{0.25f, 0.25f, 0.75f, 0.75f, 0.5f, 0.5f, 0.5f, 0.5f, 0.75f, 0.25f, 0.25f, 0.75f});
    }
}
