/*
 * Keeps the set of always-locked apps as boolean keys in "locked_apps". initLockInfos builds the
 * in-memory list of launchable apps from the package manager, and lockApp and unlockApp update
 * both the preferences and that list. The list stays empty until initLockInfos runs.
 */
package com.security.applock.vault.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.security.applock.vault.data.CommLockInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The list of apps locked at all times. The locked package names are kept in the preferences file
 * "locked_apps"; initLockInfos loads every launchable app with its state.
 */
public class AppLockService {

    private final Context context;
    private final SharedPreferences lockedApps;
    /**
     * Replaced as a whole by initLockInfos, so a list fetched earlier keeps its old entries.
     */
    private List<CommLockInfo> lockInfos = new ArrayList<>();

    public AppLockService(Context context) {
        this.context = context;
        lockedApps = context.getSharedPreferences("locked_apps", Context.MODE_PRIVATE);
    }

    /**
     * Loads every app with a launcher entry, except this app, each marked with its stored state.
     */
    public void initLockInfos() {
        List<CommLockInfo> infos = new ArrayList<>();
        // An app with several launcher activities appears once, because add returns false for a
        // package already seen.
        Set<String> seen = new HashSet<>();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            String packageName = resolveInfo.activityInfo.packageName;
            // The app's own package is never listed, so it cannot lock itself.
            if (!packageName.equals(context.getPackageName()) && seen.add(packageName)) {
                CommLockInfo info = new CommLockInfo(packageName, isLocked(packageName));
                info.setAppInfo(resolveInfo.activityInfo.applicationInfo);
                infos.add(info);
            }
        }
        lockInfos = infos;
    }

    /** The app's label, or its package name when it is not installed. */
    public static CharSequence labelOf(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public List<CommLockInfo> getAllLockInfos() {
        // The live list itself, so later lock and unlock calls show up in it.
        return lockInfos;
    }

    public boolean isLocked(String packageName) {
        // A package with no stored key, including any unlocked one, reads as false.
        return lockedApps.getBoolean(packageName, false);
    }

    public void lockApp(String packageName) {
        // apply writes asynchronously, but the in-memory preferences change at once, so isLocked
        // sees the new value right away.
        lockedApps.edit().putBoolean(packageName, true).apply();
        setLoadedState(packageName, true);
    }

    public void unlockApp(String packageName) {
        // Removing the key rather than storing false keeps the file holding only locked apps.
        lockedApps.edit().remove(packageName).apply();
        setLoadedState(packageName, false);
    }

    // Keeps the loaded entries in step with the store, so a list showing them shows the new state.
    private void setLoadedState(String packageName, boolean locked) {
        // Every entry with the package is updated. Before initLockInfos the list is empty, and
        // only the preferences change.
        for (CommLockInfo info : lockInfos) {
            if (info.getPackageName().equals(packageName)) {
                info.setIsLocked(locked);
            }
        }
    }
}
