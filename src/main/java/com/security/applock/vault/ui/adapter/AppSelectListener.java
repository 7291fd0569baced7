/*
 * Receives each toggle made in AppPagerAdapter, one call per tap, with the tapped package.
 */
package com.security.applock.vault.ui.adapter;

/**
 * Hears the choices made in an app grid: "selected" means the app becomes chosen (locked).
 */
public interface AppSelectListener {

    void onAppSelected(String packageName);

    void onAppUnselected(String packageName);
}
