/*
 * Adapts a fixed array to the wheel, with one item per element, shown as its string form.
 */
package com.security.applock.vault.widget.adapter;

import android.content.Context;

/**
 * Wheel adapter over an array; each item shows its toString().
 */
public class WheelArrayAdapter<T> extends AbstractWheelAdapter {
    private final T[] items;

    public WheelArrayAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // String.valueOf turns a null element into the text "null" instead of throwing.
        return String.valueOf(items[index]);
    }
}
