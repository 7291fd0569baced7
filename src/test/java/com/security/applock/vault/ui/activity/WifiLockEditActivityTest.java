package com.security.applock.vault.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TextView;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.R;
import com.security.applock.vault.data.CommLockInfo;
import com.security.applock.vault.data.WIFILockInfo;
import com.security.applock.vault.data.WIFILockManager;
import com.security.applock.vault.service.WifiLockInfoService;
import com.security.applock.vault.service.WifiLockManagerService;
import com.security.applock.vault.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiLockEditActivityTest {
    private WifiManager wifi;
    private WifiLockManagerService managers;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        managers = new WifiLockManagerService(app);
    }

    private void saveNetwork(String quotedSsid) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quotedSsid;
        wifi.addNetwork(config);
    }

    /** The SSID the chooser is opened for: the one under the wheel. */
    private String chooseApps(WifiLockEditActivity activity) {
        activity.findViewById(R.id.btn_enter_app).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseAppsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("app_list_flag", 0));
        assertFalse(intent.hasExtra("ext_wifi_id"));
        return intent.getStringExtra("model_name");
    }

    @Test
    public void createsRuleForAFreeSavedNetworkWithTheChosenApps() {
        saveNetwork("\"Home\"");
        saveNetwork("\"Office\"");
        saveNetwork("\"Cafe\"");
        managers.insertManager(new WIFILockManager(null, "", "Office", true));
        ActivityController<WifiLockEditActivity> controller =
                Robolectric.buildActivity(WifiLockEditActivity.class).setup();
        WifiLockEditActivity activity = controller.get();
        WheelView wheel = (WheelView) activity.findViewById(R.id.wv_wifi);

        // quotes stripped, the network already used left out; the wheel wraps
        assertEquals("Home", chooseApps(activity));
        wheel.setCurrentItem(1, false);
        assertEquals("Cafe", chooseApps(activity));
        wheel.setCurrentItem(2, false);
        assertEquals("Home", chooseApps(activity));
        wheel.setCurrentItem(-1, false);
        assertEquals("Cafe", chooseApps(activity));

        // no app chosen: refused with a toast, the screen stays
        activity.findViewById(R.id.btn_done).performClick();
        assertEquals(activity.getString(R.string.lock_done_none), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(1, managers.getAllManagers().size());

        List<CommLockInfo> chosen = new ArrayList<>(Arrays.asList(new CommLockInfo("a.one", true),
                new CommLockInfo("a.two", false), new CommLockInfo("a.three", true)));
        AppLockApplication.getInstance().setChosenApps(chosen);
        controller.pause().resume();
        assertEquals("2 apps selected", ((TextView) activity.findViewById(R.id.tv_app_num)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_lockname)).setText("Coffee");
        activity.findViewById(R.id.btn_done).performClick();

        assertTrue(activity.isFinishing());
        WIFILockManager rule = managers.getAllManagers().get(1);
        assertEquals("Cafe", rule.getSsidName());
        assertEquals("Coffee", rule.getLockName());
        assertTrue(rule.getIsOn());
        List<String> apps = new ArrayList<>();
        for (WIFILockInfo info : new WifiLockInfoService(activity).getLockInfosForManager(rule)) {
            apps.add(info.getPackageName());
        }
        assertEquals(Arrays.asList("a.one", "a.three"), apps);
    }

    @Test
    public void closesWhenEveryNetworkHasARule() {
        saveNetwork("\"Home\"");
        managers.insertManager(new WIFILockManager(null, "", "Home", true));
        WifiLockEditActivity activity = Robolectric.buildActivity(WifiLockEditActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
