/*
 * Row data for the settings list. The one-argument constructor makes a header and the other makes
 * a setting row. The flags are public fields that the getters also return.
 */
package com.security.applock.vault.model;

/**
 * One row of the settings list: a section header (isTopShow), or a setting with an arrow and tips
 * (isShowGoAnother), a switch (isShowSwitch) or neither.
 */
public class AppSettingItemInfo {

    public boolean isTopShow;
    public boolean isShowGoAnother;
    public boolean isShowSwitch;
    private int classID;
    private String topTitle;
    private String detailTitle;
    private String detailDescription;
    private String tips;

    /**
     * A header leaves classID 0 and the detail titles, description and tips null.
     */
    public AppSettingItemInfo(String topTitle) {
        this.isTopShow = true;
        this.topTitle = topTitle;
    }

    public AppSettingItemInfo(int classID, String detailTitle, String detailDescription,
                              boolean showGoAnother, boolean showSwitch) {
        this.classID = classID;
        this.detailTitle = detailTitle;
        this.detailDescription = detailDescription;
        // Setting rows start with empty tips rather than null, and no method here changes them.
        this.tips = "";
        this.isShowGoAnother = showGoAnother;
        this.isShowSwitch = showSwitch;
    }

    public int getClassID() {
        return classID;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public String getDetailDescription() {
        return detailDescription;
    }

    public String getTips() {
        return tips;
    }

    public boolean isShowGoAnother() {
        return isShowGoAnother;
    }

    public boolean isShowSwitch() {
        return isShowSwitch;
    }
}
