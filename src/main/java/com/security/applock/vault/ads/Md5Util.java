/*
 * Computes a lowercase hex MD5 digest of a string, returning an empty string when MD5 is
 * unavailable.
 */
package com.security.applock.vault.ads;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util
{

  public static final String md5(String s)
  {
    String ret;

    try
    {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.update(s.getBytes());
      byte[] bytes = digest.digest();
      StringBuffer buffer = new StringBuffer();
      for (int i = 0; ; i++)
      {
        if (i >= bytes.length)
        {
          ret = buffer.toString();
          break;
        }
        // 0xFF masking maps negative bytes into 0–255, and padding makes 0x0A read "0a", keeping
        // 32 characters.
        String str = Integer.toHexString(0xFF & bytes[i]);
        while (str.length() < 2)
          str = "0" + str;
        buffer.append(str);
      }
    }
    catch (NoSuchAlgorithmException e)
    {
      Log.v("TAG", e.getMessage() + "--");
      ret = "";
    }
    return ret;
  }
}
