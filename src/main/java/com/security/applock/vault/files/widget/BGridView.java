/*
 * A grid whose column count and spacing are set only by computeColumns, from the current window's
 * size and density.
 */
package com.security.applock.vault.files.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.GridView;

/**
 * Grid of the vault screens, whose column count follows the window's shape.
 */
public class BGridView extends GridView {

    public BGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets portraitColumns columns in a portrait window, and as many more as a wider window
     * holds, spaced spacingDp apart; returns the column count.
     */
    public int computeColumns(WindowManager windowManager, int portraitColumns, int spacingDp) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Integer math: 3 portrait columns in a 1920x1080 window give 3*1920/1080 = 5. In
        // 1080x1920 it gives 1, raised to 3. Math.max(1, ...) avoids division by zero.
        int columns = Math.max(portraitColumns, portraitColumns * metrics.widthPixels / Math.max(1, metrics.heightPixels));
        // The dp value is scaled and truncated: 4dp at density 2.75 gives 11 pixels.
        int spacing = (int) (spacingDp * metrics.density);
        setNumColumns(columns);
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
        return columns;
    }
}
