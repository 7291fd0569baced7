/*
 * Static helpers that format a millisecond timestamp as a zero-padded 24-hour "HH:mm" string and
 * build an uppercase hex MD5 digest; md5 passes the digest bytes to toHexString, which writes two
 * characters per byte through appendHexByte.
 */
package com.security.applock.vault.ads;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

public class HashUtil {

	 


	/**
	 * Uses the default Calendar time zone; 9:05 local gives "09:05".
	 */
	public static String formatTime(long timeStamp) {
		String hourText;
		String minuteText;

		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeStamp);

		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		if (hour < 10) {
			hourText = "0" + hour;
		}
		else {
			hourText = "" + hour;
		}

		if (minute < 10) {
			minuteText = "0" + minute;
		}
		else {
			minuteText = "" + minute;
		}
		return hourText + ":" + minuteText;
	}


	/**
	 * Returns null for null or empty text; bytes use the platform default charset.
	 */
	public static String md5(String text) {
		if (text == null || "".equals(text)) {
			return null;
		}

		try {
			   MessageDigest digest = MessageDigest.getInstance("MD5");
			   digest.update(text.getBytes());
			   return toHexString(digest.digest());
			  } catch (NoSuchAlgorithmException e) {
			  }
			  return null;
	}
	
	public static String toHexString(byte[] b) {
	  if (b == null) {
	   return "";
	  }
	  StringBuffer sb = new StringBuffer(b.length * 2);
	  for (int i = 0; i < b.length; i++) {
	   appendHexByte(sb, b[i]);
	  }
	  return sb.toString();
	 }
	 
	 private static final String HEX_DIGITS = "0123456789ABCDEF";
	 
	 private static void appendHexByte(StringBuffer sb, byte b) {
	  // Masking after the shift drops sign extension: byte -1 (0xFF) shifts to -1, masks to 15,
	  // giving "FF".
	  sb.append(HEX_DIGITS.charAt((b >> 4) & 0x0f)).append(HEX_DIGITS.charAt(b & 0x0f));
	 }
}
