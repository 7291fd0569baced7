/*
 * Base list adapter over one flat list of Selectable items, each shown as a row with icon, name,
 * detail and checkbox. getView inflates the row from getLayoutId only when no view is recycled,
 * caches its widgets in a FileItemHolder tag, and hands every row to the subclass's bindView.
 * Select-all, selection queries and the any-checked report to the SelectionCallback all walk the
 * same items list, so every entry must implement Selectable.
 */
package com.security.applock.vault.files.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.materialdesign.views.CheckBox;
import com.security.applock.vault.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter extends BaseAdapter {

    /**
     * Entries are cast to Selectable by the selection methods; getCount treats a null list as
     * empty.
     */
    protected List<?> items;
    protected SelectionCallback listener;
    protected Context context;
    protected LayoutInflater inflater;

    public BaseItemAdapter(Context context, SelectionCallback listener,
                           List<?> items) {
        this.context = context;
        this.listener = listener;
        this.items = items;

        inflater = LayoutInflater.from(context);
    }

    public void refresh() {

    }

    protected abstract void bindView(View view, int position);

    public void setItems(List<?> items) {
        this.items = items;

        notifyDataSetChanged();
    }

    /**
     * Sets every item's flag, then tells the listener and redraws; the listener gets the requested
     * value, not a recount.
     */
    public void selectAll(boolean selected) {
        for (Selectable selectable : (List<Selectable>) items) {
            selectable.setChecked(selected);
        }

        listener.onSelectAllChanged(selected);
        notifyDataSetChanged();
    }

    /**
     * Reports true as soon as one item is checked, not only when all are: with items unchecked,
     * checked, unchecked the loop stops at the second and sends true; with none checked it sends
     * false.
     */
    protected void updateSelectAll() {
        for (Selectable selectable : (List<Selectable>) items) {
            if (selectable.isChecked()) {
                listener.onSelectAllChanged(true);
                return;
            }
        }

        listener.onSelectAllChanged(false);
    }

    /**
     * Returns a new list holding the checked items in their list order.
     */
    public List<?> getSelectedItems() {
        List<Selectable> selected = new ArrayList<Selectable>();
        for (Selectable selectable : (List<Selectable>) items) {
            if (selectable.isChecked()) {
                selected.add(selectable);
            }
        }

        return selected;
    }

    protected int getLayoutId() {
        return R.layout.item_file_hide;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The holder is built only when a row is first inflated; reused rows keep their tag, which
     * bindView reads back.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutId(), null);
            FileItemHolder holder = new FileItemHolder(this);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.img_pre_preview);
            holder.name = (TextView) convertView
                    .findViewById(R.id.pre_preView_txt);
            holder.detail = (TextView) convertView
                    .findViewById(R.id.tv_detail);
            holder.layout = convertView.findViewById(R.id.file_hide_layout_item);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.item_file_checkbox);
            convertView.setTag(holder);
        }

        bindView(convertView, position);

        return convertView;
    }
}
