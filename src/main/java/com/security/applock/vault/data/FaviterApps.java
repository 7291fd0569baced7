/*
 * A plain greenDAO entity holding a nullable id and a package name. The id stays null until
 * FaviterAppsDao inserts the row and writes the new row id back.
 */
package com.security.applock.vault.data;

/**
 * Entity mapped to table "FAVITER_APPS": one package name per row.
 */
public class FaviterApps {

    private Long id;
    private String packageName;

    public FaviterApps() {
    }

    public FaviterApps(Long id, String packageName) {
        this.id = id;
        this.packageName = packageName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
