/*
 * Called once per item change, with the previous and new index, both inside the adapter.
 */
package com.security.applock.vault.widget;

/**
 * Told when the wheel's current item changes, by a set or by scrolling.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
