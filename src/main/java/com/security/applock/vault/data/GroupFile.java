/*
 * A greenDAO entity for one file-vault folder, shaped like GroupAudio: an id filled in on insert,
 * an Integer parent reference and a name, each nullable as read from the database.
 */
package com.security.applock.vault.data;

/**
 * Entity mapped to table "GROUP_FILE": a folder of the file vault (parentId -1: the top level).
 */
public class GroupFile {

    private Long id;
    private Integer parentId;
    private String name;

    public GroupFile(Long id, Integer parentId, String name) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Integer getParentId() { return parentId; }
    public void setParentId(Integer parentId) { this.parentId = parentId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
