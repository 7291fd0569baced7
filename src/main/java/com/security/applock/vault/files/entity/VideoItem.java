/*
 * Wraps a MediaStore video row in a copy with a checked flag, so the picker list can mark videos
 * to hide. fromModels keeps the query order and starts every flag at false.
 */
package com.security.applock.vault.files.entity;

import com.security.applock.vault.model.VideoModel;
import com.security.applock.vault.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

/**
 * A device video that can be picked for hiding.
 */
public class VideoItem extends VideoModel implements Selectable {
    private boolean checked;

    public VideoItem(VideoModel source) {
        // Arguments follow VideoModel's own order, in which size comes before duration.
        super(source.getId(), source.getTitle(), source.getAlbum(), source.getArtist(), source.getDisplayName(),
                source.getMimeType(), source.getPath(), source.getSize(), source.getDuration());
    }

    /**
     * Wraps each element; null gives an empty list.
     */
    public static List<VideoItem> fromModels(List<VideoModel> list) {
        List<VideoItem> items = new ArrayList<>();
        if (list != null) {
            for (VideoModel source : list) {
                items.add(new VideoItem(source));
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
