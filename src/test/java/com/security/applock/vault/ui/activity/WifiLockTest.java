/*
 * Robolectric tests for Wi-Fi lock rules. WifiLockManagerService stores each rule's SSID, name and
 * switch. WifiLockInfoService stores the locked packages, linked to a rule by its id as a string.
 * The helpers insert rules directly, open WifiLockMgrActivity after idling the main looper, and
 * take the next started intent while checking its class. The tests drive the Wi-Fi-off dialog, the
 * new-rule screen with its wheel of saved networks, the app chooser intent, the stored switch, the
 * long-press edit bar and deletion.
 */
package com.security.applock.vault.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.R;
import com.security.applock.vault.data.CommLockInfo;
import com.security.applock.vault.data.WIFILockInfo;
import com.security.applock.vault.data.WIFILockManager;
import com.security.applock.vault.service.WifiLockInfoService;
import com.security.applock.vault.service.WifiLockManagerService;
import com.security.applock.vault.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Wi-Fi lock rules: list, Wi-Fi dialog, new rule, apps, switch, delete. */
@RunWith(RobolectricTestRunner.class)
public class WifiLockTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The shadowed WifiManager lets the tests turn the radio on or off and add saved networks.
     */
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private final WifiLockManagerService managers = new WifiLockManagerService(app);
    private final WifiLockInfoService infos = new WifiLockInfoService(app);

    private long addRule(String ssid, boolean on, String... packages) {
        // The rule has an empty lock name and a null id, and insertManager returns the id it
        // assigns.
        long id = managers.insertManager(new WIFILockManager(null, "", ssid, on));
        for (String pkg : packages) {
            // The package row refers to its rule through the id written as a string.
            infos.saveLockInfo(new WIFILockInfo(null, "" + id, pkg));
        }
        return id;
    }

    private List<String> apps(long id) {
        List<String> apps = new ArrayList<>();
        // The query receives a WIFILockManager that carries the rule's id.
        for (WIFILockInfo info : infos.getLockInfosForManager(new WIFILockManager(id, "", "", true))) {
            apps.add(info.getPackageName());
        }
        return apps;
    }

    private WifiLockMgrActivity open() {
        WifiLockMgrActivity activity = Robolectric.buildActivity(WifiLockMgrActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(WifiLockMgrActivity activity, int position, int id) {
        return ((ListView) activity.findViewById(R.id.lv_rules)).getChildAt(position).findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Takes the next started intent, so two calls in a row check two separate starts.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void listShowsNetworkAppCountAndInvertedSwitch() {
        addRule("Home", true, "a.one", "a.two");
        addRule("Office", false);
        WifiLockMgrActivity activity = open();

        assertEquals("Home", text(row(activity, 0, R.id.tv_ssid)));
        assertEquals("2 apps", text(row(activity, 0, R.id.tv_name)));
        // The checkbox is inverted: a rule that is on shows unchecked, and a rule that is off
        // shows checked.
        assertFalse(((Checkable) row(activity, 0, R.id.iv_check)).isChecked());
        assertEquals("0 apps", text(row(activity, 1, R.id.tv_name)));
        assertTrue(((Checkable) row(activity, 1, R.id.iv_check)).isChecked());
        // With the radio on, opening the list shows no Wi-Fi dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void wifiOffDialogTurnsWifiOnOrCancels() {
        wifi.setWifiEnabled(false);
        open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Cancel closes the dialog and leaves the radio off.
        dialog.findViewById(R.id.btn_wifi_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(wifi.isWifiEnabled());

        // A second open shows the dialog again, and its open button turns the radio on.
        open();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btn_wifi_open).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(wifi.isWifiEnabled());
    }

    private void saveNetwork(String quotedSsid) {
        WifiConfiguration config = new WifiConfiguration();
        // The SSID is stored in quotes. The wheel and the chooser get it without them.
        config.SSID = quotedSsid;
        wifi.addNetwork(config);
    }

    /** The SSID under the wheel, as the app chooser gets it. */
    private static String chooseApps(WifiLockEditActivity activity) {
        // Flag 2 marks a Wi-Fi rule. The rule is not saved yet, so no "ext_wifi_id" is passed, and
        // "model_name" carries the SSID under the wheel.
        activity.findViewById(R.id.btn_enter_app).performClick();
        Intent intent = next(activity, ChooseAppsActivity.class);
        assertEquals(2, intent.getIntExtra("app_list_flag", 0));
        assertFalse(intent.hasExtra("ext_wifi_id"));
        return intent.getStringExtra("model_name");
    }

    @Test
    public void newRuleForAFreeSavedNetworkStoresTheChosenApps() {
        saveNetwork("\"Home\"");
        saveNetwork("\"Office\"");
        saveNetwork("\"Cafe\"");
        // Office already has a rule, so the wheel offers only Home and Cafe.
        addRule("Office", true);
        WifiLockMgrActivity list = open();
        list.findViewById(R.id.btn_add).performClick();
        ActivityController<WifiLockEditActivity> controller = Robolectric.buildActivity(WifiLockEditActivity.class,
                next(list, WifiLockEditActivity.class)).setup();
        WifiLockEditActivity activity = controller.get();
        WheelView wheel = (WheelView) activity.findViewById(R.id.wv_wifi);

        // quotes stripped, the network already used left out; the wheel wraps
        assertEquals("Home", chooseApps(activity));
        // Position -1 wraps to the last network, which is Cafe.
        wheel.setCurrentItem(-1, false);
        assertEquals("Cafe", chooseApps(activity));

        // Done without any chosen apps shows the lock_done_none toast and keeps the screen open.
        activity.findViewById(R.id.btn_done).performClick();
        assertEquals(activity.getString(R.string.lock_done_none), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The chosen apps are handed over through the application. Only entries flagged true
        // count, so two of the three are chosen.
        AppLockApplication.getInstance().setChosenApps(new ArrayList<>(Arrays.asList(new CommLockInfo("a.one", true),
                new CommLockInfo("a.two", false), new CommLockInfo("a.three", true))));
        // Pausing and resuming makes the screen read the chosen apps again, as it would after
        // returning from the chooser.
        controller.pause().resume();
        assertEquals("2 apps selected", text(activity.findViewById(R.id.tv_app_num)));
        ((EditText) activity.findViewById(R.id.et_lockname)).setText("Coffee");
        activity.findViewById(R.id.btn_done).performClick();

        assertTrue(activity.isFinishing());
        // Index 1 because the Office rule was inserted first.
        WIFILockManager rule = managers.getAllManagers().get(1);
        assertEquals("Cafe", rule.getSsidName());
        assertEquals("Coffee", rule.getLockName());
        assertTrue(rule.getIsOn());
        // Only the apps flagged true are stored, in their given order.
        assertEquals(Arrays.asList("a.one", "a.three"), apps(rule.getId()));
        assertEquals("Cafe", text(row(open(), 1, R.id.tv_ssid)));
    }

    @Test
    public void newRuleScreenClosesWhenEveryNetworkHasARule() {
        // none saved, read with Wi-Fi off: the radio is off again afterwards
        wifi.setWifiEnabled(false);
        // With no saved networks, the screen finishes as soon as it opens.
        assertTrue(Robolectric.buildActivity(WifiLockEditActivity.class).setup().get().isFinishing());
        assertFalse(wifi.isWifiEnabled());
        // When every saved network already has a rule, the screen finishes as well.
        saveNetwork("\"Home\"");
        addRule("Home", true);
        assertTrue(Robolectric.buildActivity(WifiLockEditActivity.class).setup().get().isFinishing());
    }

    @Test
    public void tapOpensTheRulesAppsAndTheSwitchIsStored() {
        long id = addRule("Home", true, "a.one");
        WifiLockMgrActivity activity = open();

        row(activity, 0, R.id.layout_item).performClick();
        Intent intent = next(activity, ChooseAppsActivity.class);
        assertEquals(2, intent.getIntExtra("app_list_flag", 0));
        // A saved rule passes its id under "ext_wifi_id" and its SSID as the name.
        assertEquals(id, intent.getLongExtra("ext_wifi_id", -1));
        assertEquals("Home", intent.getStringExtra("model_name"));

        // iv_check turns the rule off and btn_check turns it back on. A new service instance reads
        // each stored value.
        row(activity, 0, R.id.iv_check).performClick();
        assertFalse(new WifiLockManagerService(app).getManagerById(id).getIsOn());
        // Lets the row rebind before its second switch view is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        row(activity, 0, R.id.btn_check).performClick();
        assertTrue(new WifiLockManagerService(app).getManagerById(id).getIsOn());
    }

    @Test
    public void longPressShowsEditBarATouchHidesItAndDeleteRemovesRuleWithApps() {
        long home = addRule("Home", true, "a.one");
        long office = addRule("Office", false, "b.one");
        long cafe = addRule("Cafe", true);
        WifiLockMgrActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.lv_rules);

        View item = row(activity, 0, R.id.layout_item);
        item.performLongClick();
        item.performClick(); // the release after the long press is swallowed
        assertNull(shadowOf(activity).getNextStartedActivity());
        View editBar = row(activity, 0, R.id.layout_ed);
        assertEquals(View.VISIBLE, editBar.getVisibility());
        // An ACTION_DOWN at x 1 near the bottom of the list hides the open edit bar.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, list.getHeight() - 1, 0));
        assertEquals(View.INVISIBLE, editBar.getVisibility());

        // The bar has to be opened again before delete can be pressed.
        item.performLongClick();
        item.performClick();
        row(activity, 0, R.id.btn_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(managers.getManagerById(home));
        assertTrue(apps(home).isEmpty());
        assertEquals(Arrays.asList("b.one"), apps(office));
        // Deletion leaves two rows in the list.
        assertEquals(2, list.getCount());
        // the rows moved up into recycled views: neither remaining rule was switched
        assertFalse(new WifiLockManagerService(app).getManagerById(office).getIsOn());
        assertTrue(new WifiLockManagerService(app).getManagerById(cafe).getIsOn());
    }
}
