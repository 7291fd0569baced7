package com.security.applock.vault.ui.adapter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.data.CommLockInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Resolves ApplicationInfo for each entry off the UI thread. It drops packages that are not
 * installed or have no icon.
 */
class LoadAppInfoTask extends AsyncTask {

	final AppLockAdapter owner;
	// The task's own copy of the entries, taken on the UI thread. The loop drops from and sorts
	// this one; the adapter's list changes only in refreshList, on the UI thread.
	private final List<CommLockInfo> locks;

	protected Void loadAppInfos(Void[] params) {
		for (int i = 0; i < locks.size(); i++) {
			CommLockInfo lock = locks.get(i);
			ApplicationInfo info = null;
			try {
				info = owner.pm.getApplicationInfo(
						lock.getPackageName(),
						PackageManager.GET_UNINSTALLED_PACKAGES);
			} catch (PackageManager.NameNotFoundException e) {

				e.printStackTrace();
				locks.remove(lock);
				// Removing shifts the next entry into slot i, so i steps back to visit it.
				i--;
				continue;
			}
			if (info == null || owner.pm.getApplicationIcon(info) == null) {
				locks.remove(lock);
				i--;
				continue;
			}
			lock.setAppInfo(info);
			// Entries at indexes 0, 7, 14 and so on post a refresh so the list fills in while
			// loading.
			if (i % 7 == 0) {
				owner.activity.runOnUiThread(new NotifyRunnable(this));
			}
		}
		// Sorting happens only in default mode, so a sort the user picked meanwhile is kept.
		if (owner.sortMode == 1) {
			Collections.sort(locks, AppLockApplication.commLockInfoComparator);
		}
		return null;
	}

	protected void refreshList(Void result) {
		// In default mode the adapter takes the sorted copy; a sort the user picked keeps its order
		// and loses only the dropped entries.
		if (owner.sortMode == 1) {
			owner.locks = locks;
		} else {
			owner.locks.retainAll(locks);
		}
		owner.notifyDataSetChanged();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadAppInfos((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		refreshList((Void) result);
	}

	LoadAppInfoTask(AppLockAdapter adapter) {
		super();
		owner = adapter;
		locks = new ArrayList<CommLockInfo>(owner.locks);
	}

}
