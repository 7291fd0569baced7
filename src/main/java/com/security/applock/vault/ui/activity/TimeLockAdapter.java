/*
 * Backs the time lock list, where each row shows one schedule's start and end time, how many apps
 * it locks, and an on/off switch. Rows are recycled through a view holder kept in each row's tag.
 * A long click expands a row's edit layout, records it in expandedView and sets editMode, so the
 * click that follows is swallowed; collapseExpanded closes the layout again when the list is
 * touched or an item is clicked.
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
import com.security.applock.vault.data.TimeManagerInfo;
import com.security.applock.vault.ui.widget.SwitchButton;
import com.security.applock.vault.ads.HashUtil;

import java.util.List;

class TimeLockAdapter extends BaseAdapter {
    final TimeLockMgrActivity activity;
    /**
     * Set by the long-click listener and cleared by the next item click, which then does nothing
     * else.
     */
    boolean editMode = false;
    LayoutInflater inflater;
    List<TimeManagerInfo> items;
    /**
     * The edit layout currently shown, or null; at most one row is expanded at a time because each
     * long click collapses the previous one first.
     */
    View expandedView;

    public TimeLockAdapter(TimeLockMgrActivity activity, Context context, List<TimeManagerInfo> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    private TimeLockViewHolder createHolder(View v) {
        TimeLockViewHolder holder = new TimeLockViewHolder(this);
        holder.checkButton = v.findViewById(R.id.btn_check);
        holder.switchButton = (SwitchButton) v.findViewById(R.id.iv_check);
        holder.startText = (TextView) v.findViewById(R.id.tv_start);
        holder.endText = (TextView) v.findViewById(R.id.tv_end);
        holder.nameText = (TextView) v.findViewById(R.id.tv_name);
        holder.editLayout = v.findViewById(R.id.layout_ed);
        holder.editButton = v.findViewById(R.id.btn_edit);
        holder.deleteButton = v.findViewById(R.id.btn_del);
        holder.itemLayout = v.findViewById(R.id.layout_item);
        holder.showLayout = v.findViewById(R.id.layout_show);
        holder.seeText = (TextView) v.findViewById(R.id.tv_see);
        return holder;
    }

    private void bindView(TimeLockViewHolder holder, TimeManagerInfo item) {
        // A new click listener is made on every bind so that it captures this row's current item,
        // not the item a recycled row held before.
        TimeLockItemClickListener listener = new TimeLockItemClickListener(this, item);
        holder.checkButton.setOnClickListener(listener);
        holder.editButton.setOnClickListener(listener);
        holder.deleteButton.setOnClickListener(listener);
        holder.itemLayout.setOnClickListener(listener);
        holder.itemLayout.setOnLongClickListener(new TimeLockLongClickListener(this, holder));
        String stime = HashUtil.formatTime(item.getStartTime());
        String etime = HashUtil.formatTime(item.getEndTime());
        holder.startText.setText(stime);
        holder.endText.setText(" - " + etime);
        // The mgr_apps format string receives the number of apps assigned to this schedule; a
        // schedule with 3 apps fills the string with 3.
        String showstr = String.format(this.activity.getResources().getString(R.string.mgr_apps), this.activity.timeAppManager.getApps(item).size());
        holder.nameText.setText(showstr);
        // underline the text
        holder.seeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The switch is inverted: an entry that is on shows unchecked at full opacity, and an off
        // entry shows checked and dimmed to 0.6. Detached first, so a recycled row does not flip
        // the entry it showed before.
        holder.switchButton.setOnCheckedChangeListener(null);
        if (item.getTimeIsOn()) {
            holder.switchButton.setChecked(false);
            holder.showLayout.setAlpha(1.0f);
        } else {
            holder.switchButton.setChecked(true);
            holder.showLayout.setAlpha(0.6f);
        }
        // The tag carries the item to the shared switch listener, which reads it to know which
        // schedule to toggle.
        holder.switchButton.setTag(item);
        holder.switchButton.setOnCheckedChangeListener(this.activity.switchListener);
        // Every rebind hides the edit layout, even on the row that was open.
        holder.editLayout.setVisibility(View.INVISIBLE);
    }

    public void collapseExpanded() {
        // Null means no row is expanded, so calling this repeatedly is harmless.
        if (this.expandedView != null) {
            this.expandedView.setVisibility(View.INVISIBLE);
            this.expandedView = null;
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public TimeManagerInfo getItemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift after an item is deleted.
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View view, ViewGroup parent) {
        // A null view means there is no row to recycle, so one is inflated and given a fresh
        // holder; otherwise the stored holder is reused and only rebound.
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_timelock, null);
            view.setTag(createHolder(view));
        }
        bindView((TimeLockViewHolder) view.getTag(), getItemAt(position));
        return view;
    }
}
