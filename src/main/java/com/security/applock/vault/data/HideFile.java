/*
 * Holds one HIDE_FILE row in six boxed fields, each null when its column is NULL. HideFileDao
 * creates it through the constructor from cursor columns in declared order, refills it with the
 * setters and binds it from the getters.
 */
package com.security.applock.vault.data;

/**
 * Entity mapped to table "HIDE_FILE": a file moved into the vault: its old path and its hidden path.
 */
public class HideFile {

    /**
     * Null until the entity is inserted, after which HideFileDao sets it to the row id.
     */
    private Long id;
    private Integer beyondGroupId;
    private String name;
    private String oldPathUrl;
    private String newPathUrl;
    private Long moveDate;

    /**
     * Argument order is the HIDE_FILE column order in which HideFileDao.readEntity passes values.
     */
    public HideFile(Long id, Integer beyondGroupId, String name, String oldPathUrl, String newPathUrl, Long moveDate) {
        this.id = id;
        this.beyondGroupId = beyondGroupId;
        this.name = name;
        this.oldPathUrl = oldPathUrl;
        this.newPathUrl = newPathUrl;
        this.moveDate = moveDate;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Integer getBeyondGroupId() { return beyondGroupId; }
    public void setBeyondGroupId(Integer beyondGroupId) { this.beyondGroupId = beyondGroupId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getOldPathUrl() { return oldPathUrl; }
    public void setOldPathUrl(String oldPathUrl) { this.oldPathUrl = oldPathUrl; }
    public String getNewPathUrl() { return newPathUrl; }
    public void setNewPathUrl(String newPathUrl) { this.newPathUrl = newPathUrl; }
    public Long getMoveDate() { return moveDate; }
    public void setMoveDate(Long moveDate) { this.moveDate = moveDate; }
}
