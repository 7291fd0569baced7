/*
 * Copies a stored hidden-file record into an item that the file box can mark as checked.
 * fromHideFiles wraps a raw query result in order, each with the flag false.
 */
package com.security.applock.vault.files.entity;

import com.security.applock.vault.data.HideFile;
import com.security.applock.vault.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

/**
 * A hidden file as a row of the file box.
 */
public class HideFileItem extends HideFile implements Selectable {
    private boolean checked;

    public HideFileItem(HideFile source) {
        // The six values include both paths, so the item still names the record's hidden copy and
        // its restore target.
        super(source.getId(), source.getBeyondGroupId(), source.getName(), source.getOldPathUrl(),
                source.getNewPathUrl(), source.getMoveDate());
    }

    /**
     * Wraps each element; null gives an empty list.
     */
    public static List<HideFileItem> fromHideFiles(List<?> list) {
        List<HideFileItem> items = new ArrayList<>();
        if (list != null) {
            for (Object source : list) {
                // Every element must be a HideFile, or the cast throws ClassCastException.
                items.add(new HideFileItem((HideFile) source));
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
