/*
 * Backs a list of installed apps with a lock checkbox on each row. Construction creates an
 * AppLockService, takes its lock entries, and starts a LoadAppInfoTask that fills in each entry's
 * ApplicationInfo in the background. Row taps go through AppLockClickListener to the
 * PackageActionCallback, which forwards to that same AppLockService. The comparators and the task
 * read pm, locks and sortMode straight from this adapter, so init must set pm and locks before
 * loadAppInfo runs.
 */
package com.security.applock.vault.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.data.CommLockInfo;
import com.security.applock.vault.service.AppLockService;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class AppLockAdapter extends BaseAdapter {

	Activity activity;
	private LayoutInflater inflater;
	/**
	 * Replaced as a whole in sort mode 1 and by the task's refreshList, but sorted in place for
	 * modes 2 and 3.
	 */
	List<CommLockInfo> locks;

	PackageManager pm;

	AppLockService lockService;
	PackageActionCallback callback;
	/**
	 * Both comparators keep the adapter so they can reach pm while sorting.
	 */
	private Comparator<CommLockInfo> labelComparator = new LabelComparator(this);

	private Comparator<CommLockInfo> installTimeComparator = new InstallTimeComparator(
			this);
 
	// 1: default order, 2: by label, 3: by install time
	int sortMode = 1;
	private Resources reso;

	public AppLockAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		reso = activity.getResources();
		init();
	}

	private void init() {
		pm = activity.getPackageManager();
		lockService = new AppLockService(activity);
		lockService.initLockInfos();
		// LoadAppInfoTask copies this list in its constructor, so it has to be assigned before
		// loadAppInfo is called.
		locks = lockService.getAllLockInfos();
		loadAppInfo();
		// Created after the task starts; only the click listeners use it.
		callback = new PackageActionListener(this);
	}

	// Returns true while usage access has not been granted.
	public static boolean hasUsageStatsPermission(Context context) {
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(context.getPackageName(), 0);
			AppOpsManager appOpsManager = (AppOpsManager) context
					.getSystemService(Context.APP_OPS_SERVICE);
			// checkOpNoThrow returns a mode instead of throwing, and every mode other than
			// MODE_ALLOWED counts as not granted.
			int mode = appOpsManager.checkOpNoThrow(
					AppOpsManager.OPSTR_GET_USAGE_STATS,
					applicationInfo.uid, applicationInfo.packageName);
			return (mode != AppOpsManager.MODE_ALLOWED);
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package cannot be found, usage access is treated as not granted.
			return true;
		}
	}
 
	private void loadAppInfo() {
		// Each call starts a new task with its own snapshot of locks; when it finishes it replaces
		// or trims the adapter's list.
		new LoadAppInfoTask(this)
				.execute(new Void[0]);
	}

	@SuppressLint("InflateParams")
	private View createView() {
		// Inflated without a parent, so the layout's root layout params are ignored.
		View rowView = inflater.inflate(R.layout.item_applock, null);
		AppLockViewHolder holder = new AppLockViewHolder(this);
		holder.rowView = rowView.findViewById(R.id.layout_item);
		holder.iconView = (ImageView) rowView.findViewById(R.id.iv_icon);
		holder.titleView = (TextView) rowView.findViewById(R.id.tv_title);
		holder.detailView = (TextView) rowView.findViewById(R.id.tv_detail);
		holder.lockBox = (CheckBox) rowView.findViewById(R.id.iv_lock);
		// Keeping the holder as the tag lets recycled rows skip the findViewById lookups.
		rowView.setTag(holder);
		return rowView;
	}

	@Override
	public int getCount() {
		return locks.size();
	}

	public CommLockInfo getLock(int position) {
		return locks.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getLock(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list is re-sorted.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;
		if (rowView == null) {
			rowView = createView();
		}
		AppLockViewHolder holder = (AppLockViewHolder) rowView.getTag();
		CommLockInfo lock = getLock(position);
		ApplicationInfo info =  lock.getAppInfo();
		// Entries the task has not reached yet have no ApplicationInfo and show no icon or title
		// until it has, rather than those the recycled row already had.
		if (info != null) {
			Drawable icon = pm.getApplicationIcon(info);
			holder.iconView.setImageDrawable(icon);
			holder.titleView.setText(pm.getApplicationLabel(info));
		} else {
			holder.iconView.setImageDrawable(null);
			holder.titleView.setText("");
		}
		holder.lockBox.setChecked(lock.getIsLocked());
		// The holder is also tagged on the inner layout_item view, because that view is what the
		// click listener receives and reads.
		holder.rowView.setTag(holder);
		// A new listener is made on each bind, tied to this position's entry, so a recycled row
		// acts on the entry it now shows.
		holder.rowView.setOnClickListener(new AppLockClickListener(this,lock));

		return rowView;
	}

	public void logAction(String action, String pkg) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pkg", pkg);
	}

	/**
	 * Any other mode value is stored and triggers a refresh without reordering. A null list
	 * returns before the refresh.
	 */
	public void setSortMode(int mode) {
		sortMode = mode;
		if (locks == null) {
			return;
		}
		switch (sortMode) {
		case 1:
			// The fresh entries have no ApplicationInfo yet, so the task is restarted; it applies
			// the default order when it finishes.
			locks = lockService.getAllLockInfos();
			loadAppInfo();
			break;
		case 2:
			// Entries whose info is not loaded compare as equal, so sorting before the task ends
			// can leave them out of order.
			Collections.sort(locks, labelComparator);
			break;
		case 3:
			Collections.sort(locks, installTimeComparator);
			break;
		}
		notifyDataSetChanged();
	}

}
