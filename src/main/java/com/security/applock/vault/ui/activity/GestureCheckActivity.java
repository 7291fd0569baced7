/*
 * Checks the owner's pattern through GestureCheckListener, which shares this activity's fields:
 * the error count, the lockout level, the timer and the seconds left. The reset and lockout tasks
 * run on the main-thread handler. onResume restarts a lockout whose saved time has not yet run
 * out, and onPause stops a running timer and saves its seconds left under the owner-check keys.
 * Those are the keys LockScreenActivity uses when checkScreen is set.
 */
package com.security.applock.vault.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.widget.TextView;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.R;
import com.security.applock.vault.service.PhotoCaptureHelper;
import com.security.applock.vault.service.PrivateStore;
import com.security.applock.vault.ui.BaseActivity;
import com.security.applock.vault.ui.widget.LockPatternView;

/**
 * The owner check with a pattern, driven by GestureCheckListener: the right pattern opens the main
 * screen, or with extra "change_flag" leads to creating a new password. A lockout running when the
 * screen is left goes on when it comes back.
 */
public class GestureCheckActivity extends BaseActivity {

    LockPatternView lockPatternView;
    TextView tipText;
    /**
     * The clear and lockout tasks are posted with delays on this main-thread handler.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable clearPatternRunnable = new GestureCheckResetTask(this);
    final Runnable lockoutRunnable = new GestureCheckLockoutTask(this);
    CountDownTimer countDownTimer;
    /**
     * The same lengths as the unlock screens, so both levels step through one table.
     */
    final long[] lockoutDurations = LockScreenActivity.LOCKOUT_DURATIONS;
    final Animation shakeAnimation = LockScreenActivity.shake();
    boolean unlocked;
    boolean lastCheckCorrect;
    boolean changeFlag;
    boolean restoreLockout;
    int errorCount;
    int lockoutIndex;
    int remainingSeconds;
    AppLockApplication settings;
    PrivateStore privateStore;
    PhotoCaptureHelper cameraHelper;
    MediaPlayer intruderAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_lock);
        lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
        tipText = (TextView) findViewById(R.id.lock_tips);
        changeFlag = getIntent().getBooleanExtra("change_flag", false);
        settings = AppLockApplication.getInstance();
        privateStore = new PrivateStore(this);
        cameraHelper = new PhotoCaptureHelper(this);
        intruderAlert = LockScreenActivity.createAlert(this);
        lockPatternView.setOnPatternListener(new GestureCheckListener(this));
        lockPatternView.setTactileFeedbackEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For example, a lockout saved with 90 s left and resumed 30 s later gives 30000 < 90000,
        // so it goes on; multiplying by 1000L keeps the product a long.
        if (System.currentTimeMillis() - settings.getLastCheckLockTime() < settings.getCheckLockSeconds() * 1000L) {
            restoreLockout = true;
            lockoutRunnable.run();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a running countdown is saved, with the current time as its start, so onResume
        // measures from the moment the screen was left.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            if (remainingSeconds > 0) {
                settings.setCheckLockout(System.currentTimeMillis(), remainingSeconds);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The player from onCreate is released once, here.
        intruderAlert.release();
        super.onDestroy();
    }
}
