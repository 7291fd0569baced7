package com.security.applock.vault.ui.adapter;

import android.content.pm.PackageManager;

import com.security.applock.vault.data.CommLockInfo;

import java.util.Comparator;

/**
 * Orders by first install time, oldest first. If either package cannot be found, the pair compares
 * equal.
 */
class InstallTimeComparator implements Comparator {

	final AppLockAdapter owner;

	public int compareInstallTime(CommLockInfo log, CommLockInfo log2) {
		int result = 0;
		try {
			result = Long.compare(owner.pm
					.getPackageInfo(log.getPackageName(), 0).firstInstallTime, owner.pm
					.getPackageInfo(log2.getPackageName(), 0).firstInstallTime);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}

	public int compare(Object obj, Object obj1) {
		return compareInstallTime((CommLockInfo) obj, (CommLockInfo) obj1);
	}

	InstallTimeComparator(AppLockAdapter applockadapter) {
		super();
		owner = applockadapter;
	}
	
	

}
