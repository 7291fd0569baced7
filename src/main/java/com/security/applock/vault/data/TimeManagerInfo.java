/*
 * Plain holder for one time lock rule, with a constructor that takes every field and a getter and
 * setter for each.
 */
package com.security.applock.vault.data;

/**
 * A time lock rule: its apps are locked from startTime to endTime (epoch ms, of which only the
 * hour and minute in the default time zone count) on the days marked '1' in dayOfWeek (7 chars,
 * Monday first) while timeIsOn. Kept in the "timeLock" database; its apps are TimeLockApp rows.
 */
public class TimeManagerInfo {

    private Long id;
    /**
     * Boxed, so startTime and endTime may be null, and code that unboxes them must check first.
     */
    private Long startTime;
    private Long endTime;
    private String dayOfWeek;
    /**
     * Primitive, so unlike the other fields it always has a value and cannot be null. Its getter
     * is named getTimeIsOn rather than isTimeIsOn.
     */
    private boolean timeIsOn;

    /**
     * id may be null for a rule not yet stored.
     */
    public TimeManagerInfo(Long id, Long startTime, Long endTime, String dayOfWeek, boolean timeIsOn) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dayOfWeek = dayOfWeek;
        this.timeIsOn = timeIsOn;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public boolean getTimeIsOn() {
        return timeIsOn;
    }

    public void setTimeIsOn(boolean timeIsOn) {
        this.timeIsOn = timeIsOn;
    }
}
