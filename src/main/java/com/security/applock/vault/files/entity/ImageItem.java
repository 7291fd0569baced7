/*
 * Wraps a MediaStore picture row in a copy with a checked flag, so the picker grid can mark
 * pictures to hide. fromModels keeps the query order.
 */
package com.security.applock.vault.files.entity;

import com.security.applock.vault.model.ImageModel;
import com.security.applock.vault.files.adapter.Selectable;

import java.util.ArrayList;
import java.util.List;

/**
 * A device picture that can be picked for hiding.
 */
public class ImageItem extends ImageModel implements Selectable {
    private boolean checked;

    public ImageItem(ImageModel source) {
        // The MediaStore id is copied too, since hiding removes the picture from MediaStore by
        // that id.
        super(source.getId(), source.getDisplayName(), source.getMimeType(), source.getPath(), source.getSize());
    }

    /**
     * Wraps each element; null gives an empty list.
     */
    public static List<ImageItem> fromModels(List<ImageModel> list) {
        List<ImageItem> items = new ArrayList<>();
        if (list != null) {
            for (ImageModel source : list) {
                // Each item starts unchecked, whatever was picked on an earlier list.
                items.add(new ImageItem(source));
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
