/*
 * Each dot is a zero-length segment at x 0.5, made round by ActionView's round stroke cap.
 */
package com.security.applock.vault.ui.widget.actionview;

/**
 * Three dots, one above the other.
 */
public class MoreAction extends Action {

    public MoreAction() {
        super(new float[]{0.5f, 0.2f, 0.5f, 0.2f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.8f, 0.5f, 0.8f});
    }
}
