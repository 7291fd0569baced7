/*
 * Copies a picture-box folder record (id, parent id, name) into a grid-cell item. Unlike the other
 * items it has no checked flag. fromGroupImages keeps the input order.
 */
package com.security.applock.vault.files.entity;

import com.security.applock.vault.data.GroupImage;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder cell of the picture box.
 */
public class GroupImageItem extends GroupImage {

    /**
     * Only these three values are taken from the source.
     */
    public GroupImageItem(GroupImage source) {
        super(source.getId(), source.getParentId(), source.getName());
    }

    /**
     * Wraps each element; null gives an empty list.
     */
    public static List<GroupImageItem> fromGroupImages(List<GroupImage> list) {
        List<GroupImageItem> items = new ArrayList<>();
        if (list != null) {
            for (GroupImage source : list) {
                items.add(new GroupImageItem(source));
            }
        }
        return items;
    }
}
