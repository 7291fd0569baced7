/*
 * Orders lock entries alphabetically, ignoring case, by each app label after Transliterator has
 * converted it. The labels are loaded again through the adapter's PackageManager on every
 * comparison.
 */
package com.security.applock.vault.ui.adapter;

import com.security.applock.vault.ads.Transliterator;
import com.security.applock.vault.data.CommLockInfo;

import java.util.Comparator;

class LabelComparator implements Comparator {

	final AppLockAdapter owner;

	public int compareLabels(CommLockInfo lhs, CommLockInfo rhs) {
		String label1;
		String label2;
		// An entry whose ApplicationInfo is not loaded yet compares as equal to any other entry.
		if (lhs.getAppInfo() == null || rhs.getAppInfo() == null) {
			return 0;
		} else {
			label1 = Transliterator.transliterate(String.valueOf(lhs
					.getAppInfo().loadLabel(owner.pm)));
			label2 = Transliterator.transliterate(String.valueOf(rhs
					.getAppInfo().loadLabel(owner.pm)));
			return label1.compareToIgnoreCase(label2);
		}

	}

	public int compare(Object lhs, Object rhs) {
		return compareLabels((CommLockInfo) lhs, (CommLockInfo) rhs);
	}

	LabelComparator(AppLockAdapter adapter) {
		super();
		owner = adapter;
	}

}
