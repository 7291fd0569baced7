/*
 * Plain data holder filled by the database client. The field names are the stored keys, spelling
 * included, so renaming a field stops its key from being read.
 */
package com.security.applock.vault.model;

/**
 * The remote app config stored under "vault_db" in the Firebase database: the update state and the
 * switch and unit ids of each ad network. Public fields and no-argument constructors, as the
 * database maps them.
 */
public class Vault_db {

    public AppUpdate app_update;
    public AppAds app_ads;

    /**
     * The nested classes are static, so the mapper can create them without an enclosing instance.
     */
    public static class AppUpdate {
        public String current_version;
        public boolean force_update;

        public String getCurrent_version() {
            return current_version;
        }
    }

    public static class AppAds {
        public AdNetwork google_admob;
        public AdNetwork tappx;
        public AdNetwork facebook_ad;
    }

    public static class AdNetwork {
        public boolean is_enable;
        public String banner_unit_id;
        public String interstial_unit_id;
        public String native_unit_id;
    }
}
