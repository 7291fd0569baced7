/*
 * Lists the Wi-Fi lock entries for WifiLockMgrActivity, with one reusable row per WIFILockManager.
 * getView inflates a row only when none is recycled, caches its views in a ViewHolder tag, and
 * rebinds it every time with the manager's SSID, its locked-app count and an inverted switch.
 * Clicks go to a per-row ItemClickListener and long presses to an ItemLongClickListener. Those two
 * listeners share the editing flag and editLayoutView, so at most one edit layout is open and the
 * click that ends a long press is ignored.
 */
package com.security.applock.vault.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.data.WIFILockManager;
import com.security.applock.vault.ui.widget.SwitchButton;

import java.util.List;

class WifiLockAdapter extends BaseAdapter {
    final WifiLockMgrActivity activity;
    LayoutInflater inflater;
    /**
     * Live list shared with the item listeners; deleteItem removes entries from it directly, and
     * getCount follows that change.
     */
    List<WIFILockManager> managers;
    boolean editing = false;         // 跟踪手指滑动事件。是否有某个item显示了edit layout:为了结束此item的longclick事件
    View editLayoutView;           // 指向最新的edit layout

    public WifiLockAdapter(WifiLockMgrActivity activity, Context context, List<WIFILockManager> managers) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.managers = managers;
    }

    /**
     * Looks up each child view once per inflated row; an id missing from item_wifilock leaves that
     * field null.
     */
    private ViewHolder createHolder(View convertView) {
        ViewHolder holder = new ViewHolder(this);
        holder.checkView = convertView.findViewById(R.id.btn_check);
        holder.switchButton = (SwitchButton) convertView.findViewById(R.id.iv_check);
        holder.ssidText = (TextView) convertView.findViewById(R.id.tv_ssid);
        holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
        holder.editLayout = convertView.findViewById(R.id.layout_ed);
        holder.editButton = convertView.findViewById(R.id.btn_edit);
        holder.deleteButton = convertView.findViewById(R.id.btn_del);
        holder.itemLayout = convertView.findViewById(R.id.layout_item);
        holder.seeText = (TextView) convertView.findViewById(R.id.tv_see);
        holder.showLayout = convertView.findViewById(R.id.layout_show);
        return holder;
    }

    private void bindHolder(ViewHolder holder, WIFILockManager manager) {
        // One listener serves all four clickable views of the row and is created anew on every
        // bind, so it always refers to the manager currently shown.
        ItemClickListener listener = new ItemClickListener(this, manager);
        holder.checkView.setOnClickListener(listener);
        holder.editButton.setOnClickListener(listener);
        holder.deleteButton.setOnClickListener(listener);
        holder.itemLayout.setOnClickListener(listener);
        holder.itemLayout.setOnLongClickListener(new ItemLongClickListener(this, holder));
        holder.ssidText.setText(manager.getSsidName());

        // The count comes from a query on every bind; for example, 3 lock records are formatted
        // into mgr_apps as 3.
        int totalCount = activity.wifiAppDao.getLockInfosForManager(manager).size();
        String name = String.format(activity.getResources().getString(R.string.mgr_apps), totalCount);
        holder.nameText.setText(name);
        holder.seeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The switch is inverted: an enabled lock shows unchecked, and a disabled one is dimmed to
        // 60% alpha. The listener is detached first, so a recycled row does not write the state
        // to the manager it showed before.
        holder.switchButton.setOnCheckedChangeListener(null);
        if (manager.getIsOn()) {
            holder.switchButton.setChecked(false);
            holder.showLayout.setAlpha(1.0f);
        } else {
            holder.switchButton.setChecked(true);
            holder.showLayout.setAlpha(0.6f);
        }

        // The switch carries its manager as its tag, and the shared switchListener is attached
        // only after the checked state has been set.
        holder.switchButton.setTag(manager);
        holder.switchButton.setOnCheckedChangeListener(activity.switchListener);
        // Each rebind closes the edit layout, so a recycled row never shows a stale one.
        holder.editLayout.setVisibility(View.INVISIBLE);
    }

    public WIFILockManager getManager(int position) {
        return managers.get(position);
    }

    public void hideEditLayout() {
        if (editLayoutView != null) {
            editLayoutView.setVisibility(View.INVISIBLE);
            editLayoutView = null;
        }
    }

    @Override
    public int getCount() {
        return managers.size();
    }

    @Override
    public Object getItem(int position) {
        return getManager(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift after a delete.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows are inflated and given a holder; recycled rows reuse the holder stored in
        // their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wifilock, null);
            convertView.setTag(createHolder(convertView));
        }
        bindHolder((ViewHolder) convertView.getTag(), getManager(position));
        return convertView;
    }
}
