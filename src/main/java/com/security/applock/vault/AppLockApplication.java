/*
 * Holds the process-wide application object and the settings every screen reads. onCreate stores
 * the instance in a static field, opens the private "app_settings" preferences, copies the
 * lock-started and icon-shown flags into public fields, and creates the LockPatternUtils and the
 * image loader. Callers reach everything through getInstance(), so nothing here may be used before
 * onCreate has run. Most settings are read from preferences on each call. Only lockEnabled and
 * appIconShown are cached, which is why their setters write both the field and the stored value.
 * The chosen-apps list lives in memory only and is gone with the process.
 */
package com.security.applock.vault;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.security.applock.vault.data.CommLockInfo;
import com.security.applock.vault.ui.widget.LockPatternUtils;

import java.text.Collator;
import java.util.Comparator;
import java.util.List;

/**
 * The application: its single instance, the app-wide settings (one stored value each, kept in
 * SharedPreferences) and the password store.
 */
public class AppLockApplication extends Application {

    /**
     * Set in onCreate and null until then; getInstance() callers and the comparator's label lookup
     * both depend on onCreate having run.
     */
    private static AppLockApplication instance;

    /**
     * Locked apps first, then by label.
     */
    public static Comparator<CommLockInfo> commLockInfoComparator = new Comparator<CommLockInfo>() {
        // One collator for the comparator, using the default locale when it is created, so labels
        // order by that language's rules rather than by raw char values.
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(CommLockInfo lhs, CommLockInfo rhs) {
            // Only a difference in lock state decides here; two locked apps, or two unlocked ones,
            // fall through to the label comparison.
            if (lhs.getIsLocked() != rhs.getIsLocked()) {
                return lhs.getIsLocked() ? -1 : 1;
            }
            return collator.compare(label(lhs), label(rhs));
        }

        // Without an ApplicationInfo the package name serves as the label, so unresolved apps
        // still sort among the labelled ones.
        private String label(CommLockInfo info) {
            if (info.getAppInfo() == null) {
                return info.getPackageName();
            }
            // Asks PackageManager for the label on every comparison, so sorting n apps does
            // roughly 2·n·log n lookups.
            return String.valueOf(instance.getPackageManager().getApplicationLabel(info.getAppInfo()));
        }
    };

    private SharedPreferences preferences;
    private LockPatternUtils lockPatternUtils;
    private List<CommLockInfo> chosenApps;

    /** The lock service runs: the same value as isLockStarted(). */
    public boolean lockEnabled;
    /** The app's icon shows in the launcher. */
    public boolean appIconShown;

    public static AppLockApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // PhoneBindingChecker opens the same file name, so keys written by the two classes share
        // one key space.
        preferences = getSharedPreferences("app_settings", MODE_PRIVATE);
        // Both flags default to true, so a fresh install starts with the lock on and the icon
        // visible.
        lockEnabled = preferences.getBoolean("lock_started", true);
        appIconShown = preferences.getBoolean("app_icon_shown", true);
        lockPatternUtils = new LockPatternUtils(this);
        // The image loader must be initialised before any other ImageLoader use; it uses the
        // library's default configuration.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    private void putBoolean(String key, boolean value) {
        // apply() updates the in-memory preferences at once and writes to disk later, so reads
        // right after see the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public LockPatternUtils getLockPatternUtils() {
        return lockPatternUtils;
    }

    /**
     * Returns the same object as getLockPatternUtils(): two names for one password store.
     */
    public LockPatternUtils getPasswordManager() {
        return lockPatternUtils;
    }

    public boolean isLockStarted() {
        return lockEnabled;
    }

    /**
     * Keeps the cached field and the stored value in step; assigning lockEnabled directly would be
     * lost at the next process start.
     */
    public void setLockStarted(boolean started) {
        lockEnabled = started;
        putBoolean("lock_started", started);
    }

    public void setAppIconShown(boolean shown) {
        appIconShown = shown;
        putBoolean("app_icon_shown", shown);
    }

    public boolean isAllowLeave() {
        return preferences.getBoolean("allow_leave", false);
    }

    public void setAllowLeave(boolean allow) {
        putBoolean("allow_leave", allow);
    }

    /**
     * Kept as text, default "30"; callers must parse it.
     */
    public String getLeaveTime() {
        return preferences.getString("leave_time", "30");
    }

    public void setLeaveTime(String leaveTime) {
        preferences.edit().putString("leave_time", leaveTime).apply();
    }

    public boolean isAutoRecordPic() {
        return preferences.getBoolean("auto_record_pic", false);
    }

    public void setAutoRecordPic(boolean record) {
        putBoolean("auto_record_pic", record);
    }

    public boolean isPlayWarningSound() {
        return preferences.getBoolean("play_warning_sound", false);
    }

    public void setPlayWarningSound(boolean play) {
        putBoolean("play_warning_sound", play);
    }

    /** The user (visitor) lock: the visitor apps are locked while it is on. */
    public boolean isVisitorModeEnabled() {
        return preferences.getBoolean("visitor_mode", false);
    }

    public void setVisitorModeEnabled(boolean enabled) {
        putBoolean("visitor_mode", enabled);
    }

    public boolean isSecretConfigPending() {
        return preferences.getBoolean("secret_config_pending", false);
    }

    public void setSecretConfigPending(boolean pending) {
        putBoolean("secret_config_pending", pending);
    }

    public boolean isPasswordSet() {
        return preferences.getBoolean("password_set", false);
    }

    public void setPasswordSet(boolean set) {
        putBoolean("password_set", set);
    }

    /** The owner has passed the check since the app was opened. */
    public boolean isMainUnlocked() {
        return preferences.getBoolean("main_unlocked", false);
    }

    public void setMainUnlocked(boolean unlocked) {
        putBoolean("main_unlocked", unlocked);
    }

    /** The apps chosen for a Wi-Fi rule that is not stored yet. */
    public List<CommLockInfo> getChosenApps() {
        return chosenApps;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through here.
     */
    public void setChosenApps(List<CommLockInfo> apps) {
        chosenApps = apps;
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Answers "" if the package manager cannot find this app's own package.
            return "";
        }
    }

    /** The lockout of the owner check screens left running when the screen was left: start (ms), length (s). */
    public long getLastCheckLockTime() {
        return preferences.getLong("check_lock_time", 0);
    }

    public int getCheckLockSeconds() {
        return preferences.getInt("check_lock_seconds", 0);
    }

    public void setCheckLockout(long startTime, int seconds) {
        // Start and length are written in one edit, so a reader never sees a new start paired with
        // an old length.
        preferences.edit().putLong("check_lock_time", startTime).putInt("check_lock_seconds", seconds).apply();
    }

    /** The same for the app unlock screens. */
    public long getLastLockTime() {
        return preferences.getLong("lock_time", 0);
    }

    public int getLockSeconds() {
        return preferences.getInt("lock_seconds", 0);
    }

    public void setLockout(long startTime, int seconds) {
        preferences.edit().putLong("lock_time", startTime).putInt("lock_seconds", seconds).apply();
    }

    /** The newest stored version (service.VersionService) is newer than the installed one. */
    public boolean hasNewVersion() {
        // The loop returns on its first pass, so only the first entry of getUpdateVersions() is
        // compared, and an empty list gives false. For example, a stored code of 12 against
        // installed 11 gives true, and 11 against 11 gives false.
        for (com.security.applock.vault.data.UpdateVersionManafer version
                : new com.security.applock.vault.service.VersionService(this).getUpdateVersions()) {
            try {
                return version.getVersioncode() > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }
}
