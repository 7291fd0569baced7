/*
 * Pairs a package name, fixed at construction, with a changeable lock flag and an optional
 * ApplicationInfo. While appInfo is null, AppLockApplication's comparator sorts the entry by its
 * package name instead of its label.
 */
package com.security.applock.vault.data;

import android.content.pm.ApplicationInfo;

/**
 * An installed app and whether it is locked; appInfo is filled in once it has been looked up.
 */
public class CommLockInfo {

    private String packageName;
    private boolean isLocked;
    private ApplicationInfo appInfo;

    public CommLockInfo(String packageName, boolean isLocked) {
        this.packageName = packageName;
        this.isLocked = isLocked;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
    }
}
