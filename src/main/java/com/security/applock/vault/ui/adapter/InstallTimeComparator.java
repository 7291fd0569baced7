/*
 * Orders lock entries by first install time, oldest first. Each comparison looks up both packages
 * again through the adapter's PackageManager.
 */
package com.security.applock.vault.ui.adapter;

import android.content.pm.PackageManager;

import com.security.applock.vault.data.CommLockInfo;

import java.util.Comparator;

class InstallTimeComparator implements Comparator {

	final AppLockAdapter owner;

	/**
	 * If either package is no longer installed, the pair compares as equal (0). Long.compare
	 * avoids the overflow that subtracting the timestamps could cause.
	 */
	public int compareInstallTime(CommLockInfo lhs, CommLockInfo rhs) {
		int result = 0;
		try {
			result = Long.compare(owner.pm
					.getPackageInfo(lhs.getPackageName(), 0).firstInstallTime, owner.pm
					.getPackageInfo(rhs.getPackageName(), 0).firstInstallTime);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}

	public int compare(Object lhs, Object rhs) {
		return compareInstallTime((CommLockInfo) lhs, (CommLockInfo) rhs);
	}

	InstallTimeComparator(AppLockAdapter adapter) {
		super();
		owner = adapter;
	}
	
	

}
