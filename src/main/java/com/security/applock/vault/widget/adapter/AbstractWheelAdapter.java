/*
 * Builds the wheel's item views for a subclass that supplies only the item count and the text of
 * each index. getItem either reuses the view it is given or creates one, either inflating the
 * layout id set by setItemResource or building a centred TextView. It then writes getItemText into
 * the TextView picked by setItemTextResource, or into the item view itself when no text id is set.
 */
package com.security.applock.vault.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Makes the wheel's item views: the item layout set by setItemResource (or a plain centred
 * TextView), with the text of getItemText put in the TextView set by setItemTextResource.
 */
public abstract class AbstractWheelAdapter {
    protected final Context context;
    /**
     * Zero means no layout was set, and getItem then builds the default TextView.
     */
    private int itemResourceId;
    /**
     * Zero means the whole item view is taken as the text view.
     */
    private int itemTextResourceId;

    protected AbstractWheelAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /** Returns the view of the item at index, reusing convertView when given. */
    public View getItem(int index, View convertView, ViewGroup parent) {
        // A recycled view keeps whatever layout it was first built with, so layout id changes only
        // affect views created later.
        if (convertView == null) {
            if (itemResourceId != 0) {
                convertView = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
            } else {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                text.setTextSize(20);
                text.setPadding(0, 12, 0, 12);
                text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                convertView = text;
            }
        }
        View textView = itemTextResourceId != 0 ? convertView.findViewById(itemTextResourceId) : convertView;
        // If the id is missing, or the chosen view is not a TextView, the text is skipped without
        // an error and the view is returned as it is.
        if (textView instanceof TextView) {
            ((TextView) textView).setText(getItemText(index));
        }
        return convertView;
    }
}
