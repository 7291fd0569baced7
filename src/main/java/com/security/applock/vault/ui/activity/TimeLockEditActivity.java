/*
 * Editor for one time lock rule. onCreate loads the rule by id or makes a new all-week rule, and
 * sets four cyclic wheels from its start and end times. It copies the rule's days into weekDays
 * and labels seven day views Monday first. The day listeners and the switch listener edit weekDays
 * and call back into resetWeekDays and onWeekDaysChanged. Done turns the wheels into 1970-01-01
 * times in the default zone, writes them and weekDays into the rule, and inserts or updates it.
 */
package com.security.applock.vault.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.data.TimeManagerInfo;
import com.security.applock.vault.service.TimeLockManager;
import com.security.applock.vault.ui.BaseActivity;
import com.security.applock.vault.ui.widget.SwitchButton;
import com.security.applock.vault.widget.WheelView;
import com.security.applock.vault.widget.adapter.WheelArrayAdapter;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Creates a time lock rule, or edits the one whose id comes as "lock_time_id": start and end hour
 * and minute on four wheels, the weekdays (Monday first) and the switch that clears or brings
 * back the days (checked = no day).
 */
public class TimeLockEditActivity extends BaseActivity {
    /**
     * Index 0 is Monday and index 6 is Sunday, matching weekDays and dayViews.
     */
    private static final int[] DAY_IDS = {R.id.tv_week_1, R.id.tv_week_2, R.id.tv_week_3,
            R.id.tv_week_4, R.id.tv_week_5, R.id.tv_week_6, R.id.tv_week_7};

    /** One flag per weekday, Monday first, '1' = the rule applies that day. */
    char[] weekDays;
    /**
     * Filled in onCreate in DAY_IDS order.
     */
    private final TextView[] dayViews = new TextView[7];
    private WheelView startHour, startMinute, endHour, endMinute;
    private SwitchButton daySwitch;
    private TimeLockManager timeManager;
    private TimeManagerInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timelock_edit);
        timeManager = new TimeLockManager(this);
        // The id is -1 when the extra is absent.
        info = timeManager.findTimeManagerById(getIntent().getLongExtra("lock_time_id", -1));
        if (info == null) {
            // New rule: null id, so saveTimeLock inserts it; both times 0L; "1111111" (every day);
            // true as the last flag. In UTC+8, 0L is 08:00 local time, so both time wheel pairs
            // then start at 08:00.
            info = new TimeManagerInfo(null, 0L, 0L, "1111111", true);
        }
        // toCharArray gives a new array, so day edits do not reach info until saveTimeLock writes
        // them back.
        weekDays = info.getDayOfWeek().toCharArray();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(info.getStartTime());
        startHour = setupWheel(R.id.wv_start_hour, 24, cal.get(Calendar.HOUR_OF_DAY));
        startMinute = setupWheel(R.id.wv_start_minute, 60, cal.get(Calendar.MINUTE));
        cal.setTimeInMillis(info.getEndTime());
        endHour = setupWheel(R.id.wv_end_hour, 24, cal.get(Calendar.HOUR_OF_DAY));
        endMinute = setupWheel(R.id.wv_end_minute, 60, cal.get(Calendar.MINUTE));
        // getShortWeekdays is indexed by Calendar day constants 1..7, with index 0 unused.
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            dayViews[i] = (TextView) findViewById(DAY_IDS[i]);
            // Calendar numbers Sunday 1, Monday 2
            dayViews[i].setText(names[i == 6 ? Calendar.SUNDAY : Calendar.MONDAY + i]);
            dayViews[i].setOnClickListener(new WeekDayClickListener(this, i));
        }
        daySwitch = (SwitchButton) findViewById(R.id.sb_week);
        daySwitch.setOnCheckedChangeListener(new TimeLockEnabledListener(this));
        // Draws the loaded days and sets the switch to match them.
        onWeekDaysChanged();
    }

    private WheelView setupWheel(int id, int count, int current) {
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            // Locale.US keeps the labels as ASCII digits, "00" to "23" or "00" to "59", whatever
            // the device locale.
            items[i] = String.format(Locale.US, "%02d", i);
        }
        WheelView wheel = (WheelView) findViewById(id);
        wheel.setViewAdapter(new WheelArrayAdapter<String>(this, items));
        // Cyclic, so scrolling past the last item (23 or 59) wraps to 00.
        wheel.setCyclic(true);
        wheel.setCurrentItem(current, false);
        wheel.addChangingListener(new TimeLockWheelNoopListener(this));
        // Two changing listeners are added to every wheel, in this order.
        wheel.addChangingListener(new TimeLockWheelChangedListener(this));
        wheel.addSelectListener(new TimeLockWheelSelectListener(this));
        wheel.addScrollingListener(new TimeLockWheelScrollListener(this));
        return wheel;
    }

    private boolean hasDays() {
        // Example: "0000000" gives false and "0010000" gives true.
        return new String(weekDays).indexOf('1') >= 0;
    }

    void refreshWeekViews() {
        for (int i = 0; i < 7; i++) {
            dayViews[i].setBackgroundResource(weekDays[i] == '1' ? R.drawable.time_week_check : R.drawable.time_week_bg);
        }
    }

    /**
     * With no day left the days come back: the rule's stored ones, or every day. Days the user has
     * just picked are kept.
     */
    void resetWeekDays() {
        if (!hasDays()) {
            String stored = info.getDayOfWeek();
            // Example: with no day chosen and stored "0010100", the stored days come back; with
            // stored "0000000", every day comes back. A new array is made from the string, so info
            // is not affected.
            weekDays = (stored.indexOf('1') >= 0 ? stored : "1111111").toCharArray();
        }
    }

    /** Redraws the days and sets the switch to match: checked when no day is chosen. */
    void onWeekDaysChanged() {
        refreshWeekViews();
        // Called after every day change so the marks and the switch never disagree.
        daySwitch.setChecked(!hasDays());
    }

    /** Hour and minute on 1 January 1970 in the default time zone, as the list shows them. */
    private static Long toTime(WheelView hour, WheelView minute) {
        Calendar cal = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so the value depends only on hour and minute.
        // Example: 09:30 in UTC+8 gives 5,400,000 ms, which onCreate reads back as 09:30 in the
        // same zone.
        cal.clear();
        cal.set(1970, Calendar.JANUARY, 1, hour.getCurrentItem(), minute.getCurrentItem());
        return cal.getTimeInMillis();
    }

    private void saveTimeLock() {
        info.setStartTime(toTime(startHour, startMinute));
        info.setEndTime(toTime(endHour, endMinute));
        // An empty "0000000" can be saved if the user saves with no day chosen.
        info.setDayOfWeek(new String(weekDays));
        // A null id means the rule came from onCreate's fallback and is not yet stored.
        if (info.getId() == null) {
            timeManager.insert(info);
        } else {
            timeManager.update(info);
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_done:
                // Only Done saves; Back leaves the rule as it was.
                saveTimeLock();
                finish();
                break;
        }
        super.onClickEvent(v);
    }
}
