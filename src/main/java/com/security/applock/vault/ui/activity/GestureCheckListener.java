/*
 * Checks a drawn unlock pattern against the stored one and drives the gesture check screen from
 * the result. A match opens either the pattern creation screen, when changeFlag is set, or the
 * main screen, and then closes this one. A miss of four or more cells counts as an error. From
 * three errors an intrusion record is saved, with an optional photo and warning sound, and at five
 * errors the lockout task is posted instead of the usual pattern clear. The error count, lockout
 * index, timers and views all live on the activity and are shared with the lockout task and timer.
 */
package com.security.applock.vault.ui.activity;

import android.content.Intent;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.R;
import com.security.applock.vault.ads.LogUtil;
import com.security.applock.vault.ads.PhoneBindingChecker;
import com.security.applock.vault.ads.ToastUtil;
import com.security.applock.vault.data.LookMyPrivate;
import com.security.applock.vault.ui.widget.DisplayMode;
import com.security.applock.vault.ui.widget.GesturePatternListener;
import com.security.applock.vault.ui.widget.PatternCell;

import java.util.Date;
import java.util.List;

class GestureCheckListener implements GesturePatternListener {
    final GestureCheckActivity activity;
    
    GestureCheckListener(GestureCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternCellAdded(List<PatternCell> pattern) {

    }

    @Override
    public void onPatternStart() {
        // A new stroke cancels any pending clear, so the pattern being drawn is not wiped two
        // seconds after the last attempt.
        this.activity.lockPatternView.removeCallbacks(this.activity.clearPatternRunnable);
        this.clearState();
    }

    @Override
    public void onPatternCleared() {
        this.activity.lockPatternView.removeCallbacks(this.activity.clearPatternRunnable);
    }

    @Override
    public void onPatternDetected(List<PatternCell> pattern) {
        // A null pattern is ignored with no state change.
        if (pattern != null) {
            boolean isMatch = AppLockApplication.getInstance().getLockPatternUtils().checkPattern(pattern);
            if (isMatch) {
                this.activity.lockPatternView.setDisplayMode(DisplayMode.Correct);
                this.activity.unlocked = true;
                this.activity.lastCheckCorrect = true;
                // The creation screen gets change_flag=true so that it knows the check came before
                // replacing the pattern.
                if(this.activity.changeFlag){
                    Intent intent = new Intent(this.activity, GestureCreateActivity.class);
                    intent.putExtra("change_flag", true);
                    this.activity.startActivity(intent);
                    
                }else{
                    // On success visitor mode is turned off only when
                    // PhoneBindingChecker.isBound() is also true.
                    if(AppLockApplication.getInstance().isVisitorModeEnabled() && PhoneBindingChecker.isBound()){
                        AppLockApplication.getInstance().setVisitorModeEnabled(false);
                    }
                    Intent intent = new Intent(this.activity, LockMainActivity.class);
                    AppLockApplication.getInstance().setMainUnlocked(true);
                    this.activity.startActivity(intent);
                }       
                this.activity.finish();
            } else {
                this.activity.lastCheckCorrect = false;
                this.activity.lockPatternView.setDisplayMode(DisplayMode.Wrong);
                // Patterns under four cells show a short-pattern toast and do not add to
                // errorCount.
                if (pattern.size() >= 4) {
                    this.activity.errorCount++;
                    // Five attempts are allowed in all: after the 3rd error 2 remain. At 0 a toast
                    // also shows the wait in minutes, lockoutDurations[lockoutIndex] milliseconds
                    // divided by 60000, e.g. 60000 ms shows 1.
                    int remainingAttempts = 5 - this.activity.errorCount;
                    // Beyond five errors the remainder goes negative and the tip text is left as
                    // it was.
                    if (remainingAttempts >= 0) {
                        if (remainingAttempts == 0) {
                            ToastUtil.showToast(
                                    String.format(activity.getResources().getString(
                                            R.string.password_error_wait),
                                            this.activity.lockoutDurations[this.activity.lockoutIndex] / 1000/ 60));
                        }
                        String message = String.format(this.activity.getResources()
                                .getString(R.string.password_error_count),
                                remainingAttempts);
                        activity.tipText.setText(message);
                        this.activity.tipText.setTextColor(this.activity.getResources().getColor(
                                R.color.text_red));
                        this.activity.tipText.startAnimation(this.activity.shakeAnimation);
                    }
                } else {
                    ToastUtil.showToast(R.string.password_short);
                }
                // This runs on every failed check once errorCount reaches three. The 3rd, 4th and
                // 5th errors therefore each insert a new record, and short patterns also reach it
                // when the count is already three or more.
                if (this.activity.errorCount >= 3) {
                    LookMyPrivate lookRecord = new LookMyPrivate();
                    lookRecord.setLookDate(new Date());
                    lookRecord.setResolver(this.activity.getResources().getString(R.string.package_name));
                    // The id returned by insert is set on the record before the record is handed
                    // to the camera helper.
                    lookRecord.setId(this.activity.privateStore.insert(lookRecord));
                    if(this.activity.settings.isAutoRecordPic() && this.activity.cameraHelper != null){
                      this.activity.cameraHelper.lookMyPrivate = lookRecord;
                      LogUtil.logError("devlog", "解锁失败，拍照来哦啦");
                      this.activity.cameraHelper.takePicture();
                    }
                    if(this.activity.settings.isPlayWarningSound()){
                      this.activity.intruderAlert.start();
                    }                   
                }
                // At five errors the lockout runs after 2 s on the activity handler; earlier
                // errors only clear the drawn pattern after 2 s.
                if (this.activity.errorCount >= 5) {
                    this.activity.handler.postDelayed(this.activity.lockoutRunnable, 2000L);
                } else {
                    this.activity.lockPatternView.postDelayed(this.activity.clearPatternRunnable, 2000L);
                }
            }
        }
    }

    private void clearState() {

    }
}
