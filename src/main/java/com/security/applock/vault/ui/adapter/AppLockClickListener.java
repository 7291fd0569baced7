/*
 * Handles a tap on an app row. A locked entry is unlocked at once. Locking on Lollipop and later
 * needs usage access first, and without it a dialog offers the way to the system setting. The
 * checkbox is updated through the holder and the change goes through the adapter's callback;
 * lockInfo's own flag is read but never set here.
 */
package com.security.applock.vault.ui.adapter;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;

import com.security.applock.vault.R;
import com.security.applock.vault.data.CommLockInfo;

class AppLockClickListener implements View.OnClickListener {

	final AppLockAdapter owner;
	private CommLockInfo lockInfo;

	public AppLockClickListener(AppLockAdapter adapter,
			CommLockInfo lockInfo) {
		owner = adapter;
		this.lockInfo = lockInfo;
	}

	public void onClick(View v) {
		// v is the row's layout_item view, which getView tagged with the holder.
		AppLockViewHolder holder = (AppLockViewHolder) v.getTag();
		if (lockInfo.getIsLocked()) {
			holder.lockBox.setChecked(false);
			owner.callback.unlockApp(lockInfo.getPackageName());
			owner.logAction("unlock", lockInfo.getPackageName());
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// hasUsageStatsPermission returns true when access is missing, so this branch
				// handles the not-granted case.
				if (AppLockAdapter.hasUsageStatsPermission(owner.activity)) {
					new AlertDialog.Builder(owner.activity)
							.setTitle("Permission Required")
							.setIcon(R.drawable.ic_launcher)
							.setMessage(
									"This application requires access to Usage State Service."
											+ "Please click 'OK' for enable Or go to Setting->Security->Usage State .")
							.setPositiveButton(android.R.string.yes,
									new UsageAccessDialogListener(this))
							.show();
				} else {
					holder.lockBox.setChecked(true);
					owner.callback.lockApp(lockInfo.getPackageName());
					owner.logAction("lock", lockInfo.getPackageName());
				}
			} else {
				// Before Lollipop there is no usage access check, so locking goes ahead directly.
				holder.lockBox.setChecked(true);
				owner.callback.lockApp(lockInfo.getPackageName());
				owner.logAction("lock", lockInfo.getPackageName());
			}

		}
	}
}
