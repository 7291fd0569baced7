/*
 * Lists the video box's rows and serves as the base of the audio box. setData stores the folders,
 * wraps the hidden videos as HideVideoItem rows, records the folder id and refreshes. bindView
 * fills a row by item type, with a frame thumbnail for a video and the folder icon otherwise.
 * bindRow then sets the check box and a MediaItemListener, using the path to tell file rows, which
 * can be ticked and long pressed, from folder rows, which cannot.
 */
package com.security.applock.vault.files.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;

import com.security.applock.vault.R;
import com.security.applock.vault.data.GroupVideo;
import com.security.applock.vault.files.entity.HideVideoItem;
import com.security.applock.vault.service.HiddenVideoService;

import java.util.List;

/**
 * Rows of the video box: its folders, then its hidden videos.
 */
public class VideoGroupAdapter extends FileListAdapter {

    public VideoGroupAdapter(Context context, AdapterListener listener) {
        super(context, listener);
    }

    /**
     * A frame of the video, or the file icon when none can be read.
     */
    static void showThumbnail(ImageView view, String path) {
        // Builds a 96 by 96 mini-kind frame on the calling thread at every bind; a null frame
        // falls back to the file icon.
        Bitmap frame = HiddenVideoService.createThumbnail(path, 96, 96, MediaStore.Video.Thumbnails.MINI_KIND);
        if (frame != null) {
            view.setImageBitmap(frame);
        } else {
            view.setImageResource(R.drawable.file_1);
        }
    }

    @Override
    void bindView(View view, int position) {
        FileHolder holder = (FileHolder) view.getTag();
        Object item = getItem(position);
        if (item instanceof HideVideoItem) {
            HideVideoItem video = (HideVideoItem) item;
            // The frame is read from the path inside the vault, where the hidden video now lies.
            showThumbnail(holder.preview, video.getNewPathUrl());
            holder.name.setText(video.getDisplayName());
            holder.detail.setText(Formatter.formatFileSize(context, video.getSize()));
            bindRow(holder, video, video.getNewPathUrl());
        } else {
            holder.preview.setImageResource(R.drawable.folder);
            holder.name.setText(((GroupVideo) item).getName());
            holder.detail.setText("");
            bindRow(holder, item, null);
        }
    }

    /**
     * Sets the check box and the listeners of a row; path is null for a folder.
     */
    void bindRow(FileHolder holder, Object item, String path) {
        boolean file = path != null;
        // Example: in select mode a video row shows its check box, while a folder row never does.
        holder.checkBox.setVisibility(selectMode && file ? View.VISIBLE : View.GONE);
        if (file) {
            holder.checkBox.setChecked(((Selectable) item).isChecked());
        }
        // A new listener per bind carries this row's item and path, so a recycled view never acts
        // on its old item.
        MediaItemListener listener = new MediaItemListener(this, item, path, holder);
        holder.view.setOnClickListener(listener);
        // Long press is wired only for files outside select mode; null clears a listener that a
        // recycled row may still hold.
        holder.view.setOnLongClickListener(file && !selectMode ? listener : null);
    }

    @Override
    public void setData(List<?> groups, List<?> videos, int position) {
        this.folderList = groups;
        this.fileList = HideVideoItem.fromHideVideos(videos);
        setPosition(position);
        notifyDataSetChanged();
    }
}
