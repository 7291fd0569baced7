/*
 * Copies a stored hidden-video record into an item the video box can mark as checked.
 * fromHideVideos wraps a raw query result in order, each with the flag false.
 */
package com.security.applock.vault.files.entity;

import com.security.applock.vault.data.HideVideo;
import com.security.applock.vault.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

/**
 * A hidden video as a row of the video box.
 */
public class HideVideoItem extends HideVideo implements Selectable {
    private boolean checked;

    public HideVideoItem(HideVideo source) {
        // All twelve values, including both the old and the new path, are read from the source, so
        // the copy refers to the same hidden file as the record.
        super(source.getId(), source.getBeyondGroupId(), source.getTitle(), source.getAlbum(), source.getArtist(),
                source.getOldPathUrl(), source.getDisplayName(), source.getMimeType(), source.getDuration(),
                source.getNewPathUrl(), source.getSize(), source.getMoveDate());
    }

    /**
     * Wraps each element; null gives an empty list.
     */
    public static List<HideVideoItem> fromHideVideos(List<?> list) {
        List<HideVideoItem> items = new ArrayList<>();
        if (list != null) {
            for (Object source : list) {
                // Every element must be a HideVideo; anything else throws ClassCastException here.
                items.add(new HideVideoItem((HideVideo) source));
            }
        }
        return items;
    }

    @Override
    public void setChecked(boolean selected) {
        checked = selected;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }
}
