/*
 * Immutable value of the five picture columns. AppListLoader fills it from a cursor, and hideImage
 * reads the id, path, name, type and size back from it.
 */
package com.security.applock.vault.model;

/**
 * One MediaStore image row.
 */
public class ImageModel {
    private int id;
    private String displayName;
    private String mimeType;
    private String path;
    private long size;

    public ImageModel(int id, String displayName, String mimeType, String path, long size) {
        this.id = id;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.path = path;
        this.size = size;
    }

    public int getId() { return id; }
    public String getDisplayName() { return displayName; }
    public String getMimeType() { return mimeType; }
    public String getPath() { return path; }
    public long getSize() { return size; }
}
