package com.security.applock.vault.ui.adapter;

import com.security.applock.vault.ads.Transliterator;
import com.security.applock.vault.data.CommLockInfo;

import java.util.Comparator;

/**
 * Orders by transliterated app label, ignoring case. An entry without ApplicationInfo compares
 * equal to anything. Labels are reloaded on every comparison.
 */
class LabelComparator implements Comparator {

	final AppLockAdapter owner;

	public int compareLabels(CommLockInfo log, CommLockInfo log2) {
		String label1;
		String label2;
		if (log.getAppInfo() == null || log2.getAppInfo() == null) {
			return 0;
		} else {
			label1 = Transliterator.transliterate(String.valueOf(log
					.getAppInfo().loadLabel(owner.pm)));
			label2 = Transliterator.transliterate(String.valueOf(log2
					.getAppInfo().loadLabel(owner.pm)));
			return label1.compareToIgnoreCase(label2);
		}

	}

	public int compare(Object obj, Object obj1) {
		return compareLabels((CommLockInfo) obj, (CommLockInfo) obj1);
	}

	LabelComparator(AppLockAdapter applockadapter) {
		super();
		owner = applockadapter;
	}

}
