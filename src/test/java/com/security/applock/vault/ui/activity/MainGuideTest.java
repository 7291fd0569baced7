/*
 * Checks the guide hub: each test seeds time rules, Wi-Fi rules, locked apps or visitor state
 * through the services, then builds a fresh GuideActivity so its badges read that state during
 * setup. It then clicks buttons and checks the started intent, the toast or the badge text. The
 * secret config test shows that the application's pending flag leads to a single start of
 * SecretConfig.
 */
package com.security.applock.vault.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.content.*;
import android.view.*;
import android.widget.*;
import com.security.applock.vault.*;
import com.security.applock.vault.ads.*;
import com.security.applock.vault.data.*;
import com.security.applock.vault.service.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

/** Jobs 8 and 12: the guide hub's badges and buttons, and the one-time secret config. */
@RunWith(RobolectricTestRunner.class)
public class MainGuideTest {

    private final AppLockApplication app = (AppLockApplication) RuntimeEnvironment.getApplication();

    private GuideActivity start() {
        // A new activity on each call; badges show the state at setup, which is why the badge test
        // builds a second one after seeding.
        return Robolectric.buildActivity(GuideActivity.class).setup().get();
    }

    private static CharSequence text(GuideActivity guide, int id) {
        return ((TextView) guide.findViewById(id)).getText();
    }

    @Test
    public void badgesCountEnabledRulesAndLockedApps() throws Exception {
        GuideActivity guide = start();
        // With no enabled rules, the time and Wi-Fi badges are hidden rather than showing zero.
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.tv_tips_time).getVisibility());
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.tv_tips_wifi).getVisibility());
        assertEquals("OFF", text(guide, R.id.tv_tips_user));
        TimeLockManager times = new TimeLockManager(app);
        // One hundred enabled time rules plus one disabled one; the badge is expected to cap the
        // count at "99+".
        for (int i = 0; i < 100; i++) {
            times.insert(new TimeManagerInfo(null, 0L, 60000L, "1111111", true));
        }
        times.insert(new TimeManagerInfo(null, 0L, 60000L, "1111111", false));
        WifiLockManagerService wifi = new WifiLockManagerService(app);
        wifi.insertManager(new WIFILockManager(null, "home", "home", true));
        // Only the enabled Wi-Fi rule counts, giving "1".
        wifi.insertManager(new WIFILockManager(null, "work", "work", false));
        MainTestApps.install("com.example.a", "com.example.b", "com.example.c");
        new AppLockService(app).lockApp("com.example.b");
        app.setVisitorModeEnabled(true);
        guide = start();
        assertEquals("99+", text(guide, R.id.tv_tips_time));
        assertEquals("1", text(guide, R.id.tv_tips_wifi));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_tips_wifi).getVisibility());
        // guide_num counts locked apps: one of the three installed.
        assertEquals("1", text(guide, R.id.guide_num));
        assertEquals("ON", text(guide, R.id.tv_tips_user));
    }

    @Test
    public void buttonsOpenTheirScreensAndTheUserHelpShowsOnce() {
        GuideActivity guide = start();
        int[] buttons = {R.id.btn_setting, R.id.btn_app_lock, R.id.btn_time_lock, R.id.btn_wifi_lock, R.id.btn_user_lock};
        Class<?>[] screens = {AppSettingActivity.class, AppLockActivity.class, TimeLockMgrActivity.class,
                WifiLockMgrActivity.class, UserHelpActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            guide.findViewById(buttons[i]).performClick();
            // Buttons and screens are paired by index.
            MainTestApps.assertStarted(screens[i], guide);
        }
        // The help screen's start button leads on to the chooser.
        UserHelpActivity help = Robolectric.buildActivity(UserHelpActivity.class).setup().get();
        help.findViewById(R.id.btn_start).performClick();
        MainTestApps.assertStarted(ChooseAppsActivity.class, help);
        // Pressing the user-lock button again now opens the chooser in visitor mode, flag 3,
        // instead of the help screen.
        guide.findViewById(R.id.btn_user_lock).performClick();
        Intent chooser = shadowOf(guide).getNextStartedActivity();
        assertEquals(ChooseAppsActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(3, chooser.getIntExtra("app_list_flag", 0));
    }

    @Test
    public void userLockTogglesOnlyWithVisitorApps() {
        // With the help screen off, the badge click acts on visitor mode directly.
        PhoneBindingChecker.setShowUserHelp(false);
        GuideActivity guide = start();
        // Without visitor apps the click only shows the lock_done_none toast, and visitor mode
        // stays off.
        guide.findViewById(R.id.tv_tips_user).performClick();
        assertEquals(app.getString(R.string.lock_done_none), ShadowToast.getTextOfLatestToast());
        assertFalse(app.isVisitorModeEnabled());
        new VisitorLockService(app).addVisitor("com.example.a");
        // Once a visitor app exists, the same click turns the mode on and the badge reads "ON".
        guide.findViewById(R.id.tv_tips_user).performClick();
        assertEquals("ON", text(guide, R.id.tv_tips_user));
        assertTrue(app.isVisitorModeEnabled());
    }

    @Test
    public void secretConfigOpensOnceWhenPending() {
        // Set before setup, so the first start opens SecretConfig.
        app.setSecretConfigPending(true);
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
        MainTestApps.assertStarted(SecretConfig.class, controller.get());
        // A pause and resume starts nothing more, so the config screen opens only once.
        controller.pause().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
