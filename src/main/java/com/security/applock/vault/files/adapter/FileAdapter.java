/*
 * Binds a mixed list of folders and files into rows, folders first and then files, in the order
 * FileListAdapter.getItem gives. Each bind resets the row, then picks the icon, checkbox state and
 * click handlers from the item's type and the adapter's select mode, so a reused row never keeps
 * the other mode's listeners.
 */
package com.security.applock.vault.files.adapter;

import android.content.Context;
import android.view.View;

import com.security.applock.vault.R;
import com.security.applock.vault.files.entity.GroupFileItem;
import com.security.applock.vault.files.entity.HideFileItem;

import java.util.List;

public class FileAdapter extends FileListAdapter {

    public FileAdapter(Context context, AdapterListener listener) {
        super(context, listener);
    }

    @Override
    protected void bindView(View view, int position) {
        // Rows are recycled, so the preview and name are cleared before the new item is set.
        FileHolder fileHolder = (FileHolder) view.getTag();
        fileHolder.preview.setImageBitmap(null);
        fileHolder.name.setText("");

        Object item = getItem(position);
        if (item instanceof HideFileItem) {
            HideFileItem fileItem = (HideFileItem) item;
            fileHolder.preview.setImageResource(R.drawable.file_1);
            fileHolder.name.setText(fileItem.getName());
            // In select mode a tap toggles the checkbox and long-press is removed; otherwise a tap
            // opens the file and a long-press reports it to the listener.
            if (selectMode) {
                fileHolder.checkBox.setVisibility(View.VISIBLE);
                fileHolder.checkBox.setChecked(fileItem.isChecked());

                fileHolder.view.setOnClickListener(new FileCheckListener(this,
                        fileItem, fileHolder));
                fileHolder.view.setOnLongClickListener(null);
            } else {
                fileHolder.checkBox.setVisibility(View.GONE);
                fileHolder.checkBox.setChecked(false);

                fileHolder.view.setOnClickListener(new FileOpenListener(this,
                        fileItem));
                fileHolder.view
                        .setOnLongClickListener(new FileLongClickListener(this,
                                fileItem));
            }
        } else if (item instanceof GroupFileItem) {
            GroupFileItem groupFileItem = (GroupFileItem) item;
            fileHolder.preview.setImageResource(R.drawable.folder);
            fileHolder.name.setText(groupFileItem.getName());

            // Folder rows get only a click listener; a reused file row drops its own.
            fileHolder.checkBox.setVisibility(View.GONE);
            fileHolder.view.setOnLongClickListener(null);
            fileHolder.view.setOnClickListener(new FolderClickListener(this,
                    fileHolder, groupFileItem));
        }
    }


    @Override
    public void setData(List<?> folderList, List<?> fileList, int position) {

        // The lists are converted before storage, so getItem and the click handlers see only the
        // converted items.
        this.folderList = GroupFileItem.fromGroupFiles(folderList);
        this.fileList = HideFileItem.fromHideFiles(fileList);

        // Stores the position in the shared SelectionState before the redraw.
        setPosition(position);
        notifyDataSetChanged();
    }

}
