/*
 * Mutable holder for one folder-listing entry, filled through setters. FileItem sorts on fileType
 * and name.
 */
package com.security.applock.vault.model;

/**
 * One entry of a folder listing: a folder (FILE_DIR) or a file (FILE_FILE).
 */
public class FileModel {
    /**
     * FileItem's compareTo puts FILE_DIR entries before all others.
     */
    public static final int FILE_DIR = 0;
    public static final int FILE_FILE = 1;

    private int fileType;
    private String name;
    private String path;

    public int getFileType() { return fileType; }
    public void setFileType(int fileType) { this.fileType = fileType; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
}
