/*
 * Plain holder for one intruder record. It has no constructor with arguments, so each field stays
 * null until its setter runs.
 */
package com.security.applock.vault.data;

import java.util.Date;

/**
 * One intruder record: when a wrong password was entered, on which app (resolver = its package)
 * and the photo taken then, if any.
 */
public class LookMyPrivate {

    private Long id;
    /**
     * A mutable Date, and the getter returns the same object, so changing that object changes this
     * record.
     */
    private Date lookDate;
    private String resolver;
    private String picPath;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getLookDate() {
        return lookDate;
    }

    public void setLookDate(Date lookDate) {
        this.lookDate = lookDate;
    }

    public String getResolver() {
        return resolver;
    }

    public void setResolver(String resolver) {
        this.resolver = resolver;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
