/*
 * Moves the pattern creation screen through its stages as patterns are drawn. In the entry stages
 * a pattern of four or more cells is copied as the chosen pattern, and shorter ones set the
 * too-short stage. In the confirm stage the new pattern must equal the chosen one, which gives
 * either the confirmed or the confirm-wrong stage. Any other stage throws, so patterns must only
 * arrive while one of these stages is shown.
 */
package com.security.applock.vault.ui.activity;

import com.security.applock.vault.R;
import com.security.applock.vault.ui.widget.GesturePatternListener;
import com.security.applock.vault.ui.widget.PatternCell;

import java.util.ArrayList;
import java.util.List;

class GestureCreateListener implements GesturePatternListener {
    final GestureCreateActivity activity;
    
    GestureCreateListener(GestureCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternCellAdded(List<PatternCell> pattern) {
    }

    @Override
    public void onPatternStart() {
        // Cancelling the pending clear first keeps it from wiping the stroke that has just
        // started.
        activity.lockPatternView.removeCallbacks(activity.clearPatternRunnable);
        this.showInProgressHint();
    }
    
    private void showInProgressHint() {
        activity.messageText.setText(R.string.lockpattern_recording_inprogress);
        activity.resetButton.setEnabled(false);
        activity.rightButton.setEnabled(false);
    }

    @Override
    public void onPatternDetected(List<PatternCell> pattern) {
        if (pattern == null)
            return;
        // The confirm stage needs chosenPattern from an earlier valid first choice; without it an
        // exception is thrown.
        if (activity.uiStage == GestureCreateStage.NeedToConfirm) {
            if (activity.chosenPattern == null)
                throw new IllegalStateException(
                        "null chosen pattern in stage 'need to confirm");
            // List equality is order-sensitive, so the same cells in another order count as wrong.
            if (activity.chosenPattern.equals(pattern)) {
                activity.applyStage(GestureCreateStage.ChoiceConfirmed);
            } else {
                activity.applyStage(GestureCreateStage.ConfirmWrong);
            }
        } else if (activity.uiStage == GestureCreateStage.Introduction
                || activity.uiStage == GestureCreateStage.ChoiceTooShort
                || activity.uiStage == GestureCreateStage.ConfirmWrong) {
            if (pattern.size() < 4) {
                activity.applyStage(GestureCreateStage.ChoiceTooShort);
            } else {
                // A copy is kept so that later changes to the passed list do not alter the chosen
                // pattern.
                activity.chosenPattern = new ArrayList<PatternCell>(pattern);
                activity.applyStage(GestureCreateStage.FirstChoiceValid);
            }
        } else {
            throw new IllegalStateException("Unexpected stage "
                    + activity.uiStage + " when " + "entering the pattern.");
        }
    }

    @Override
    public void onPatternCleared() {
        activity.lockPatternView.removeCallbacks(activity.clearPatternRunnable);
    }
}
