/*
 * Wraps a MediaStore audio row in a copy that also carries a checked flag, so a picker list can
 * mark rows. fromModels turns a whole query result into such items in the same order.
 */
package com.security.applock.vault.files.entity;

import com.security.applock.vault.model.AudioModel;
import com.security.applock.vault.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

/**
 * A device audio file that can be picked for hiding.
 */
public class AudioItem extends AudioModel implements Selectable {
    /**
     * Starts false on every new item, because the source model has no such flag to copy.
     */
    private boolean checked;

    /**
     * Builds a separate object from the source's getter values, so setting the flag never touches
     * the source.
     */
    public AudioItem(AudioModel source) {
        super(source.getId(), source.getTitle(), source.getAlbum(), source.getArtist(), source.getPath(),
                source.getDisplayName(), source.getMimeType(), source.getDuration(), source.getSize());
    }

    /**
     * Wraps each element; null gives an empty list.
     */
    public static List<AudioItem> fromModels(List<AudioModel> list) {
        List<AudioItem> items = new ArrayList<>();
        if (list != null) {
            for (AudioModel source : list) {
                items.add(new AudioItem(source));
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
