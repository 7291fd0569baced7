/*
 * Checked flag that the adapters' selection methods read and set.
 */
package com.security.applock.vault.files.adapter;

public interface Selectable {
    void setChecked(boolean selected);

    boolean isChecked();
}
