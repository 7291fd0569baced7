/*
 * Copies a stored hidden-audio record into an item that a list can mark as checked. fromHideAudios
 * wraps a raw query result in order, and the flag starts false on each item.
 */
package com.security.applock.vault.files.entity;

import com.security.applock.vault.data.HideAudio;
import com.security.applock.vault.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

/**
 * A hidden audio file as a row of the audio box.
 */
public class HideAudioItem extends HideAudio implements Selectable {
    private boolean checked;

    public HideAudioItem(HideAudio source) {
        // All twelve values, including both the old and the new path, are read from the source, so
        // the copy points at the same hidden file as the record.
        super(source.getId(), source.getBeyondGroupId(), source.getTitle(), source.getAlbum(), source.getArtist(),
                source.getOldPathUrl(), source.getDisplayName(), source.getMimeType(), source.getDuration(),
                source.getNewPathUrl(), source.getSize(), source.getMoveDate());
    }

    /**
     * Wraps each element; null gives an empty list.
     */
    public static List<HideAudioItem> fromHideAudios(List<?> list) {
        List<HideAudioItem> items = new ArrayList<>();
        if (list != null) {
            for (Object source : list) {
                // Every element must be a HideAudio; anything else throws ClassCastException here.
                items.add(new HideAudioItem((HideAudio) source));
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
