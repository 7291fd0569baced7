/*
 * Wraps folder-listing entries so the picker can mark and sort them. compareTo puts folders before
 * files and orders names within each kind without regard to case. The checked flag starts false on
 * every wrapped entry.
 */
package com.security.applock.vault.files.entity;

import com.security.applock.vault.files.adapter.Selectable;
import com.security.applock.vault.model.FileModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder entry of the file picker. Sorted folders first, then by name, ignoring case.
 */
public class FileItem extends FileModel implements Selectable, Comparable<FileItem> {
    private boolean checked;

    /**
     * FileModel has only the default constructor, so the three fields are copied through setters.
     */
    public FileItem(FileModel source) {
        setFileType(source.getFileType());
        setName(source.getName());
        setPath(source.getPath());
    }

    /**
     * Wraps each element; null (an empty or unreadable folder) gives an empty list.
     */
    public static List<FileItem> fromModels(List<FileModel> list) {
        List<FileItem> items = new ArrayList<>();
        if (list != null) {
            for (FileModel source : list) {
                items.add(new FileItem(source));
            }
        }
        return items;
    }

    @Override
    public int compareTo(FileItem other) {
        // When the types differ, whichever side is FILE_DIR comes first: folder "zeta" against
        // file "alpha" returns -1.
        if (getFileType() != other.getFileType()) {
            return getFileType() == FILE_DIR ? -1 : 1;
        }
        // Same type: "Apple" sorts before "banana" because case is ignored.
        return getName().compareToIgnoreCase(other.getName());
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
