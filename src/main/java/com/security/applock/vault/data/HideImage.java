/*
 * Holds one HIDE_IMAGE row as eight boxed fields, so any column may be absent and read back as
 * null. It is constructed with all values at once and changed through plain setters, with no
 * validation of its own.
 */
package com.security.applock.vault.data;

/**
 * Entity mapped to table "HIDE_IMAGE": a picture moved into the vault, with the MediaStore fields it had.
 */
public class HideImage {

    private Long id;
    private Integer beyondGroupId;
    private String oldPathUrl;
    private String displayName;
    private String mimeType;
    private String newPathUrl;
    /**
     * Size and moveDate are Long and may be null, so unboxing them directly into long can throw a
     * NullPointerException.
     */
    private Long size;
    private Long moveDate;

    /**
     * Takes every field at once, in declared order. There is no no-argument constructor, so a
     * caller must supply all eight values, using null for any it lacks.
     */
    public HideImage(Long id, Integer beyondGroupId, String oldPathUrl, String displayName, String mimeType, String newPathUrl, Long size, Long moveDate) {
        this.id = id;
        this.beyondGroupId = beyondGroupId;
        this.oldPathUrl = oldPathUrl;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.newPathUrl = newPathUrl;
        this.size = size;
        this.moveDate = moveDate;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Integer getBeyondGroupId() { return beyondGroupId; }
    public void setBeyondGroupId(Integer beyondGroupId) { this.beyondGroupId = beyondGroupId; }
    public String getOldPathUrl() { return oldPathUrl; }
    public void setOldPathUrl(String oldPathUrl) { this.oldPathUrl = oldPathUrl; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public String getNewPathUrl() { return newPathUrl; }
    public void setNewPathUrl(String newPathUrl) { this.newPathUrl = newPathUrl; }
    public Long getSize() { return size; }
    public void setSize(Long size) { this.size = size; }
    public Long getMoveDate() { return moveDate; }
    public void setMoveDate(Long moveDate) { this.moveDate = moveDate; }
}
