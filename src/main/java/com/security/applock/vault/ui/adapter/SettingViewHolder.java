/*
 * Caches the views of one settings row. AppSettingAdapter.getView fills it when it inflates a row
 * and reuses it when the row is recycled.
 */
package com.security.applock.vault.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.security.applock.vault.ui.widget.SwitchButton;

public class SettingViewHolder {

	LinearLayout groupLayout;
	LinearLayout leftLayout;
	TextView partNameView;
	TextView detailTitleView;
	TextView detailDescView;

	TextView tipsView;
	ImageView tipsImageView;
	SwitchButton switchView;
	/**
	 * Holds the class id of the entry most recently bound to this row.
	 */
	public int classId;
	final AppSettingAdapter owner;

	public SettingViewHolder(AppSettingAdapter adapter) {
		super();
		owner = adapter;
	}

}
