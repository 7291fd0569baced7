/*
 * Plain holder for one Wi-Fi lock rule row: a nullable id, a display name, a network name and an
 * on or off flag. isOn is a primitive, so it is false until set and never null, while the other
 * fields may be null. All fields are settable for in-place reads.
 */
package com.security.applock.vault.data;

/**
 * A Wi-Fi lock rule: its apps are locked while the device is on the network ssidName and the rule
 * is on. Kept in the "wifiLockManager" database; its apps are WIFILockInfo rows.
 */
public class WIFILockManager {

    private Long id;
    private String lockName;
    private String ssidName;
    /**
     * Read and written through getIsOn and setIsOn, which is the pair of names the DAO calls.
     */
    private boolean isOn;

    /**
     * Leaves id, lockName and ssidName null and isOn false.
     */
    public WIFILockManager() {
    }

    public WIFILockManager(Long id, String lockName, String ssidName, boolean isOn) {
        this.id = id;
        this.lockName = lockName;
        this.ssidName = ssidName;
        this.isOn = isOn;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLockName() {
        return lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public String getSsidName() {
        return ssidName;
    }

    public void setSsidName(String ssidName) {
        this.ssidName = ssidName;
    }

    public boolean getIsOn() {
        return isOn;
    }

    public void setIsOn(boolean isOn) {
        this.isOn = isOn;
    }
}
