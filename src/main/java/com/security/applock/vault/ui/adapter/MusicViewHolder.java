/*
 * Caches the views of one safe box row; SafeBoxAdapter.createView fills it and getView reads it.
 */
package com.security.applock.vault.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MusicViewHolder {
	ImageView iconView;
	TextView titleView;
	TextView detailView;
	LinearLayout itemLayout;

	final SafeBoxAdapter owner;

	MusicViewHolder(SafeBoxAdapter adapter) {
		owner = adapter;
	}
}
