/*
 * Immutable value holding the columns one audio row yields. AudioItem passes every field to this
 * constructor by position, so a new field must be added there too.
 */
package com.security.applock.vault.model;

/**
 * One MediaStore audio row.
 */
public class AudioModel {
    private int id;
    private String title;
    private String album;
    private String artist;
    private String path;
    private String displayName;
    private String mimeType;
    private long duration;
    private long size;

    /**
     * Path comes before displayName and duration before size; VideoModel orders these differently,
     * so positional calls need care.
     */
    public AudioModel(int id, String title, String album, String artist, String path, String displayName,
                      String mimeType, long duration, long size) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.path = path;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.duration = duration;
        this.size = size;
    }

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getAlbum() { return album; }
    public String getArtist() { return artist; }
    public String getPath() { return path; }
    public String getDisplayName() { return displayName; }
    public String getMimeType() { return mimeType; }
    public long getDuration() { return duration; }
    public long getSize() { return size; }
}
