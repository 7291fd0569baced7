/*
 * Attached to a popup's show or hide animation so visibility changes at the right edge of it:
 * visible before a show animation's first frame, gone (taking no layout space) only after a hide
 * animation finishes. Any other mode leaves visibility alone.
 */
package com.security.applock.vault.ui.animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows or hides a popup around its animation: mode 0 makes the view visible when the animation
 * starts, mode 1 removes it when the animation ends.
 */
public class PopAnimationListener implements Animation.AnimationListener {

    private final View view;
    private final int mode;

    public PopAnimationListener(View view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (mode == 0) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (mode == 1) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
