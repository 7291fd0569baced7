package com.security.applock.vault.ui.adapter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.data.CommLockInfo;

import java.util.Collections;

/**
 * Resolves ApplicationInfo for each entry off the UI thread. It drops packages that are not
 * installed or have no icon.
 */
class LoadAppInfoTask extends AsyncTask {

	final AppLockAdapter owner;

	protected Void loadAppInfos(Void avoid[]) {
		for (int i = 0; i < owner.locks.size(); i++) {
			CommLockInfo mlock = (CommLockInfo) owner.locks.get(i);
			ApplicationInfo info = null;
			try {
				info = owner.pm.getApplicationInfo(
						mlock.getPackageName(),
						PackageManager.GET_UNINSTALLED_PACKAGES);
			} catch (PackageManager.NameNotFoundException e) {

				e.printStackTrace();
				owner.locks.remove(mlock);
				// Removing shifts the next entry into slot i, so i steps back to visit it.
				i--;
				continue;
			}
			if (info == null || owner.pm.getApplicationIcon(info) == null) {
				owner.locks.remove(mlock);
				i--;
				continue;
			}
			mlock.setAppInfo(info);
			// Entries at indexes 0, 7, 14 and so on post a refresh so the list fills in while
			// loading.
			if (i % 7 == 0) {
				owner.activity.runOnUiThread(new NotifyRunnable(this));
			}
		}
		// Sorting happens only in default mode, so a sort the user picked meanwhile is kept.
		if (owner.sortMode == 1) {
			Collections.sort(owner.locks, AppLockApplication.commLockInfoComparator);
		}
		return null;
	}

	protected void refreshList(Void void1) {
		if (owner.sortMode == 1) {
			owner.notifyDataSetChanged();
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadAppInfos((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		refreshList((Void) result);
	}

	LoadAppInfoTask(AppLockAdapter applockadapter) {
		super();
		owner = applockadapter;
	}

}
