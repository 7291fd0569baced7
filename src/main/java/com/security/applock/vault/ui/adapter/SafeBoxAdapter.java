/*
 * Backs the vault's list of safe boxes for pictures, videos, audio and files, taken from
 * SafeBoxMgr. Each bind sets the box's icon and title, colours the row by box id, and asks the
 * matching counter for how many items are hidden. The counts are therefore fresh on every refresh,
 * but they are queried during binding on the UI thread. Row taps go to SafeBoxClickListener, which
 * opens the screen for the box id.
 */
package com.security.applock.vault.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.model.SafeBoxMgr;
import com.security.applock.vault.model.SafeBoxMgr.SafeBox;
import com.security.applock.vault.service.AppListLoader;
import com.security.applock.vault.service.HiddenAudioManager;
import com.security.applock.vault.service.HiddenFileManager;
import com.security.applock.vault.service.HiddenVideoService;

import java.util.List;

public class SafeBoxAdapter extends BaseAdapter {
	Context context;
	private List<SafeBox> boxes;
	private LayoutInflater inflater;

	/**
	 * One counter per box type, created once and reused on every bind.
	 */
	private AppListLoader picCounter;
	private HiddenVideoService videoCounter;
	private HiddenAudioManager audioCounter;
	private HiddenFileManager fileCounter;

	public SafeBoxAdapter(Context context) {
		this.context = context;
		// The box list is fixed at construction, so the count never changes afterwards.
		boxes = new SafeBoxMgr().getSafeBoxList();
		inflater = LayoutInflater.from(context);

		audioCounter = new HiddenAudioManager(context);
		fileCounter = new HiddenFileManager(context);
		picCounter = new AppListLoader(context);
		videoCounter = new HiddenVideoService(context);
	}

	@SuppressLint("InflateParams")
	private View createView() {
		// Inflated without a parent, so the layout's root layout params are ignored.
		View rowView = inflater.inflate(R.layout.item_music, null);
		MusicViewHolder holder = new MusicViewHolder(this);
		holder.iconView = (ImageView) rowView.findViewById(R.id.iv_icon);
		holder.titleView = (TextView) rowView.findViewById(R.id.tv_title);
		holder.detailView = (TextView) rowView.findViewById(R.id.tv_detail);
		holder.itemLayout = (LinearLayout) rowView
				.findViewById(R.id.layout_item);
		rowView.setTag(holder);
		return rowView;
	}

	public SafeBox getBox(int position) {
		return boxes.get(position);
	}

	@Override
	public int getCount() {
		return boxes.size();
	}

	@Override
	public Object getItem(int position) {
		return getBox(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;
		if (rowView == null) {
			rowView = createView();
		}
		MusicViewHolder holder = (MusicViewHolder) rowView.getTag();
		SafeBox box = getBox(position);
		holder.iconView.setImageResource(box.getIconId());
		holder.titleView.setText(box.getTitleId());
		int itemCount = 0;
		// 1: pictures, 2: videos, 3: audio, 4: files
		switch (box.getId()) {
		case 1:
			// setBackground exists only from API 16, so older versions get a flat colour instead
			// of the gradient.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				holder.itemLayout.setBackground(context.getResources()
						.getDrawable(R.drawable.orange_gradient));
			}else{
				holder.itemLayout.setBackgroundColor(context.getResources()
						.getColor(R.color.orange_light));
			}
			itemCount = picCounter.countPictures();
			break;
		case 2:
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				holder.itemLayout.setBackground(context.getResources()
						.getDrawable(R.drawable.pink_gradient));
			}else{
				holder.itemLayout.setBackgroundColor(context.getResources()
						.getColor(R.color.pink_light));
			}
			itemCount = videoCounter.getHiddenVideoCount();
			break;
		case 3:
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				holder.itemLayout.setBackground(context.getResources()
						.getDrawable(R.drawable.blue_gradient));
			}else{
				holder.itemLayout.setBackgroundColor(context.getResources()
						.getColor(R.color.blue_light));
			}
			itemCount = audioCounter.countAudios();
			break;
		case 4:
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				holder.itemLayout.setBackground(context.getResources()
						.getDrawable(R.drawable.green_gradient));
			}else{
				holder.itemLayout.setBackgroundColor(context.getResources()
						.getColor(R.color.green_light));
			}
			itemCount = fileCounter.countFiles();
			break;
		// Any id other than 1 to 4 keeps the recycled row's background and shows a count of 0.
		default:
			itemCount = 0;
			break;
		}

		// The detail resource takes the count as a format argument; a count of 3 is placed into
		// its placeholder.
		String detailText = context.getString(box.getDetailId(), itemCount);
		holder.detailView.setText(detailText);
		
		// A new listener is made on each bind, so a recycled row opens the box it now shows.
		holder.itemLayout.setOnClickListener(new SafeBoxClickListener(this,box));

		return rowView;
	}

}
