/*
 * Converts dp to pixels by screen density, rounded: 10.5 dp at density 1.5 is 15.75, giving 16.
 */
package com.security.applock.vault.ads;

import android.content.Context;

public class DpUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
