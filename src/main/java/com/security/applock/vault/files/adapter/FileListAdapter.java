/*
 * Abstract adapter that shows folders followed by files from two separate lists, which subclasses
 * fill in setData. It keeps the select-mode flag, the checked state of file entries and a lazily
 * built SelectionState holding a position, and reports select-all changes to an AdapterListener.
 * getView builds or reuses a row, caching its widgets in a FileHolder tag, then defers to
 * bindView; subclasses may replace getView with their own layout.
 */
package com.security.applock.vault.files.adapter;

import android.content.Context;
import android.os.Vibrator;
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

public abstract class FileListAdapter extends BaseAdapter {

    protected List<?> folderList;
    protected List<?> fileList;

    /**
     * When true, subclasses bind file rows for checking instead of opening.
     */
    protected boolean selectMode;
    /**
     * Null until setPosition first runs, and again after reset; the position getters then return
     * -1.
     */
    private SelectionState selection;

    protected AdapterListener listener;
    protected LayoutInflater inflater;
    protected Context context;

    public FileListAdapter(Context context, AdapterListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);

        this.listener = listener;
        // Called from the constructor, so an override runs before the subclass's own fields are
        // initialised.
        reset();
    }

    /**
     * Sends true if at least one file is checked, else false; folders are not counted.
     */
    protected void updateSelectAll() {
        for (Selectable selectable : (List<Selectable>) fileList) {
            if (selectable.isChecked()) {
                listener.onSelectAllChanged(true);
                return;
            }
        }

        listener.onSelectAllChanged(false);
    }

    public abstract void setData(List<?> folders, List<?> files, int position);

    public void selectItem(Selectable item) {
        item.setChecked(true);
        notifyDataSetChanged();
    }

    abstract void bindView(View view, int position);

    /**
     * The first call creates the state with lastPosition -1; later calls only replace position.
     */
    protected void setPosition(int position) {
        if (selection == null) {
            selection = new SelectionState(this);
            selection.lastPosition = -1;
        }

        selection.position = position;
    }

    protected void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 100 milliseconds through the system vibrator service.
        vibrator.vibrate(100);
    }

    /**
     * Checks or unchecks every file but no folder; with no file list only the listener call and
     * redraw run.
     */
    public void selectAll(boolean isSelected) {
        if (fileList != null) {
            for (Selectable selectable : (List<Selectable>) fileList) {
                selectable.setChecked(isSelected);
            }
        }
        listener.onSelectAllChanged(isSelected);
        notifyDataSetChanged();
    }

    /**
     * Clears both lists, the selection state and select mode, so getCount then returns 0.
     */
    public void reset() {
        this.folderList = null;
        this.fileList = null;
        this.selection = null;
        this.selectMode = false;
    }

    /**
     * Entering or leaving select mode always clears every file's check and reports false to the
     * listener.
     */
    public void setSelectMode(boolean select) {
        this.selectMode = select;
        selectAll(false);
        notifyDataSetChanged();
    }

    public int getLastPosition() {
        return selection != null ? selection.lastPosition : -1;
    }

    public boolean hasNoPosition() {
        return selection == null || selection.position == -1;
    }

    public int getPosition() {
        return selection != null ? selection.position : -1;
    }

    /**
     * Collects checked entries from the file list only, in list order.
     */
    public List<?> getSelectedItems() {
        List<Selectable> selected = new ArrayList<Selectable>();
        for (Selectable selectable : (List<Selectable>) fileList) {
            if (selectable.isChecked()) {
                selected.add(selectable);
            }
        }

        return selected;
    }

    /**
     * Folder count plus file count; a null list adds nothing.
     */
    @Override
    public int getCount() {
        int count = 0;

        if (folderList != null) {
            count += folderList.size();
        }
        if (fileList != null) {
            count += fileList.size();
        }
        return count;
    }

    /**
     * Positions below the folder count map to folders, the rest to files shifted by that count:
     * with 2 folders and 3 files, position 1 is folder 1 and position 3 is file 1.
     */
    @Override
    public Object getItem(int position) {
        if (folderList != null && folderList.size() > position) {
            return folderList.get(position);
        }
        if (fileList != null) {
            return fileList.get(position - folderList.size());
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_file_hide, null);
            FileHolder holder = new FileHolder(this);
            holder.preview = (ImageView) convertView
                    .findViewById(R.id.img_pre_preview);
            holder.name = (TextView) convertView
                    .findViewById(R.id.pre_preView_txt);
            holder.detail = (TextView) convertView
                    .findViewById(R.id.tv_detail);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.item_file_checkbox);
            holder.view = convertView.findViewById(R.id.file_hide_layout_item);
            convertView.setTag(holder);
        }

        bindView(convertView, position);

        return convertView;
    }
}
