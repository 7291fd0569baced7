/*
 * Caches the views of one app row; AppLockAdapter.createView fills it and each bind and click
 * reads it.
 */
package com.security.applock.vault.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class AppLockViewHolder {
	View rowView;
	ImageView iconView;
	TextView titleView;
	TextView detailView;
	CheckBox lockBox;

	final AppLockAdapter owner;

    AppLockViewHolder(AppLockAdapter adapter)
    {
        super();
        owner = adapter;
    }
}
