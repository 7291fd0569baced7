/*
 * Lists the device's audio files for picking. Each row shows the file icon, name and formatted
 * size, mirrors the item's ticked state in its check box, and gets a PreviewCheckListener that
 * toggles the item and reports the selection.
 */
package com.security.applock.vault.files.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;

import com.security.applock.vault.R;
import com.security.applock.vault.files.entity.AudioItem;

import java.util.List;

/**
 * List of the device's audio files to pick for hiding; a tap ticks one.
 */
public class AudioPreviewAdapter extends BaseItemAdapter {

    public AudioPreviewAdapter(Context context, SelectionCallback listener, List<?> items) {
        super(context, listener, items);
    }

    @Override
    protected void bindView(View view, int position) {
        FileItemHolder holder = (FileItemHolder) view.getTag();
        AudioItem item = (AudioItem) items.get(position);
        // The holder records the item it now shows, because recycled rows are rebound to other
        // positions.
        holder.item = item;
        holder.icon.setImageResource(R.drawable.file_1);
        holder.name.setText(item.getDisplayName());
        holder.detail.setText(Formatter.formatFileSize(context, item.getSize()));
        holder.checkBox.setChecked(item.isChecked());
        holder.layout.setOnClickListener(new PreviewCheckListener(this, item));
    }
}
