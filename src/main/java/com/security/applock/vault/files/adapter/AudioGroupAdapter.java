/*
 * Lists the audio box's rows, reusing the video box's row layout and row binding. setData stores
 * the folders as they are, wraps the hidden audio entries as HideAudioItem rows, records the
 * folder id and refreshes. bindView then tells file rows from folder rows by their type.
 */
package com.security.applock.vault.files.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;

import com.security.applock.vault.R;
import com.security.applock.vault.data.GroupAudio;
import com.security.applock.vault.files.entity.HideAudioItem;

import java.util.List;

/**
 * Rows of the audio box: its folders, then its hidden audio files.
 */
public class AudioGroupAdapter extends VideoGroupAdapter {

    public AudioGroupAdapter(Context context, AdapterListener listener) {
        super(context, listener);
    }

    @Override
    void bindView(View view, int position) {
        FileHolder holder = (FileHolder) view.getTag();
        Object item = getItem(position);
        if (item instanceof HideAudioItem) {
            HideAudioItem audio = (HideAudioItem) item;
            // Audio rows get the generic file icon instead of a frame; their stored path is what
            // makes bindRow treat them as files.
            holder.preview.setImageResource(R.drawable.file_1);
            holder.name.setText(audio.getDisplayName());
            holder.detail.setText(Formatter.formatFileSize(context, audio.getSize()));
            bindRow(holder, audio, audio.getNewPathUrl());
        } else {
            // Any other item is taken to be a GroupAudio folder; passing a null path hides its
            // check box and leaves it without a long press.
            holder.preview.setImageResource(R.drawable.folder);
            holder.name.setText(((GroupAudio) item).getName());
            holder.detail.setText("");
            bindRow(holder, item, null);
        }
    }

    @Override
    public void setData(List<?> groups, List<?> audios, int position) {
        this.folderList = groups;
        this.fileList = HideAudioItem.fromHideAudios(audios);
        // setPosition keeps the folder id, and getPosition is what the boxes pass to their pickers
        // as the target folder.
        setPosition(position);
        notifyDataSetChanged();
    }
}
