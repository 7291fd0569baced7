/*
 * The index is the current item plus the tapped row's distance from the centre, e.g. current + 2.
 */
package com.security.applock.vault.widget;

/**
 * Told when an item other than the centre one is tapped; the index may lie outside the adapter on
 * a cyclic wheel (setCurrentItem wraps it).
 */
public interface OnWheelItemSelectedListener {
    void onItemSelected(WheelView wheel, int itemIndex);
}
