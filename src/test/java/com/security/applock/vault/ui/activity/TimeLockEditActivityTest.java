package com.security.applock.vault.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.security.applock.vault.R;
import com.security.applock.vault.ads.HashUtil;
import com.security.applock.vault.data.TimeManagerInfo;
import com.security.applock.vault.service.TimeLockManager;
import com.security.applock.vault.ui.widget.SwitchButton;
import com.security.applock.vault.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimeLockEditActivityTest {
    private static final int[] DAYS = {R.id.tv_week_1, R.id.tv_week_2, R.id.tv_week_3,
            R.id.tv_week_4, R.id.tv_week_5, R.id.tv_week_6, R.id.tv_week_7};

    private final TimeLockManager rules = new TimeLockManager(RuntimeEnvironment.getApplication());

    private static WheelView wheel(TimeLockEditActivity activity, int id) {
        return (WheelView) activity.findViewById(id);
    }

    private static void set(TimeLockEditActivity activity, int startHour, int startMinute, int endHour, int endMinute) {
        wheel(activity, R.id.wv_start_hour).setCurrentItem(startHour, false);
        wheel(activity, R.id.wv_start_minute).setCurrentItem(startMinute, false);
        wheel(activity, R.id.wv_end_hour).setCurrentItem(endHour, false);
        wheel(activity, R.id.wv_end_minute).setCurrentItem(endMinute, false);
    }

    @Test
    public void createsRuleWithTimesAndWeekdays() {
        TimeLockEditActivity activity = Robolectric.buildActivity(TimeLockEditActivity.class).setup().get();
        set(activity, 22, 15, 6, 0);
        activity.findViewById(R.id.tv_week_7).performClick(); // Sunday off
        activity.findViewById(R.id.tv_week_2).performClick(); // Tuesday off
        activity.findViewById(R.id.btn_done).performClick();

        assertTrue(activity.isFinishing());
        List<TimeManagerInfo> all = rules.findAllTimeManagers();
        assertEquals(1, all.size());
        TimeManagerInfo rule = all.get(0);
        assertEquals("22:15", HashUtil.formatTime(rule.getStartTime()));
        assertEquals("06:00", HashUtil.formatTime(rule.getEndTime()));
        assertEquals("1011110", rule.getDayOfWeek());
        assertTrue(rule.getTimeIsOn());
    }

    @Test
    public void editsTheRuleGivenByIdKeepingItsSwitch() {
        TimeLockEditActivity first = Robolectric.buildActivity(TimeLockEditActivity.class).setup().get();
        set(first, 8, 30, 17, 45);
        first.findViewById(R.id.btn_done).performClick();
        TimeManagerInfo rule = rules.findAllTimeManagers().get(0);
        rule.setTimeIsOn(false);
        rules.update(rule);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeLockEditActivity.class)
                .putExtra("lock_time_id", rule.getId());
        TimeLockEditActivity activity = Robolectric.buildActivity(TimeLockEditActivity.class, intent).setup().get();
        assertEquals(8, wheel(activity, R.id.wv_start_hour).getCurrentItem());
        assertEquals(30, wheel(activity, R.id.wv_start_minute).getCurrentItem());
        assertEquals(17, wheel(activity, R.id.wv_end_hour).getCurrentItem());
        assertEquals(45, wheel(activity, R.id.wv_end_minute).getCurrentItem());
        wheel(activity, R.id.wv_end_hour).setCurrentItem(-1, false); // wraps to 23
        activity.findViewById(R.id.btn_done).performClick();

        List<TimeManagerInfo> all = rules.findAllTimeManagers();
        assertEquals(1, all.size());
        assertEquals(rule.getId(), all.get(0).getId());
        assertEquals("23:45", HashUtil.formatTime(all.get(0).getEndTime()));
        assertFalse(all.get(0).getTimeIsOn());
    }

    private static String shownDays(TimeLockEditActivity activity) {
        StringBuilder days = new StringBuilder();
        for (int id : DAYS) {
            int background = shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
            days.append(background == R.drawable.time_week_check ? '1' : background == R.drawable.time_week_bg ? '0' : '?');
        }
        return days.toString();
    }

    @Test
    public void daySwitchClearsAndBringsBackTheDaysAndFollowsThem() {
        TimeLockEditActivity activity = Robolectric.buildActivity(TimeLockEditActivity.class).setup().get();
        SwitchButton daySwitch = (SwitchButton) activity.findViewById(R.id.sb_week);
        activity.findViewById(R.id.tv_week_1).performClick();
        assertEquals("0111111", new String(activity.weekDays));
        assertEquals("0111111", shownDays(activity));

        daySwitch.performClick(); // checked: no day
        assertEquals("0000000", new String(activity.weekDays));
        assertEquals("0000000", shownDays(activity));
        daySwitch.performClick(); // every day again
        assertEquals("1111111", shownDays(activity));

        daySwitch.performClick();
        activity.findViewById(R.id.tv_week_3).performClick(); // a day picked turns the switch back, keeping only it
        assertFalse(daySwitch.isChecked());
        assertEquals("0010000", new String(activity.weekDays));
        activity.findViewById(R.id.tv_week_3).performClick(); // the last day off turns the switch off
        assertTrue(daySwitch.isChecked());
        assertEquals("0000000", shownDays(activity));
    }
}
