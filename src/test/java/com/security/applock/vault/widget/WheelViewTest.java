/*
 * Drives a WheelView inside a Robolectric activity with hand-made touch events, then checks where
 * it settles and the exact sequence of listener callbacks. Each event is followed by advancing the
 * main looper, so scrolling and settling run in virtual time.
 */
package com.security.applock.vault.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.security.applock.vault.widget.adapter.WheelArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
    /**
     * Every listener appends here, so one final comparison checks both which callbacks came and
     * their order.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * x = 150 lies inside the 300-px-wide wheel. The event goes straight to onTouchEvent, and the
     * 200 ms of looper time let posted scroll work run between events.
     */
    private static void touch(WheelView wheel, int action, float y) {
        long now = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(now, now, action, 150, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void dragSettlesOnTheNearestItemATapReportsTheItemAndEndsStop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        wheel.setViewAdapter(new WheelArrayAdapter<>(activity, new String[] {"a", "b", "c", "d"}));
        wheel.addChangingListener((w, oldValue, newValue) -> events.add(oldValue + ">" + newValue));
        wheel.addSelectListener((w, index) -> events.add("tap " + index));
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
                events.add("start");
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                events.add("end");
            }
        });
        activity.setContentView(wheel, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        float centre = wheel.getHeight() / 2f;
        // Taken as a fifth of the height, so the drag distances below are counted in items.
        int itemHeight = wheel.getHeight() / 5;

        // up by 1.6 items, slowly: settles two items on
        touch(wheel, MotionEvent.ACTION_DOWN, centre);
        // Eight moves of 0.2 items reach 1.6 items above centre; from item 0 that rounds to item
        // 2.
        for (int i = 1; i <= 8; i++) {
            touch(wheel, MotionEvent.ACTION_MOVE, centre - i * itemHeight * 0.2f);
        }
        touch(wheel, MotionEvent.ACTION_UP, centre - 1.6f * itemHeight);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, wheel.getCurrentItem());

        // A down and an up at the same point one row below centre, with no move between. The log
        // expects this as a tap on item 3, one past the current item 2.
        touch(wheel, MotionEvent.ACTION_DOWN, centre + itemHeight);
        touch(wheel, MotionEvent.ACTION_UP, centre + itemHeight);
        // a wheel that does not wrap ignores an index past its ends
        wheel.setCurrentItem(4, false);
        wheel.setCurrentItem(-1, false);
        assertEquals(2, wheel.getCurrentItem());
        // Two changing events, one per item crossed, both between start and end; the tap brings no
        // start or end, and the refused indexes add nothing.
        assertEquals(Arrays.asList("start", "0>1", "1>2", "end", "tap 3"), events);
    }
}
