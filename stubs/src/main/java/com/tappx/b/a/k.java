package com.tappx.b.a;

import com.tappx.b.CacheEntry;
import com.tappx.b.p;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the tappx SDK's network module (obfuscated, not served; a small replacement on
 * HttpURLConnection): reads the cache headers of an answer.
 */
public final class k {

    private k() {
    }

    /** The answer's cache entry, or null when Cache-Control forbids keeping it. */
    public static CacheEntry a(p response) {
        Map<String, String> headers = response.c;
        long now = System.currentTimeMillis();
        long serverDate = parseDate(headers.get("Date"));
        long expires = parseDate(headers.get("Expires"));
        long maxAge = -1;
        String cacheControl = headers.get("Cache-Control");
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                }
                if (token.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (NumberFormatException ignored) {
                        // An unreadable max-age counts as absent.
                    }
                }
            }
        }
        long ttl = 0;
        if (maxAge >= 0) {
            ttl = now + maxAge * 1000;
        } else if (serverDate > 0 && expires >= serverDate) {
            ttl = now + (expires - serverDate);
        }
        return new CacheEntry(response.b, headers.get("ETag"), serverDate, ttl, headers);
    }

    /** An RFC 1123 date in ms, 0 when absent or unreadable. */
    private static long parseDate(String date) {
        if (date == null) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
