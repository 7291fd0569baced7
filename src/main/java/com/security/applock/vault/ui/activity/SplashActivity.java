/*
 * Launcher screen. When the application reports a newer version and the last offer is more than a
 * day old, it shows an update dialog. Otherwise it posts a delayed message to SplashHandler.
 * enterApp picks the next screen from whether a password exists and which type it is. Its
 * isFinishing guard lets the timer, the dialog buttons and the dismiss listener all call it while
 * only the first call navigates.
 */
package com.security.applock.vault.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.R;
import com.security.applock.vault.ads.PhoneBindingChecker;
import com.security.applock.vault.data.UpdateVersionManafer;
import com.security.applock.vault.service.VersionService;

/**
 * The launcher: shows for a moment, or offers a newer version first, then enters the app.
 */
public class SplashActivity extends Activity {

    /** A newer version is offered again one day after the last offer. */
    static final long TIP_INTERVAL = 24 * 60 * 60 * 1000L;
    /**
     * Static and rebuilt on every onCreate. It holds the application context, so this static field
     * does not keep the activity alive.
     */
    static VersionService versionService;
    /**
     * Set only when the update dialog is shown.
     */
    String appUrl;
    private AlertDialog versionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        versionService = new VersionService(getApplicationContext());
        // The stored versions are read only when one is newer than the installed app.
        UpdateVersionManafer newest = AppLockApplication.getInstance().hasNewVersion()
                ? versionService.getUpdateVersions().get(0) : null;
        // TIP_INTERVAL is 86,400,000 ms. Example: a last offer 25 hours ago (90,000,000 ms) shows
        // the dialog; one 1 hour ago (3,600,000 ms) goes to the timer instead.
        if (newest != null && System.currentTimeMillis() - newest.getLasttipdate() > TIP_INTERVAL) {
            appUrl = newest.getAppurl();
            showVersionDialog(newest);
        } else {
            // Message 0 reaches SplashHandler after 2000 ms.
            new SplashHandler(this).sendEmptyMessageDelayed(0, 2000);
        }
    }

    private void showVersionDialog(UpdateVersionManafer version) {
        View view = getLayoutInflater().inflate(R.layout.dialog_version, null);
        ((TextView) view.findViewById(R.id.tv_version_info))
                .setText(getString(R.string.main_version_info, version.getVersioncode()));
        versionDialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.btn_later).setOnClickListener(new SplashDialogClickListener(this, versionDialog));
        view.findViewById(R.id.btn_update).setOnClickListener(new SplashUpdateClickListener(this));
        // Dismissing the dialog by any means reaches SplashDismissListener.
        versionDialog.setOnDismissListener(new SplashDismissListener(this));
        versionDialog.show();
    }

    /**
     * First time (no password yet) through the guide pages to creating a password, later to the
     * owner check. Several paths may call this; only the first one goes on.
     */
    void enterApp() {
        // The first call runs finish(), so every later call sees isFinishing() as true and returns
        // here.
        if (isFinishing()) {
            return;
        }
        finish();
        // If dismissing fires SplashDismissListener and it calls enterApp, that call returns at
        // the guard above.
        if (versionDialog != null && versionDialog.isShowing()) {
            versionDialog.dismiss();
        }
        Class<?> next;
        // No password sends the user to the guide. Otherwise a PIN goes to NumberCheckActivity and
        // a pattern to GestureCheckActivity.
        if (!AppLockApplication.getInstance().isPasswordSet()) {
            next = StepActivity.class;
        } else if (PhoneBindingChecker.isNumberPassword()) {
            next = NumberCheckActivity.class;
        } else {
            next = GestureCheckActivity.class;
        }
        startActivity(new Intent(this, next));
    }
}
