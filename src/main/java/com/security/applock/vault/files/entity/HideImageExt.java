/*
 * Copies a stored hidden-picture record into an item the picture grid and pager can mark as
 * checked. fromHideImages keeps the input order and starts each flag at false.
 */
package com.security.applock.vault.files.entity;

import com.security.applock.vault.data.HideImage;
import com.security.applock.vault.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

/**
 * A hidden picture as a cell of the picture box and a page of the photo pager.
 */
public class HideImageExt extends HideImage implements Selectable {
    private boolean checked;

    public HideImageExt(HideImage source) {
        // The id and group id are copied as well, so the copy can stand for the record when it is
        // deleted or restored by those values.
        super(source.getId(), source.getBeyondGroupId(), source.getOldPathUrl(), source.getDisplayName(),
                source.getMimeType(), source.getNewPathUrl(), source.getSize(), source.getMoveDate());
    }

    /**
     * Wraps each element; null gives an empty list.
     */
    public static List<HideImageExt> fromHideImages(List<HideImage> list) {
        List<HideImageExt> items = new ArrayList<>();
        if (list != null) {
            // A null list yields an empty result rather than null, so callers can iterate it
            // directly.
            for (HideImage source : list) {
                items.add(new HideImageExt(source));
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
