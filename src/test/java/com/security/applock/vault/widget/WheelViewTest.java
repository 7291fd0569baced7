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
    private final List<String> events = new ArrayList<>();

    private WheelView wheel(boolean cyclic) {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(context);
        wheel.setViewAdapter(new WheelArrayAdapter<>(context, new String[] {"a", "b", "c", "d"}));
        wheel.setCyclic(cyclic);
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
        context.setContentView(wheel, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        return wheel;
    }

    private static void touch(WheelView wheel, int action, float y) {
        long now = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(now, now, action, 150, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void cyclicWheelWrapsAnIndexOutOfRangeAnotherIgnoresIt() {
        WheelView cyclic = wheel(true);
        cyclic.setCurrentItem(-1, false);
        cyclic.setCurrentItem(5, false);
        assertEquals(1, cyclic.getCurrentItem());

        WheelView plain = wheel(false);
        plain.setCurrentItem(4, false);
        plain.setCurrentItem(-1, false);
        assertEquals(0, plain.getCurrentItem());
        assertEquals(Arrays.asList("0>3", "3>1"), events);
    }

    @Test
    public void dragSettlesOnTheNearestItemAndATapReportsTheItemTapped() {
        WheelView wheel = wheel(false);
        float centre = wheel.getHeight() / 2f;
        int itemHeight = wheel.getHeight() / 5;
        touch(wheel, MotionEvent.ACTION_DOWN, centre);
        for (int i = 1; i <= 8; i++) {
            touch(wheel, MotionEvent.ACTION_MOVE, centre - i * itemHeight * 0.2f);
        }
        touch(wheel, MotionEvent.ACTION_UP, centre - 1.6f * itemHeight);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, wheel.getCurrentItem());
        assertEquals(Arrays.asList("start", "0>1", "1>2", "end"), events);

        events.clear();
        touch(wheel, MotionEvent.ACTION_DOWN, centre + itemHeight);
        touch(wheel, MotionEvent.ACTION_UP, centre + itemHeight);
        assertEquals(Arrays.asList("tap 3"), events);
    }
}
