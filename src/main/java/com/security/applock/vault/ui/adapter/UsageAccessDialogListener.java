/*
 * Handles the dialog's OK button: it opens the system usage access settings from the adapter's
 * activity and then closes the dialog.
 */
package com.security.applock.vault.ui.adapter;

import android.content.DialogInterface;
import android.content.Intent;

class UsageAccessDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // owner.owner reaches the adapter through the click listener; the result comes back to
        // that activity's onActivityResult with request code 5000.
        owner.owner.activity.startActivityForResult(intent, 5000);
        dialog.dismiss();
    }
    
	final AppLockClickListener owner;
    UsageAccessDialogListener(AppLockClickListener listener)
    {
        super();
        owner = listener;
    }
}
