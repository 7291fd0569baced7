/*
 * Started fires once when motion begins; finished once after the wheel settles on an item.
 */
package com.security.applock.vault.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
