/*
 * Plain data holder for one HIDE_VIDEO row, built and filled by HideVideoDao, which reads and
 * writes each field through these getters and setters. Every field is a nullable wrapper, and a
 * null field is stored as SQL NULL.
 */
package com.security.applock.vault.data;

/**
 * Entity mapped to table "HIDE_VIDEO": a video moved into the vault, with the MediaStore fields it had.
 */
public class HideVideo {

    /**
     * Null until the row is inserted. HideVideoDao.updateKeyAfterInsert then sets it to the new
     * row id, and getKey returns it.
     */
    private Long id;
    private Integer beyondGroupId;
    private String title;
    private String album;
    private String artist;
    private String oldPathUrl;
    private String displayName;
    private String mimeType;
    /**
     * Stored in the INTEGER DURATION column as given, because the DAO does not convert it.
     */
    private Long duration;
    private String newPathUrl;
    private Long size;
    private Long moveDate;

    /**
     * The parameters follow column order, so HideVideoDao.readEntity can pass cursor columns
     * offset to offset+11 straight through. Reordering them here without changing readEntity would
     * put values into the wrong fields, such as a title into album, with no compile error because
     * both are String.
     */
    public HideVideo(Long id, Integer beyondGroupId, String title, String album, String artist, String oldPathUrl, String displayName, String mimeType, Long duration, String newPathUrl, Long size, Long moveDate) {
        this.id = id;
        this.beyondGroupId = beyondGroupId;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.oldPathUrl = oldPathUrl;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.duration = duration;
        this.newPathUrl = newPathUrl;
        this.size = size;
        this.moveDate = moveDate;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Integer getBeyondGroupId() { return beyondGroupId; }
    public void setBeyondGroupId(Integer beyondGroupId) { this.beyondGroupId = beyondGroupId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAlbum() { return album; }
    public void setAlbum(String album) { this.album = album; }
    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }
    public String getOldPathUrl() { return oldPathUrl; }
    public void setOldPathUrl(String oldPathUrl) { this.oldPathUrl = oldPathUrl; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public Long getDuration() { return duration; }
    public void setDuration(Long duration) { this.duration = duration; }
    public String getNewPathUrl() { return newPathUrl; }
    public void setNewPathUrl(String newPathUrl) { this.newPathUrl = newPathUrl; }
    public Long getSize() { return size; }
    public void setSize(Long size) { this.size = size; }
    public Long getMoveDate() { return moveDate; }
    public void setMoveDate(Long moveDate) { this.moveDate = moveDate; }
}
