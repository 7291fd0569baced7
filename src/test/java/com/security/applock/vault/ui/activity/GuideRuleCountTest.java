package com.security.applock.vault.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.data.TimeManagerInfo;
import com.security.applock.vault.data.WIFILockManager;
import com.security.applock.vault.service.TimeLockManager;
import com.security.applock.vault.service.WifiLockManagerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The guide hub opens the rule lists, and its Wi-Fi and time badges count the rules that are on. */
@RunWith(RobolectricTestRunner.class)
public class GuideRuleCountTest {

    @Test
    public void hubButtonsOpenTheRuleLists() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        shadowOf(guide).clearNextStartedActivities();
        guide.findViewById(R.id.btn_time_lock).performClick();
        assertEquals(TimeLockMgrActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        guide.findViewById(R.id.btn_wifi_lock).performClick();
        assertEquals(WifiLockMgrActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badgesCountTheRulesSwitchedOn() {
        Context app = RuntimeEnvironment.getApplication();
        TimeLockManager time = new TimeLockManager(app);
        WifiLockManagerService wifi = new WifiLockManagerService(app);
        time.insert(new TimeManagerInfo(null, 0L, 0L, "1111111", false));
        wifi.insertManager(new WIFILockManager(null, "", "Home", false));
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
        GuideActivity guide = controller.get();
        TextView timeTips = (TextView) guide.findViewById(R.id.tv_tips_time);
        TextView wifiTips = (TextView) guide.findViewById(R.id.tv_tips_wifi);
        assertEquals(View.INVISIBLE, timeTips.getVisibility());
        assertEquals(View.INVISIBLE, wifiTips.getVisibility());

        time.insert(new TimeManagerInfo(null, 0L, 0L, "1111111", true));
        wifi.insertManager(new WIFILockManager(null, "", "Office", true));
        wifi.insertManager(new WIFILockManager(null, "", "Cafe", true));
        controller.pause().resume();
        assertEquals(View.VISIBLE, timeTips.getVisibility());
        assertEquals("1", timeTips.getText().toString());
        assertEquals("2", wifiTips.getText().toString());
    }
}
