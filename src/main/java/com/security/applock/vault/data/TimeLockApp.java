/*
 * Plain holder for one TIME_LOCK_APP row, read and written by TimeLockAppDao through these
 * accessors.
 */
package com.security.applock.vault.data;

/**
 * One app of a time lock rule (TimeManagerInfo with the id timeManagerId).
 */
public class TimeLockApp {

    private Long id;
    private Long timeManagerId;
    private String packageName;

    /**
     * The argument order follows the table's columns, which TimeLockAppDao.readEntity relies on.
     * id is null for a row not yet inserted.
     */
    public TimeLockApp(Long id, Long timeManagerId, String packageName) {
        this.id = id;
        this.timeManagerId = timeManagerId;
        this.packageName = packageName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTimeManagerId() {
        return timeManagerId;
    }

    public void setTimeManagerId(Long timeManagerId) {
        this.timeManagerId = timeManagerId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
