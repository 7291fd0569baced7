/*
 * Backs the settings list from AppSettingItemInfo entries added one at a time. Each entry is
 * either a section header (isTopShow) or a detail row that shows a tip with an arrow image, a
 * switch, or neither. Switch rows take their state and texts from AppLockApplication according to
 * class id and report changes to the listener passed in. The row for class id 12 reads
 * devicePolicyManager and adminComponent, so both setters must be called before that row is bound.
 */
package com.security.applock.vault.ui.adapter;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.R;
import com.security.applock.vault.ads.PhoneBindingChecker;
import com.security.applock.vault.data.UpdateVersionManafer;
import com.security.applock.vault.model.AppSettingItemInfo;
import com.security.applock.vault.service.VersionService;
import com.security.applock.vault.ui.widget.SwitchButton;

import java.util.Vector;

public class AppSettingAdapter extends BaseAdapter {

	private Context context = null;
	private Vector<AppSettingItemInfo> items;// 项目信息构造
	private LayoutInflater inflater = null;
	private CompoundButton.OnCheckedChangeListener checkedListener = null;
	private AppLockApplication app = null;

	/**
	 * Public and set through the setters; only the class id 12 switch reads these.
	 */
	public DevicePolicyManager devicePolicyManager;
	public ComponentName adminComponent;

	/**
	 * checkedlistener is attached to every switch, but only after the switch's state has been set
	 * during binding.
	 */
	public AppSettingAdapter(Context con,
			CompoundButton.OnCheckedChangeListener checkedlistener,
			AppLockApplication app) {
		this.context = con;
		this.inflater = LayoutInflater.from(con);
		items = new Vector<AppSettingItemInfo>();
		this.checkedListener = checkedlistener;
		this.app = app;
	}

	/**
	 * Both clear and addItem refresh the list on every call, so adding n items triggers n
	 * refreshes.
	 */
	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	public void setDevicePolicyManager(DevicePolicyManager devicePolicyManager) {
		this.devicePolicyManager = devicePolicyManager;
	}

	public void setAdminComponent(ComponentName adminComponent) {
		this.adminComponent = adminComponent;
	}

	public void addItem(AppSettingItemInfo it) {
		items.add(it);
		notifyDataSetChanged();
	}

	/**
	 * Returns the version code of the first entry VersionService reports, or an empty string if it
	 * reports none. A new VersionService is built on every call, which happens on each bind of row
	 * 16 while a new version exists.
	 */
	public String getLatestVersionCode() {
		for (UpdateVersionManafer updateVersionManafer : new VersionService(context).getUpdateVersions()) {
			return String.valueOf(updateVersionManafer.getVersioncode());
		}
		return "";
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewgroup) {
		SettingViewHolder holder = null;
		// Only new rows are inflated; recycled rows keep their holder in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_appsetting, null);
			holder = new SettingViewHolder(this);
			holder.groupLayout = (LinearLayout) convertView
					.findViewById(R.id.classGroupLayout);
			holder.leftLayout = (LinearLayout) convertView
					.findViewById(R.id.classleftlinearlayout);
			holder.partNameView = (TextView) convertView
					.findViewById(R.id.class_part_name);

			holder.detailTitleView = (TextView) convertView
					.findViewById(R.id.appsetting_detailtitle);
			holder.detailDescView = (TextView) convertView
					.findViewById(R.id.appsetting_detaildescription);
			holder.tipsView = (TextView) convertView
					.findViewById(R.id.appsetting_tips);
			holder.switchView = (SwitchButton) convertView
					.findViewById(R.id.appsetting_switch);
			holder.tipsImageView = (ImageView) convertView
					.findViewById(R.id.appsetting_tipsimage);

			convertView.setTag(holder);
		} else {
			holder = (SettingViewHolder) convertView.getTag();
		}
		final AppSettingItemInfo info = items.get(position);
		// A null entry leaves the recycled row showing whatever it was last bound to.
		if (info != null) {
			holder.classId = info.getClassID();

			// Header rows hide the detail part completely, and the group layout is disabled so the
			// header does not respond as an item.
			if (info.isTopShow) {
				holder.groupLayout.setVisibility(View.VISIBLE);
				holder.groupLayout.setEnabled(false);
				holder.leftLayout.setVisibility(View.GONE);
				holder.partNameView.setText(info.getTopTitle());
			} else {
				holder.groupLayout.setVisibility(View.GONE);
				holder.leftLayout.setVisibility(View.VISIBLE);

				holder.detailTitleView.setText(info.getDetailTitle());
				holder.detailDescView.setText(info.getDetailDescription());

				// The tip and switch blocks are checked separately. If an entry sets both, the
				// switch block runs second and its visibility wins.
				if (info.isShowGoAnother) {
					holder.tipsImageView.setVisibility(View.VISIBLE);
					holder.tipsView.setVisibility(View.VISIBLE);
					holder.switchView.setVisibility(View.GONE);
					holder.tipsImageView.setImageResource(R.drawable.setting_detail);
					holder.tipsView.setText(info.getTips());
				}

				if (info.isShowSwitch) {
					holder.tipsImageView.setVisibility(View.GONE);
					holder.tipsView.setVisibility(View.GONE);
					holder.switchView.setVisibility(View.VISIBLE);
					// Detached while the state is set, so binding a recycled switch writes nothing.
					holder.switchView.setOnCheckedChangeListener(null);
					// The switch's view id becomes the class id so the shared listener can tell
					// which setting changed from the button's id.
					holder.switchView.setId(info.getClassID());

					switch (info.getClassID()) {
					case 2:
						// The switch is checked when the flag is off. For example, with the lock
						// started the switch is unchecked and the start-lock texts are shown.
						holder.switchView.setChecked(!app.isLockStarted());
						if (app.isLockStarted()) {
							holder.detailTitleView
									.setText(R.string.server_startlock_title);
							holder.detailDescView
									.setText(R.string.server_startlock_detail);
						} else {
							holder.detailTitleView
									.setText(R.string.server_unlock_title);
							holder.detailDescView
									.setText(R.string.server_unlock_detail);
						}
						break;
					case 9:
						holder.switchView.setChecked(!app.isAllowLeave());
						if (app.isAllowLeave()) {
							holder.detailTitleView
									.setText(R.string.pwdsetting_advance_allowleave_title);
							holder.detailDescView
									.setText(R.string.pwdsetting_advance_allowleave_detail);
						} else {
							holder.detailTitleView
									.setText(R.string.pwdsetting_advance_noallowleave_title);
							holder.detailDescView
									.setText(R.string.pwdsetting_advance_noallowleave_detail);
						}
						break;

					case 12:
						// An active device admin leaves the switch unchecked, following the same
						// inverted pattern.
						if (devicePolicyManager.isAdminActive(adminComponent)) {
							holder.switchView.setChecked(false);
						} else {
							holder.switchView.setChecked(true);
						}
						break;

					case 11:
						holder.switchView.setChecked(!app.appIconShown);
						if (app.appIconShown) {
							holder.detailTitleView
									.setText(R.string.pwdsetting_advance_showappicon_title);
							holder.detailDescView
									.setText(R.string.pwdsetting_advance_showappicon__detail);
						} else {
							holder.detailTitleView
									.setText(R.string.pwdsetting_advance_hideappicon_title);
							holder.detailDescView
									.setText(R.string.pwdsetting_advance_hideappicon__detail);
						}
						break;
					case 18:
						holder.switchView.setChecked(!app.isAutoRecordPic());
						if (app.isAutoRecordPic()) {
							holder.detailTitleView
									.setText(R.string.pwdsetting_advance_aoturecordpic__title);
							holder.detailDescView
									.setText(R.string.pwdsetting_advance_aoturecordpic__detail);
						} else {
							holder.detailTitleView
									.setText(R.string.pwdsetting_advance_noaoturecordpic__title);
							holder.detailDescView
									.setText(R.string.pwdsetting_advance_noaoturecordpic__detail);
						}
						break;
					case 19:
						holder.switchView.setChecked(!app.isPlayWarningSound());
						if (app.isPlayWarningSound()) {
							holder.detailTitleView
									.setText(R.string.pwdsetting_advance_playwarringsound__title);
							holder.detailDescView
									.setText(R.string.pwdsetting_advance_playwarringsound__detail);
						} else {
							holder.detailTitleView
									.setText(R.string.pwdsetting_advance_noplaywarringsound__title);
							holder.detailDescView
									.setText(R.string.pwdsetting_advance_noplaywarringsound__detail);
						}
						break;
					}
					// Reattached only after the state is set, so the listener fires for user
					// changes only.
					holder.switchView.setOnCheckedChangeListener(this.checkedListener);
				}

				// The special tip texts for ids 16 and 4 apply only to rows that show a tip or a
				// switch.
				if (info.isShowGoAnother() || info.isShowSwitch()) {
					// The version row hides the arrow and shows the current version name as its
					// description. With a new version whose code is 57, the tip becomes the
					// has-new string followed by "(57)".
					if (info.getClassID() == 16) {
						holder.tipsImageView.setVisibility(View.GONE);
						holder.detailDescView.setText(app.getVersionName());
						if (app.hasNewVersion()) {
							String version = getLatestVersionCode();
							if (version != "") {
								holder.tipsView.setText(context
										.getString(R.string.pwdsetting_aboutour_version_hasnew)
										+ "(" + version + ")");
							} else {
								holder.tipsView
										.setText(R.string.pwdsetting_aboutour_version_hasnew);
							}

						} else {
							holder.tipsView
									.setText(R.string.pwdsetting_aboutour_version_hasno);
						}

					} else if (info.getClassID() == 4) {
						// The modify-password tip depends on whether the current password is
						// numeric.
						if (PhoneBindingChecker.isNumberPassword()) {
							holder.tipsView
									.setText(R.string.pwdsetting_modify_number);
						} else {
							holder.tipsView
									.setText(R.string.pwdsetting_modify_handler);
						}
					}
				} else {
					// Plain rows hide every view on the right, so a recycled row does not show a
					// stale tip or switch.
					holder.tipsImageView.setVisibility(View.GONE);
					holder.tipsView.setVisibility(View.GONE);
					holder.switchView.setVisibility(View.GONE);
					// Class id 10 shows the leave time as its description.
					if (info.getClassID() == 10) {
						holder.detailDescView.setText(app.getLeaveTime());
					}
				}

			}
		}

		return convertView;
	}

}
