package com.security.applock.vault.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.ads.HashUtil;
import com.security.applock.vault.data.TimeManagerInfo;
import com.security.applock.vault.service.AppLockService2;
import com.security.applock.vault.service.TimeLockManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeLockMgrActivityTest {
    private final TimeZone zone = TimeZone.getDefault();
    private TimeLockManager rules;
    private AppLockService2 apps;

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        Context app = RuntimeEnvironment.getApplication();
        rules = new TimeLockManager(app);
        apps = new AppLockService2(app);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    static long at(int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.set(2024, Calendar.MARCH, 5, hour, minute);
        return cal.getTimeInMillis();
    }

    private TimeManagerInfo addRule(int startHour, int endHour, boolean on, String... packages) {
        TimeManagerInfo info = new TimeManagerInfo(null, at(startHour, 5), at(endHour, 30), "1111100", on);
        rules.insert(info);
        for (String pkg : packages) {
            apps.addPackage(pkg, info);
        }
        return info;
    }

    private TimeLockMgrActivity open() {
        TimeLockMgrActivity activity = Robolectric.buildActivity(TimeLockMgrActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(TimeLockMgrActivity activity, int position) {
        return ((ListView) activity.findViewById(R.id.lv_rules)).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void formatTimeIsZeroPaddedHourAndMinuteOfTheDefaultZone() {
        long nineFive = at(9, 5);
        assertEquals("09:05", HashUtil.formatTime(nineFive));
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("03:35", HashUtil.formatTime(nineFive));
    }

    @Test
    public void listShowsTimesAndAppsAndTapOpensTheRulesApps() {
        TimeManagerInfo info = addRule(8, 18, true, "a.one", "a.two", "a.one");
        addRule(22, 6, false);
        TimeLockMgrActivity activity = open();

        View first = row(activity, 0);
        assertEquals("08:05", text(first, R.id.tv_start));
        assertEquals(" - 18:30", text(first, R.id.tv_end));
        assertEquals("2 apps", text(first, R.id.tv_name));
        assertEquals("0 apps", text(row(activity, 1), R.id.tv_name));

        first.findViewById(R.id.layout_item).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseAppsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("app_list_flag", 0));
        assertEquals(info.getId().longValue(), intent.getLongExtra("ext_time_id", -1));
        assertEquals("08:05-18:30", intent.getStringExtra("model_name"));
    }

    @Test
    public void switchIsStoredEditOpensTheRuleAndDeleteRemovesItsApps() {
        TimeManagerInfo first = addRule(8, 18, true, "a.one");
        TimeManagerInfo second = addRule(22, 6, false, "b.one");
        TimeManagerInfo third = addRule(12, 13, true);
        TimeLockMgrActivity activity = open();

        row(activity, 0).findViewById(R.id.iv_check).performClick();
        assertFalse(rules.findTimeManagerById(first.getId()).getTimeIsOn());
        shadowOf(Looper.getMainLooper()).idle();
        row(activity, 0).findViewById(R.id.iv_check).performClick();
        assertTrue(rules.findTimeManagerById(first.getId()).getTimeIsOn());
        shadowOf(Looper.getMainLooper()).idle();

        View item = row(activity, 0).findViewById(R.id.layout_item);
        item.performLongClick();
        item.performClick(); // the release after the long press is swallowed
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.layout_ed).getVisibility());
        row(activity, 0).findViewById(R.id.btn_edit).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimeLockEditActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(first.getId().longValue(), intent.getLongExtra("lock_time_id", -1));

        item.performLongClick();
        item.performClick();
        row(activity, 0).findViewById(R.id.btn_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(rules.findTimeManagerById(first.getId()));
        assertTrue(apps.getApps(first).isEmpty());
        assertEquals(Arrays.asList("b.one"), apps.getApps(second));
        assertEquals(" - 06:30", text(row(activity, 0), R.id.tv_end));
        // rows moved up into recycled views: neither remaining rule was switched
        assertFalse(rules.findTimeManagerById(second.getId()).getTimeIsOn());
        assertTrue(rules.findTimeManagerById(third.getId()).getTimeIsOn());
    }
}
