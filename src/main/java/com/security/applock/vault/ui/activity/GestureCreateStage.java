/*
 * Each stage bundles the header text, the left and right button actions, and whether the pattern
 * view takes a drawing. Stages with a choice already made, and the help screen, turn drawing off,
 * so the screen can only move on through a button. Stages that wait for a drawing keep the right
 * button disabled.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.R;

/**
 * The stages of creating a pattern, with the header, the two buttons and whether drawing is
 * accepted in each. Saved by ordinal: keep the order.
 */
enum GestureCreateStage {
    Introduction(R.string.lock_pattern_intro, FooterAction.Cancel, ButtonAction.ContinueDisabled, true),
    HelpScreen(R.string.lock_pattern_help, FooterAction.Gone, ButtonAction.Ok, false),
    /**
     * A short pattern offers Retry and can be redrawn at once, but Continue stays off.
     */
    ChoiceTooShort(R.string.lock_pattern_too_short, FooterAction.Retry, ButtonAction.ContinueDisabled, true),
    FirstChoiceValid(R.string.lock_pattern_recorded, FooterAction.Retry, ButtonAction.Continue, false),
    NeedToConfirm(R.string.lock_pattern_confirm, FooterAction.Cancel, ButtonAction.ConfirmDisabled, true),
    /**
     * A mismatch keeps Cancel rather than Retry, and drawing stays on to try the confirm step
     * again.
     */
    ConfirmWrong(R.string.lock_pattern_mismatch, FooterAction.Cancel, ButtonAction.ConfirmDisabled, true),
    ChoiceConfirmed(R.string.lock_pattern_done, FooterAction.Cancel, ButtonAction.Confirm, false);

    final int headerMessage;
    final FooterAction footerAction;
    final ButtonAction buttonAction;
    final boolean patternEnabled;

    GestureCreateStage(int headerMessage, FooterAction footerAction, ButtonAction buttonAction,
                       boolean patternEnabled) {
        this.headerMessage = headerMessage;
        this.footerAction = footerAction;
        this.buttonAction = buttonAction;
        this.patternEnabled = patternEnabled;
    }
}
