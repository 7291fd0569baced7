package com.security.applock.vault.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.data.WIFILockInfo;
import com.security.applock.vault.data.WIFILockManager;
import com.security.applock.vault.service.WifiLockInfoService;
import com.security.applock.vault.service.WifiLockManagerService;
import com.security.applock.vault.ui.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WifiLockMgrActivityTest {
    private Context app;
    private WifiManager wifi;
    private WifiLockManagerService managers;
    private WifiLockInfoService infos;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        managers = new WifiLockManagerService(app);
        infos = new WifiLockInfoService(app);
    }

    private long addRule(String ssid, boolean on, String... packages) {
        long id = managers.insertManager(new WIFILockManager(null, "", ssid, on));
        for (String pkg : packages) {
            infos.saveLockInfo(new WIFILockInfo(null, "" + id, pkg));
        }
        return id;
    }

    private WifiLockMgrActivity open() {
        WifiLockMgrActivity activity = Robolectric.buildActivity(WifiLockMgrActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private View row(WifiLockMgrActivity activity, int position) {
        return ((ListView) activity.findViewById(R.id.lv_rules)).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsRulesWithNetworkAppCountAndInvertedSwitch() {
        addRule("Home", true, "a.one", "a.two");
        addRule("Office", false);
        WifiLockMgrActivity activity = open();

        View home = row(activity, 0);
        assertEquals("Home", text(home, R.id.tv_ssid));
        assertEquals("2 apps", text(home, R.id.tv_name));
        assertFalse(((SwitchButton) home.findViewById(R.id.iv_check)).isChecked());
        View office = row(activity, 1);
        assertEquals("0 apps", text(office, R.id.tv_name));
        assertTrue(((SwitchButton) office.findViewById(R.id.iv_check)).isChecked());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void wifiOffDialogTurnsWifiOnOrCancels() {
        wifi.setWifiEnabled(false);
        open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_wifi_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(wifi.isWifiEnabled());

        open();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btn_wifi_open).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void tapOpensTheRulesAppsAndSwitchIsStored() {
        long id = addRule("Home", true, "a.one");
        WifiLockMgrActivity activity = open();

        row(activity, 0).findViewById(R.id.layout_item).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseAppsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("app_list_flag", 0));
        assertEquals(id, intent.getLongExtra("ext_wifi_id", -1));
        assertEquals("Home", intent.getStringExtra("model_name"));

        row(activity, 0).findViewById(R.id.iv_check).performClick();
        assertFalse(new WifiLockManagerService(app).getManagerById(id).getIsOn());
        shadowOf(Looper.getMainLooper()).idle();
        row(activity, 0).findViewById(R.id.btn_check).performClick();
        assertTrue(new WifiLockManagerService(app).getManagerById(id).getIsOn());
    }

    @Test
    public void longPressShowsEditBarTouchHidesItAndDeleteRemovesRuleWithApps() {
        long home = addRule("Home", true, "a.one");
        long office = addRule("Office", false, "b.one");
        long cafe = addRule("Cafe", true);
        WifiLockMgrActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.lv_rules);

        View item = row(activity, 0).findViewById(R.id.layout_item);
        item.performLongClick();
        item.performClick(); // the release after the long press is swallowed
        assertNull(shadowOf(activity).getNextStartedActivity());
        View editBar = row(activity, 0).findViewById(R.id.layout_ed);
        assertEquals(View.VISIBLE, editBar.getVisibility());
        // a touch on the list below the rows
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, list.getHeight() - 1, 0));
        assertEquals(View.INVISIBLE, editBar.getVisibility());

        item.performLongClick();
        item.performClick();
        row(activity, 0).findViewById(R.id.btn_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(managers.getManagerById(home));
        assertEquals(0, infos.getLockInfosForManager(new WIFILockManager(home, "", "", true)).size());
        assertEquals(2, list.getCount());
        assertEquals("Office", text(row(activity, 0), R.id.tv_ssid));
        // rows moved up into recycled views: neither remaining rule changed its switch
        assertFalse(new WifiLockManagerService(app).getManagerById(office).getIsOn());
        assertTrue(new WifiLockManagerService(app).getManagerById(cafe).getIsOn());
        assertEquals(1, infos.getLockInfosForManager(new WIFILockManager(office, "", "", true)).size());
    }
}
