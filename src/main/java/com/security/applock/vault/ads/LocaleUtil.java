/*
 * Reads the default locale's language code and tests it against the Chinese code, ignoring case
 * and region.
 */
package com.security.applock.vault.ads;

import java.util.Locale;

public class LocaleUtil {
	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}
	
	public static boolean isChineseLanguage(String language) {
		return language.equalsIgnoreCase(Locale.SIMPLIFIED_CHINESE.getLanguage());
	}
	
	public static boolean isChineseLocale() {
		return isChineseLanguage(getLanguage());
	}
}
