/*
 * Plain holder for one WIFILOCK_INFO row, which pairs a package name with a rule.
 * beyoundWifiManager is text, so a rule whose id is 12 is matched through the string "12", and any
 * lookup must compare strings. Every field is nullable and settable, so the DAO can fill a read
 * row in place.
 */
package com.security.applock.vault.data;

/**
 * One app of a Wi-Fi lock rule: beyoundWifiManager is the rule's id as decimal text. Kept in the
 * "wifiLockInfo" database.
 */
public class WIFILockInfo {

    private Long id;
    private String beyoundWifiManager;
    private String packageName;

    /**
     * This is the only constructor, so every instance starts with all three values given, even if
     * null.
     */
    public WIFILockInfo(Long id, String beyoundWifiManager, String packageName) {
        this.id = id;
        this.beyoundWifiManager = beyoundWifiManager;
        this.packageName = packageName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBeyoundWifiManager() {
        return beyoundWifiManager;
    }

    public void setBeyoundWifiManager(String beyoundWifiManager) {
        this.beyoundWifiManager = beyoundWifiManager;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
