/*
 * Dialog-only screen that asks whether to lock a newly installed app. onCreate reads the package
 * name and registers a receiver that finishes the activity on a "finish" action. It then shows a
 * dialog with the app's label, whose OK and cancel listeners get this activity, an AppLockService
 * for OK, and the dialog. onDestroy unregisters the receiver.
 */
package com.security.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.service.AppLockService;
import com.security.applock.vault.service.LockService;
import com.security.applock.vault.ui.BaseActivity;

/**
 * Asks whether a newly installed app (extra LockService.EXTRA_PACKAGE) is to be locked. Closes
 * when its dialog is gone (the "finish" broadcast).
 */
public class TipsLockActivity extends BaseActivity {

    AlertDialog dialog;
    /**
     * Created with this activity when the activity object is built.
     */
    final Handler handler = new TipsHandler(this);
    String lockPackageName;
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any intent with the "finish" action closes this screen; its extras are not read.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockPackageName = getIntent().getStringExtra(LockService.EXTRA_PACKAGE);
        IntentFilter filter = new IntentFilter("finish");
        // The three-argument form needs API 33 (TIRAMISU). RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps from reaching the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Registered before the dialog is shown, so a "finish" broadcast sent while the dialog
            // is up is received.
            registerReceiver(finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, filter);
        }
        // No content view is set; the dialog is the only thing shown.
        View view = getLayoutInflater().inflate(R.layout.dialog_lock_tips, null);
        ((TextView) view.findViewById(R.id.tips_message)).setText(getString(R.string.lock_tips_message,
                AppLockService.labelOf(this, lockPackageName)));
        dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.tips_ok).setOnClickListener(new TipsConfirmListener(this, new AppLockService(this), dialog));
        view.findViewById(R.id.tips_cancel).setOnClickListener(new TipsCancelListener(this, dialog));
        dialog.setOnDismissListener(new TipsDismissListener(this));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
