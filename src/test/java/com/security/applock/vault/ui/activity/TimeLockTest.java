/*
 * Robolectric tests for time lock rules. TimeLockManager stores the rules and TimeLockAppService
 * stores their apps. TimeLockMgrActivity lists the rules and TimeLockEditActivity creates or edits
 * them. The helpers insert rules directly, open the list and idle the main looper so its rows
 * exist, and then reach a view inside a visible row by its position. The tests check the time and
 * app-count text, the intents for the app chooser and the editor, the stored switch, deletion
 * together with the rule's apps, and the seven-character weekday string. In that string, character
 * i is '1' when the day tv_week_(i+1) is on.
 */
package com.security.applock.vault.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.ads.HashUtil;
import com.security.applock.vault.data.TimeManagerInfo;
import com.security.applock.vault.service.TimeLockAppService;
import com.security.applock.vault.service.TimeLockManager;
import com.security.applock.vault.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The time lock rules: list, apps, switch, delete, new and edited rules, weekdays. */
@RunWith(RobolectricTestRunner.class)
public class TimeLockTest {
    /**
     * Listed in the order of the characters in the weekday string.
     */
    private static final int[] DAYS = {R.id.tv_week_1, R.id.tv_week_2, R.id.tv_week_3,
            R.id.tv_week_4, R.id.tv_week_5, R.id.tv_week_6, R.id.tv_week_7};
    private final TimeLockManager rules = new TimeLockManager(RuntimeEnvironment.getApplication());
    private final TimeLockAppService apps = new TimeLockAppService(RuntimeEnvironment.getApplication());

    /**
     * Only the hour and minute matter to the tests, which read times as hh:mm. The seconds keep
     * their current value.
     */
    private static long at(int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.set(2024, Calendar.MARCH, 5, hour, minute);
        return cal.getTimeInMillis();
    }

    private TimeManagerInfo addRule(int startHour, int endHour, boolean on, String... packages) {
        // The rule starts at startHour:05 and ends at endHour:30, with the first five days on. The
        // null id makes insert assign one, which the tests read back later.
        TimeManagerInfo info = new TimeManagerInfo(null, at(startHour, 5), at(endHour, 30), "1111100", on);
        rules.insert(info);
        // Adding "a.one" twice still shows "2 apps" in the list.
        for (String pkg : packages) {
            apps.addPackage(pkg, info);
        }
        return info;
    }

    private static TimeLockMgrActivity openList() {
        TimeLockMgrActivity activity = Robolectric.buildActivity(TimeLockMgrActivity.class).setup().get();
        // Lets the rule loading posted by the list finish before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(TimeLockMgrActivity activity, int position, int id) {
        // getChildAt counts the rows on screen, so position is the index of the visible row.
        return ((ListView) activity.findViewById(R.id.lv_rules)).getChildAt(position).findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void listShowsTimesAndAppsAndATapOpensTheRulesApps() {
        TimeManagerInfo info = addRule(8, 18, true, "a.one", "a.two", "a.one");
        // Ends before it starts (22:05 to 6:30), and has no apps.
        addRule(22, 6, false);
        TimeLockMgrActivity activity = openList();

        assertEquals("08:05", text(row(activity, 0, R.id.tv_start)));
        // The end text carries a " - " prefix.
        assertEquals(" - 18:30", text(row(activity, 0, R.id.tv_end)));
        assertEquals("2 apps", text(row(activity, 0, R.id.tv_name)));
        assertEquals("0 apps", text(row(activity, 1, R.id.tv_name)));

        row(activity, 0, R.id.layout_item).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseAppsActivity.class.getName(), intent.getComponent().getClassName());
        // Flag 1 marks a time rule for the app chooser. The rule id goes in "ext_time_id" and the
        // name "start-end" in "model_name".
        assertEquals(1, intent.getIntExtra("app_list_flag", 0));
        assertEquals(info.getId().longValue(), intent.getLongExtra("ext_time_id", -1));
        assertEquals("08:05-18:30", intent.getStringExtra("model_name"));
    }

    @Test
    public void switchIsStoredAndDeleteRemovesTheRuleWithItsApps() {
        TimeManagerInfo first = addRule(8, 18, true, "a.one");
        TimeManagerInfo second = addRule(22, 6, false, "b.one");
        TimeManagerInfo third = addRule(12, 13, true);
        TimeLockMgrActivity activity = openList();

        // The switch is written to the store at once, before any redraw.
        row(activity, 0, R.id.iv_check).performClick();
        assertFalse(rules.findTimeManagerById(first.getId()).getTimeIsOn());
        // Lets the list rebind its rows before the edit bar is opened.
        shadowOf(Looper.getMainLooper()).idle();

        View item = row(activity, 0, R.id.layout_item);
        item.performLongClick();
        item.performClick(); // the release after the long press is swallowed
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Pressing delete in the edit bar of row 0 removes the first rule.
        row(activity, 0, R.id.btn_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The rule and its app links are gone, the other rule's apps stay, and the 22:05 to 6:30
        // rule moves to row 0.
        assertNull(rules.findTimeManagerById(first.getId()));
        assertTrue(apps.getApps(first).isEmpty());
        assertEquals(Arrays.asList("b.one"), apps.getApps(second));
        assertEquals(" - 06:30", text(row(activity, 0, R.id.tv_end)));
        // the rows moved up into recycled views: neither remaining rule was switched
        assertFalse(rules.findTimeManagerById(second.getId()).getTimeIsOn());
        assertTrue(rules.findTimeManagerById(third.getId()).getTimeIsOn());
    }

    /**
     * Sets the wheels in the order start hour, start minute, end hour, end minute. Wheels beyond
     * items.length keep their values. Items are wheel positions, which equal the hour or minute,
     * and -1 wraps to the last item.
     */
    private static TimeLockEditActivity setTimes(TimeLockEditActivity activity, int... items) {
        int[] wheels = {R.id.wv_start_hour, R.id.wv_start_minute, R.id.wv_end_hour, R.id.wv_end_minute};
        for (int i = 0; i < items.length; i++) {
            ((WheelView) activity.findViewById(wheels[i])).setCurrentItem(items[i], false);
        }
        return activity;
    }

    @Test
    public void newRuleIsStoredWithTimesAndWeekdaysAndListed() {
        TimeLockMgrActivity list = openList();
        // The add button starts the editor, which is built from that very intent.
        list.findViewById(R.id.btn_add).performClick();
        TimeLockEditActivity activity = setTimes(Robolectric.buildActivity(TimeLockEditActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get(), 22, 15, 6, 0);
        activity.findViewById(R.id.tv_week_7).performClick(); // Sunday off
        activity.findViewById(R.id.tv_week_2).performClick(); // Tuesday off
        activity.findViewById(R.id.btn_done).performClick();

        assertTrue(activity.isFinishing());
        TimeManagerInfo rule = rules.findAllTimeManagers().get(0);
        // A new rule starts with every day on. Turning off days 7 and 2 leaves "1011110".
        assertEquals("1011110", rule.getDayOfWeek());
        assertTrue(rule.getTimeIsOn());
        // A new list reads the stored rule back.
        TimeLockMgrActivity shown = openList();
        assertEquals("22:15", text(row(shown, 0, R.id.tv_start)));
        assertEquals(" - 06:00", text(row(shown, 0, R.id.tv_end)));
    }

    @Test
    public void editOpensTheRuleByIdAndKeepsItsSwitch() {
        TimeManagerInfo rule = addRule(8, 17, false);
        TimeLockMgrActivity list = openList();
        View item = row(list, 0, R.id.layout_item);
        item.performLongClick();
        item.performClick();
        row(list, 0, R.id.btn_edit).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The editor takes the rule id under "lock_time_id", a different key from the app
        // chooser's.
        assertEquals(rule.getId().longValue(), intent.getLongExtra("lock_time_id", -1));

        TimeLockEditActivity activity = Robolectric.buildActivity(TimeLockEditActivity.class, intent).setup().get();
        // The wheels open at the stored values: start minute 5 and end hour 17.
        assertEquals(5, ((WheelView) activity.findViewById(R.id.wv_start_minute)).getCurrentItem());
        assertEquals(17, ((WheelView) activity.findViewById(R.id.wv_end_hour)).getCurrentItem());
        // Start becomes 09:05 and the end hour becomes 23 through the wrap. The end minute keeps
        // its stored 30.
        setTimes(activity, 9, 5, -1).findViewById(R.id.btn_done).performClick(); // end hour wraps to 23

        List<TimeManagerInfo> all = rules.findAllTimeManagers();
        // Editing updates the rule in place and adds no second one.
        assertEquals(1, all.size());
        assertEquals("09:05", HashUtil.formatTime(all.get(0).getStartTime()));
        assertEquals("23:30", HashUtil.formatTime(all.get(0).getEndTime()));
        assertFalse(all.get(0).getTimeIsOn());
    }

    /**
     * Reads each day's background resource. A '?' marks a day with neither background, so a
     * mismatch shows in the assertion.
     */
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
        // Without an intent the editor holds a new rule with all days on. Turning off day 1 gives
        // "0111111".
        TimeLockEditActivity activity = Robolectric.buildActivity(TimeLockEditActivity.class).setup().get();
        View daySwitch = activity.findViewById(R.id.sb_week);
        activity.findViewById(R.id.tv_week_1).performClick();
        assertEquals("0111111", shownDays(activity));

        daySwitch.performClick(); // checked: no day
        // weekDays is the editor's own day array, and it is checked here apart from what is drawn.
        assertEquals("0000000", new String(activity.weekDays));
        assertEquals("0000000", shownDays(activity));
        daySwitch.performClick(); // every day again
        assertEquals("1111111", shownDays(activity));

        daySwitch.performClick();
        activity.findViewById(R.id.tv_week_3).performClick(); // a day picked turns the switch back, keeping only it
        assertFalse(((Checkable) daySwitch).isChecked());
        assertEquals("0010000", new String(activity.weekDays));
        activity.findViewById(R.id.tv_week_3).performClick(); // the last day off turns it off
        assertTrue(((Checkable) daySwitch).isChecked());
        assertEquals("0000000", shownDays(activity));
    }
}
