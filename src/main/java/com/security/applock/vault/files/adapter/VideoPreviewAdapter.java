/*
 * Lists the device's videos for picking. Each row shows a frame taken from the video's own path
 * through VideoGroupAdapter.showThumbnail, falling back to the file icon, plus the name, the
 * formatted size and the item's ticked state. A PreviewCheckListener on the row toggles the item.
 */
package com.security.applock.vault.files.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;

import com.security.applock.vault.files.entity.VideoItem;

import java.util.List;

/**
 * List of the device's videos to pick for hiding; a tap ticks a video.
 */
public class VideoPreviewAdapter extends BaseItemAdapter {

    public VideoPreviewAdapter(Context context, SelectionCallback listener, List<?> items) {
        super(context, listener, items);
    }

    @Override
    protected void bindView(View view, int position) {
        FileItemHolder holder = (FileItemHolder) view.getTag();
        VideoItem item = (VideoItem) items.get(position);
        holder.item = item;
        // The frame comes from the video's current path because these videos are not hidden yet.
        VideoGroupAdapter.showThumbnail(holder.icon, item.getPath());
        holder.name.setText(item.getDisplayName());
        holder.detail.setText(Formatter.formatFileSize(context, item.getSize()));
        holder.checkBox.setChecked(item.isChecked());
        holder.layout.setOnClickListener(new PreviewCheckListener(this, item));
    }
}
