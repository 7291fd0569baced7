/*
 * Flat, sorted list of FileItem entries where directories open on tap and only plain files can be
 * checked. Rows use the item_file_hide2 layout through getLayoutId; each entry is read both as a
 * FileItem for its checked state and as a FileModel for its name and type.
 */
package com.security.applock.vault.files.adapter;

import android.content.Context;
import android.view.View;

import com.security.applock.vault.R;
import com.security.applock.vault.files.entity.FileItem;
import com.security.applock.vault.model.FileModel;

import java.util.Collections;
import java.util.List;

public class HideFileAdapter extends BaseItemAdapter {

    HideFileListener fileListener;

    public HideFileAdapter(Context context, HideFileListener hideFileListener,
                           List<?> items) {
        super(context, hideFileListener, items);
        fileListener = hideFileListener;
    }

    @Override
    protected void bindView(View view, int position) {
        FileItemHolder fileItemHolder = (FileItemHolder) view.getTag();
        FileItem fileItem = (FileItem) items.get(position);

        fileItemHolder.item = getItem(position);
        FileModel file = (FileModel) fileItemHolder.item;

        // The holder keeps the entry so HideDirClickListener can fetch it from the row tag at tap
        // time.
        fileItemHolder.item = fileItem;
        if (file.getFileType() == FileModel.FILE_FILE) {
            fileItemHolder.icon.setImageResource(R.drawable.file_1);
        } else {
            fileItemHolder.icon.setImageResource(R.drawable.folder);
        }

        fileItemHolder.name.setText(file.getName());
        fileItemHolder.checkBox.setChecked(fileItem.isChecked());
        // Directory rows hide the checkbox and report the tap to fileListener; file rows show it
        // and toggle on tap.
        if (fileItem.getFileType() == FileModel.FILE_DIR) {
            fileItemHolder.checkBox.setVisibility(View.GONE);

            fileItemHolder.layout.setOnClickListener(new HideDirClickListener(this, view));
        } else {
            fileItemHolder.checkBox.setVisibility(View.VISIBLE);
            fileItemHolder.layout.setOnClickListener(new HideFileCheckListener(this,
                     fileItem, fileItemHolder));
        }
    }

    @Override
    public void setItems(List<?> items) {
        // Sorts the caller's list itself by natural order, so every entry must be Comparable.
        Collections.sort((List<Comparable>) items);
        super.setItems(items);
    }

    /**
     * Only entries of type FILE_FILE change; directories keep their flag, yet the listener still
     * receives isSelected.
     */
    @Override
    public void selectAll(boolean isSelected) {
        List<FileItem> fileItems = (List<FileItem>) items;
        for (FileItem item : fileItems) {
            if (item.getFileType() == FileModel.FILE_FILE) {
                item.setChecked(isSelected);
            }
        }

        listener.onSelectAllChanged(isSelected);
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_file_hide2;
    }
}
