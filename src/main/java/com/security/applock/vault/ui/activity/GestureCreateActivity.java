/*
 * Runs the screen where a user draws an unlock pattern on a 3x3 grid, draws it again to confirm
 * it, and then saves it. applyStage is the one place that moves the screen between stages. It
 * stores the stage, sets the message, both buttons and grid input from that stage's fields, then
 * does any work specific to the stage. chosenPattern keeps the first drawing while the user
 * confirms it, and it is saved across recreation together with uiStage. A "more" button opens or
 * closes a popup, and a change button switches to number-based creation, passing the change flag
 * along.
 */
package com.security.applock.vault.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.R;
import com.security.applock.vault.ui.BaseActivity;
import com.security.applock.vault.ui.animation.PopAnimationListener;
import com.security.applock.vault.ui.widget.DisplayMode;
import com.security.applock.vault.ui.widget.GesturePatternListener;
import com.security.applock.vault.ui.widget.LockPatternView;
import com.security.applock.vault.ui.widget.PatternCell;
import com.security.applock.vault.ui.widget.PatternSerializer;
import com.security.applock.vault.ui.widget.actionview.ActionView;
import com.security.applock.vault.ui.widget.actionview.CloseAction;
import com.security.applock.vault.ui.widget.actionview.MoreAction;
import com.security.applock.vault.ads.PhoneBindingChecker;
import com.security.applock.vault.ads.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GestureCreateActivity extends BaseActivity {

    LockPatternView lockPatternView;
    Button rightButton;
    Button resetButton;
    protected TextView messageText;

    protected List<PatternCell> chosenPattern = null;

    /**
     * Only a starting value, because onCreate always calls applyStage, either with Introduction or
     * with the restored stage.
     */
    GestureCreateStage uiStage = GestureCreateStage.Introduction;

    private ActionView moreActionView;
    private View      popLayout;
    /**
     * Read from the "change_flag" extra in onCreate; when true, the top area is hidden and the
     * flag is passed on to NumberCreateActivity.
     */
    private boolean   changeMode;
    /**
     * Entry [r][c] holds the preview view whose id suffix is r*3+c, so [1][2] is preview_5;
     * bindPreviewViews replaces this array.
     */
    private View previewViews[][] = new View[3][3];

    /**
     * Filled in onCreate and replayed in Animate mode on the HelpScreen stage.
     */
    private final List<PatternCell> demoPattern = new ArrayList<>();

    private ScaleAnimation showAnimation;
    private ScaleAnimation hideAnimation;

    /**
     * Both animations pivot on the view's top-right corner (x at 1, y at 0, relative to itself),
     * so the popup grows out of and shrinks back into that corner over 160 ms. popLayout must
     * already be found, since each listener receives the reference when it is built.
     */
    private void initAnimations() {
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        showAnimation = new ScaleAnimation(
                0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        hideAnimation = new ScaleAnimation(
                1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);

        showAnimation.setDuration(160);
        showAnimation.setInterpolator(interpolator);
        showAnimation.setAnimationListener(new PopAnimationListener(popLayout, 0));

        hideAnimation.setDuration(160);
        hideAnimation.setInterpolator(interpolator);
        hideAnimation.setAnimationListener(new PopAnimationListener(popLayout, 1));
    }

    /**
     * The stage fields fix the message and the buttons; the switch then clears, animates or fills
     * the grid, or moves on to the next stage.
     */
    void applyStage(GestureCreateStage gesturePasswordCreateStage) {
        uiStage = gesturePasswordCreateStage;
        // This stage's header is a format string whose argument is the minimum cell count.
        if (gesturePasswordCreateStage == GestureCreateStage.ChoiceTooShort) {
            // 4 is the minimum number of cells in a pattern
            messageText.setText(getResources().getString(gesturePasswordCreateStage.headerMessage, 4));
        } else {
            messageText.setText(gesturePasswordCreateStage.headerMessage);
        }

        // A footer action of Gone hides the reset button; otherwise the stage supplies its text
        // and enabled state.
        if(uiStage.footerAction == FooterAction.Gone) {
            resetButton.setVisibility(View.GONE);
        } else {
            resetButton.setVisibility(View.VISIBLE);
            resetButton.setText(uiStage.footerAction.textResId);
            resetButton.setEnabled(uiStage.footerAction.enabled);
        }

        rightButton.setText(uiStage.buttonAction.textResId);
        rightButton.setEnabled(uiStage.buttonAction.enabled);

        if (uiStage.patternEnabled) {
            lockPatternView.enableInput();
        } else {
            lockPatternView.disableInput();
        }

        // Resetting to Correct first stops a red Wrong display from a previous stage carrying
        // over; only ChoiceTooShort sets Wrong again.
        lockPatternView.setDisplayMode(DisplayMode.Correct);
        switch (uiStage) {
            case Introduction:
                lockPatternView.clearPattern();
                break;
            case HelpScreen:
                lockPatternView.setPattern(DisplayMode.Animate, demoPattern);
                break;
            case ChoiceTooShort:
                lockPatternView.setDisplayMode(DisplayMode.Wrong);
                resetPatternDelayed();
                break;
            // Recurses at once, so when this call returns, uiStage is NeedToConfirm and the grid
            // is cleared for the second drawing.
            case FirstChoiceValid:
                applyStage(GestureCreateStage.NeedToConfirm);
                break;
            case NeedToConfirm:
                lockPatternView.clearPattern();
                break;
            // Drops the first drawing, so the next drawing is treated as a new first choice.
            case ConfirmWrong:
                chosenPattern = null;
                lockPatternView.clearPattern();
                break;
            // Saves and leaves straight away, without waiting for a button press.
            case ChoiceConfirmed:
                onPasswordSet();
                break;
        }
    }

    // shows or hides the popup menu and swaps the icon of the more button
    private void togglePopup() {
        // The current visibility picks the direction; clearAnimation stops a half-finished scale
        // before the opposite one starts.
        if(popLayout.getVisibility() == View.VISIBLE) {
            moreActionView.setAction(new MoreAction(), 1);
            popLayout.clearAnimation();
            popLayout.startAnimation(hideAnimation);
        } else {
            moreActionView.setAction(new CloseAction(), 1);
            popLayout.clearAnimation();
            popLayout.startAnimation(showAnimation);
        }
    }

    private void bindPreviewViews() {
        previewViews = new View[3][3];
        previewViews[0][0] = findViewById(R.id.gesturepwd_setting_preview_0);
        previewViews[0][1] = findViewById(R.id.gesturepwd_setting_preview_1);
        previewViews[0][2] = findViewById(R.id.gesturepwd_setting_preview_2);
        previewViews[1][0] = findViewById(R.id.gesturepwd_setting_preview_3);
        previewViews[1][1] = findViewById(R.id.gesturepwd_setting_preview_4);
        previewViews[1][2] = findViewById(R.id.gesturepwd_setting_preview_5);
        previewViews[2][0] = findViewById(R.id.gesturepwd_setting_preview_6);
        previewViews[2][1] = findViewById(R.id.gesturepwd_setting_preview_7);
        previewViews[2][2] = findViewById(R.id.gesturepwd_setting_preview_8);
    }

    /**
     * Built with this activity and posted by resetPatternDelayed to blank the grid later.
     */
    Runnable clearPatternRunnable = new GestureCreateClearTask(this);

    private void resetPatternDelayed() {
        // reset the pattern to blank if the user made too-short of a choice
        // Removing the pending task first keeps only one clear queued, so repeated too-short
        // choices clear 2000 ms after the latest one, not the first.
        lockPatternView.removeCallbacks(clearPatternRunnable);
        lockPatternView.postDelayed(clearPatternRunnable, 2000);
    }

    /**
     * Built with this activity and registered on the grid in onCreate.
     */
    protected GesturePatternListener patternListener = new GestureCreateListener(this);

    /**
     * Relies on chosenPattern holding the confirmed drawing. It stores the pattern, marks a
     * password as set, clears the first-launch flag, and opens the main lock screen. finish
     * removes this screen, so Back does not return to it.
     */
    private void onPasswordSet() {
        AppLockApplication.getInstance().getPasswordManager().saveGesturePattern(chosenPattern);
        ToastUtil.showToast(R.string.password_set_success);
        AppLockApplication.getInstance().setPasswordSet(true);
        Intent intent = new Intent(this, LockMainActivity.class);
        startActivity(intent);
        PhoneBindingChecker.setFirstLaunch(false);
        finish();
    }

    /**
     * Forwards changeMode under the same key it was read from, then closes this screen so only one
     * creation screen stays open.
     */
    private void openNumberCreate() {
        Intent intent = new Intent(this, NumberCreateActivity.class);
        intent.putExtra("change_flag", changeMode);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored by ordinal, so restoring depends on the order of the GestureCreateStage
        // constants.
        outState.putInt("uiStage", uiStage.ordinal());
        // The key is written only when a first drawing exists; onCreate treats a missing key as
        // having no pattern.
        if (chosenPattern != null) {
            outState.putString("chosenPattern", PatternSerializer.patternToString(chosenPattern));
        }
    }

    /**
     * The meaning of each button comes from the current stage's action. Any stage and action pair
     * not listed here throws IllegalStateException.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.reset_btn:
                // Retry discards the first drawing and starts again from Introduction; Cancel
                // closes the screen without saving.
                if(uiStage.footerAction == FooterAction.Retry) {
                    chosenPattern = null;
                    lockPatternView.clearPattern();
                    applyStage(GestureCreateStage.Introduction);
                } else if(uiStage.footerAction == FooterAction.Cancel) {
                    finish();
                } else {
                    throw new IllegalStateException("left footer button pressed, but stage of "
                            + uiStage + " doesn't make sense"); // must never happen
                }
                break;
            case R.id.right_btn:
                // Each right-button action is valid in only one stage: Continue in
                // FirstChoiceValid, Confirm in ChoiceConfirmed, Ok in HelpScreen.
                if(uiStage.buttonAction == ButtonAction.Continue) {
                    if (uiStage != GestureCreateStage.FirstChoiceValid) {
                        throw new IllegalStateException("expected ui stage " + GestureCreateStage.FirstChoiceValid
                                + " when button is " + ButtonAction.Continue);
                    }
                    applyStage(GestureCreateStage.NeedToConfirm);
                } else if(uiStage.buttonAction == ButtonAction.Confirm) {
                    if (uiStage != GestureCreateStage.ChoiceConfirmed) {
                        throw new IllegalStateException("expected ui stage " + GestureCreateStage.ChoiceConfirmed
                                + " when button is " + ButtonAction.Confirm);
                    }
                    onPasswordSet();
                } else if(uiStage.buttonAction == ButtonAction.Ok) {
                    if (uiStage != GestureCreateStage.HelpScreen) {
                        throw new IllegalStateException(
                                "Help screen is only mode with ok button, but " + "stage is " + uiStage);
                    }
                    // Leaving the help screen wipes the demo and its display mode before the user
                    // draws.
                    lockPatternView.clearPattern();
                    lockPatternView.setDisplayMode(DisplayMode.Correct);
                    applyStage(GestureCreateStage.Introduction);
                }
                break;
        }
    }

    @Override
    public void onClickEvent(View v) {
        // The base class's onClickEvent still runs after either button is handled.
        switch (v.getId()) {
            case R.id.btn_more:
                togglePopup();
                break;
            case R.id.btn_change:
                openNumberCreate();
                break;
        }
        super.onClickEvent(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_create);

        // The demo uses five cells, (0,0), (0,1), (1,1), (2,1) and (2,2), which is above the
        // four-cell minimum.
        demoPattern.add(PatternCell.of(0, 0));
        demoPattern.add(PatternCell.of(0, 1));
        demoPattern.add(PatternCell.of(1, 1));
        demoPattern.add(PatternCell.of(2, 1));
        demoPattern.add(PatternCell.of(2, 2));

        lockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_create_lockview);
        messageText = (TextView) findViewById(R.id.gesturepwd_create_text);

        lockPatternView.setOnPatternListener(patternListener);
        lockPatternView.setTactileFeedbackEnabled(true);
        rightButton = (Button) findViewById(R.id.right_btn);
        resetButton = (Button) findViewById(R.id.reset_btn);

        rightButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        // initialize the ui, potentially from a bundle from a previous instance of this activity
        bindPreviewViews();
        // A fresh start always begins at Introduction; after recreation, the saved pattern and
        // stage are restored instead.
        if (savedInstanceState == null) {
            applyStage(GestureCreateStage.Introduction);
        } else {
            final String serializedPattern = savedInstanceState.getString("chosenPattern");
            if (serializedPattern != null) {
                // Restored before applyStage, so a restored ChoiceConfirmed stage saves this
                // pattern during onCreate.
                chosenPattern = PatternSerializer.stringToPattern(serializedPattern);
            }
            // If "uiStage" is missing, getInt returns 0, which selects the first enum constant.
            applyStage(GestureCreateStage.values()[savedInstanceState.getInt("uiStage")]);
        }

        // Read after applyStage; applyStage does not use changeMode, so this order is harmless.
        changeMode = getIntent().getBooleanExtra("change_flag", false);
        if(changeMode) {
            findViewById(R.id.gesturecreate_ll_top).setVisibility(View.GONE);
        }

        // Must come before initAnimations, whose listeners take popLayout when they are built.
        popLayout = findViewById(R.id.layout_pop);
        moreActionView = (ActionView) findViewById(R.id.btn_more);
        initAnimations();
    }

}
