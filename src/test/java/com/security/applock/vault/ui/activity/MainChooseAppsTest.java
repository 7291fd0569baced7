/*
 * Drives the app-lock grid and the app chooser through Robolectric. Each test installs packages
 * with MainTestApps, opens a screen, and waits until its ViewPager has an adapter and a page. It
 * then taps grid cells by package name and reads back what the lock, visitor, time and Wi-Fi
 * services stored. The chooser's mode comes from the app_list_flag extra that chooser() builds.
 * The tests pair it as 1 with a time rule id, 2 with a Wi-Fi rule id or none, and 3 with the
 * visitor profile.
 */
package com.security.applock.vault.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.content.*;
import android.support.v4.view.*;
import android.widget.*;
import com.security.applock.vault.*;
import com.security.applock.vault.data.*;
import com.security.applock.vault.service.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

/** Jobs 9 and 10: the app-lock grid and the profile chooser. */
@RunWith(RobolectricTestRunner.class)
public class MainChooseAppsTest {

    /**
     * The Robolectric application, shared by every activity and service the tests build, so what a
     * screen writes is what a freshly built service reads.
     */
    private final AppLockApplication app = (AppLockApplication) RuntimeEnvironment.getApplication();

    private <T extends AppLockActivity> T open(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_apps);
        // Pages are filled after setup returns, so without this wait the taps would search an
        // empty pager.
        MainTestApps.await(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        return activity;
    }

    /** Taps the app's cell on the first page. */
    private static void tap(AppLockActivity activity, String pkg) {
        // Only child 0 of the pager is searched, so a package must sit on the first page, and each
        // adapter item is compared with the package name.
        GridView grid = (GridView) ((ViewPager) activity.findViewById(R.id.vp_apps)).getChildAt(0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (pkg.equals(grid.getAdapter().getItem(i))) {
                // A null view with the position as id is enough to fire the grid's item listener.
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(pkg + " not shown");
    }

    @Test
    public void gridPagesHaveDotsAndSelectingLocks() throws Exception {
        List<String> apps = new ArrayList<String>();
        // Twenty packages, suffixed with the letters a to t; the test expects them to fill two
        // pages, with one dot view per page.
        for (int i = 0; i < 20; i++) {
            apps.add("com.example.app" + (char) ('a' + i));
        }
        MainTestApps.install(apps.toArray(new String[0]));
        AppLockActivity grid = open(AppLockActivity.class, new Intent(app, AppLockActivity.class));
        assertEquals(2, grid.pointViews.size());
        ((ViewPager) grid.findViewById(R.id.vp_apps)).setCurrentItem(1, false);
        // After jumping to the second page without animation, its dot is identified by the
        // drawable resource it was created from.
        assertEquals(R.drawable.pager_point_white, shadowOf(grid.pointViews.get(1).getDrawable()).getCreatedFromResId());
        AppLockService locks = new AppLockService(app);
        // The same cell tapped twice toggles: the first tap locks the app, the second unlocks it,
        // both read through a separate AppLockService.
        tap(grid, "com.example.appa");
        assertTrue(locks.isLocked("com.example.appa"));
        tap(grid, "com.example.appa");
        assertFalse(locks.isLocked("com.example.appa"));
    }

    private Intent chooser(int flag) {
        // Both extras are read by ChooseAppsActivity; model_name is a fixed label in these tests.
        return new Intent(app, ChooseAppsActivity.class).putExtra("app_list_flag", flag).putExtra("model_name", "profile");
    }

    @Test
    public void visitorProfileTicksItsAppsCountsAndStores() throws Exception {
        MainTestApps.install("com.example.a", "com.example.b");
        VisitorLockService visitors = new VisitorLockService(app);
        // One visitor app exists before the chooser opens, so the count starts at "1" and a tap on
        // b makes it "2".
        visitors.addVisitor("com.example.a");
        app.setVisitorModeEnabled(true);
        ChooseAppsActivity chooser = open(ChooseAppsActivity.class, chooser(3));
        assertEquals("1", chooser.selectedCountText.getText().toString());
        tap(chooser, "com.example.b");
        assertEquals("2", chooser.selectedCountText.getText().toString());
        // Unticking both apps empties the visitor list, and with no visitor apps left, visitor
        // mode is switched off as well.
        tap(chooser, "com.example.a");
        tap(chooser, "com.example.b");
        assertEquals(0, chooser.selectedCount);
        assertFalse(visitors.hasVisitors());
        assertFalse(app.isVisitorModeEnabled());
    }

    @Test
    public void timeAndWifiRulesStoreEachChoice() throws Exception {
        MainTestApps.install("com.example.a", "com.example.b");
        TimeManagerInfo rule = new TimeManagerInfo(null, 0L, 60000L, "1111111", true);
        new TimeLockManager(app).insert(rule);
        TimeLockAppService timeApps = new TimeLockAppService(app);
        timeApps.addPackage("com.example.a", rule);
        // The chooser looks the rule up by ext_time_id and ticks the app already linked to it, so
        // it opens with a count of 1.
        ChooseAppsActivity chooser = open(ChooseAppsActivity.class, chooser(1).putExtra("ext_time_id", rule.getId()));
        assertEquals(1, chooser.selectedCount);
        tap(chooser, "com.example.b");
        assertTrue(timeApps.getApps(rule).contains("com.example.b"));
        assertEquals(2, chooser.selectedCount);

        WIFILockManager wifi = new WIFILockManager(null, "home", "home", true);
        // insertManager's return value is the rule id passed as ext_wifi_id; the rule starts with
        // no apps, so the first tap adds one lock info and the second removes it.
        chooser = open(ChooseAppsActivity.class, chooser(2).putExtra("ext_wifi_id", new WifiLockManagerService(app).insertManager(wifi)));
        WifiLockInfoService wifiApps = new WifiLockInfoService(app);
        tap(chooser, "com.example.a");
        assertEquals("com.example.a", wifiApps.getLockInfosForManager(wifi).get(0).getPackageName());
        tap(chooser, "com.example.a");
        assertTrue(wifiApps.getLockInfosForManager(wifi).isEmpty());
    }

    @Test
    public void aNewWifiRuleKeepsTheChoiceInTheApplication() throws Exception {
        MainTestApps.install("com.example.a", "com.example.b");
        // b is locked in the main list beforehand, yet a chooser opened for a new Wi-Fi rule (no
        // id extra) starts with nothing selected.
        new AppLockService(app).lockApp("com.example.b");
        ChooseAppsActivity chooser = open(ChooseAppsActivity.class, chooser(2));
        assertEquals(0, chooser.selectedCount);
        tap(chooser, "com.example.a");
        // With no rule to write to, the choice is kept on the application: only a is marked locked
        // in getChosenApps, and b is not.
        for (CommLockInfo info : app.getChosenApps()) {
            assertEquals(info.getPackageName().equals("com.example.a"), info.getIsLocked());
        }
    }
}
