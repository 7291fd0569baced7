/*
 * Copies a file-box folder record (id, parent id, name) into an item that the list can mark as
 * checked. fromGroupFiles wraps a raw list of records in the same order, each with the flag false.
 */
package com.security.applock.vault.files.entity;

import com.security.applock.vault.data.GroupFile;
import com.security.applock.vault.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder row of the file box.
 */
public class GroupFileItem extends GroupFile implements Selectable {
    private boolean checked;

    public GroupFileItem(GroupFile source) {
        super(source.getId(), source.getParentId(), source.getName());
    }

    /**
     * Wraps each element; null gives an empty list.
     */
    public static List<GroupFileItem> fromGroupFiles(List<?> list) {
        List<GroupFileItem> items = new ArrayList<>();
        if (list != null) {
            for (Object source : list) {
                // Each element is cast to GroupFile, so a list holding any other type throws
                // ClassCastException here.
                items.add(new GroupFileItem((GroupFile) source));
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
