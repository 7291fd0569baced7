/*
 * Reads the display metrics of the context's resources and returns {width, height} in pixels as
 * they stand for the current orientation.
 */
package com.security.applock.vault.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    /**
     * The screen's width and height in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
