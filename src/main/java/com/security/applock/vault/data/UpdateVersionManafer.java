/*
 * Holds one app-version record as a plain value object: versioncode and appurl are fixed by the
 * constructor, while id and lasttipdate can change after creation.
 */
package com.security.applock.vault.data;

/**
 * A known version of the app: its code, where its apk is, and when the user was last told of it.
 */
public class UpdateVersionManafer {

    private Long id;
    private int versioncode;
    private String appurl;
    /**
     * A primitive long, unlike the Long id, so it can never be null and its only initial value is
     * what the constructor receives.
     */
    private long lasttipdate;

    public UpdateVersionManafer(Long id, int versioncode, String appurl, long lasttipdate) {
        this.id = id;
        this.versioncode = versioncode;
        this.appurl = appurl;
        this.lasttipdate = lasttipdate;
    }

    public Long getId() {
        return id;
    }

    /**
     * id is the only field that may be null.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public String getAppurl() {
        return appurl;
    }

    public long getLasttipdate() {
        return lasttipdate;
    }

    public void setLasttipdate(long lasttipdate) {
        this.lasttipdate = lasttipdate;
    }
}
