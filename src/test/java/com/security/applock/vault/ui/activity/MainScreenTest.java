/*
 * Drives LockMainActivity through Robolectric: tab clicks moving the pager and its marker, the
 * pop-up menu, the drawer, the double back press, the interstitial switch, and the Firebase
 * listener that writes ad switches and ids into AppPreferences and may show a forced-update
 * dialog. start() builds a new activity and also keeps it in the shared field used by the
 * assertions. Before each test the static exitPending flag is cleared; after each one the vault_db
 * node is set to null so one test's config does not reach the next.
 */
package com.security.applock.vault.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.app.*;
import android.content.*;
import android.os.*;
import android.support.v4.view.*;
import android.support.v4.widget.*;
import android.view.*;
import android.widget.*;
import com.google.firebase.database.*;
import com.security.applock.vault.*;
import com.security.applock.vault.ads.*;
import com.security.applock.vault.files.activity.*;
import com.security.applock.vault.model.*;
import com.security.applock.vault.ui.adapter.*;
import java.lang.reflect.*;
import java.time.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

/** Jobs 2 to 7: the main screen's tabs and pages, menu, drawer, double back, ads and remote config. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final AppLockApplication app = (AppLockApplication) RuntimeEnvironment.getApplication();
    /**
     * The same preferences the activity reads and the remote config writes.
     */
    private final AppPreferences preferences = new AppPreferences(app);
    private LockMainActivity activity;

    @Before
    public void setUp() {
        // exitPending is static and outlives any activity, so a press left pending by an earlier
        // test could make the first back press finish.
        LockMainActivity.exitPending = false;
    }

    @After
    public void clearRemoteConfig() {
        FirebaseDatabase.getInstance().getReference().child("vault_db").setValue(null);
    }

    private LockMainActivity start() {
        activity = Robolectric.buildActivity(LockMainActivity.class).setup().get();
        return activity;
    }

    private void idle() {
        // Advances the main looper clock by one second so animations and delayed callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private ListView page(ViewPager pager, Class<?> adapterClass) {
        // Pager children are searched by adapter class, so the test does not depend on the order
        // the pages are attached in.
        for (int i = 0; ; i++) {
            ListView list = (ListView) pager.getChildAt(i);
            if (adapterClass.isInstance(list.getAdapter())) {
                return list;
            }
        }
    }

    @Test
    public void tabsSwitchPagesAndMoveTheMarkerAndABoxOpensItsHideScreen() {
        start();
        ViewPager pager = activity.findViewById(R.id.vp_main);
        // The marker is half the screen width, one half per tab.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels / 2, activity.tabThumb.getLayoutParams().width);
        activity.findViewById(R.id.tab_box).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Moving to the box tab runs slideOutAnimation on the marker, and going back runs
        // slideInAnimation.
        assertSame(activity.slideOutAnimation, activity.tabThumb.getAnimation());
        activity.findViewById(R.id.tab_lock).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertSame(activity.slideInAnimation, activity.tabThumb.getAnimation());
        page(pager, AppLockAdapter.class);
        ListView boxes = page(pager, SafeBoxAdapter.class);
        // Four boxes; the first row's detail is the picture text formatted with a count of 0, and
        // clicking it opens PicHideActivity.
        assertEquals(4, boxes.getAdapter().getCount());
        View row = boxes.getAdapter().getView(0, null, boxes);
        assertEquals(app.getString(R.string.main_box_picture_detail, 0), ((TextView) row.findViewById(R.id.tv_detail)).getText());
        row.findViewById(R.id.layout_item).performClick();
        MainTestApps.assertStarted(PicHideActivity.class, activity);
    }

    @Test
    public void moreMenuOpensAndClosesAndItsItemsOpenTheirScreens() {
        start();
        View pop = activity.findViewById(R.id.layout_pop);
        activity.findViewById(R.id.btn_more).performClick();
        // Showing and hiding the menu are animated, so the looper is idled before visibility is
        // checked.
        idle();
        assertEquals(View.VISIBLE, pop.getVisibility());
        activity.findViewById(R.id.pop_background).performClick();
        idle();
        assertEquals(View.GONE, pop.getVisibility());
        activity.findViewById(R.id.lr_pop_set).performClick();
        MainTestApps.assertStarted(AppSettingActivity.class, activity);
        activity.findViewById(R.id.lr_pop_log).performClick();
        MainTestApps.assertStarted(LookMyPrivateActivity.class, activity);
    }

    @Test
    public void drawerShowsVersionAndLockStatusAndStartsItsIntents() {
        // Lock off, so the drawer's status text reads server_unlock_detail.
        app.setLockStarted(false);
        start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        activity.findViewById(R.id.btn_menu).performClick();
        // the drawer slides on computeScroll, which a drawn frame calls; no frames are drawn here
        for (int i = 0; i < 50; i++) {
            // Fifty 20 ms steps give the drawer one second of scrolling.
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        assertEquals(app.getVersionName(), ((TextView) activity.findViewById(R.id.txt_drawer_version_num)).getText());
        assertEquals(app.getString(R.string.server_unlock_detail), ((TextView) activity.findViewById(R.id.tv_lock_status)).getText());
        activity.findViewById(R.id.rate_us).performClick();
        // Rate opens the store page for this package; share sends an ACTION_SEND intent.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.slide_share).performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.privacy_policy).performClick();
        MainTestApps.assertStarted(PrivacyPolicyActivity.class, activity);
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only shows the double-exit toast.
        start().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(app.getString(R.string.enter_double_exit), ShadowToast.getTextOfLatestToast());
        // After three seconds the first press has lapsed, so this press counts as a new first
        // press and does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        // Two seconds later the next press falls inside the window and finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adSwitchesDecideWhichInterstitialsAreLoaded() throws Exception {
        // Preferences are committed before start because the activity reads the switch while being
        // set up; with it off, no interstitial is created.
        preferences.put(R.string.tappax_ad_enable, false);
        preferences.commit();
        assertNull(start().tappxAd);
        preferences.put(R.string.tappax_ad_enable, true);
        preferences.put(R.string.pref_tappax_key, "tappx-key");
        preferences.commit();
        com.tappx.sdk.android.h ad = start().tappxAd;
        // The key is read by reflection from the ad object's field named key.
        Field key = ad.getClass().getDeclaredField("key");
        key.setAccessible(true);
        assertEquals("tappx-key", key.get(ad));
    }

    private static Vault_db.AdNetwork network(boolean on, String id) {
        Vault_db.AdNetwork network = new Vault_db.AdNetwork();
        network.is_enable = on;
        // Banner and interstitial ids get the same value.
        network.banner_unit_id = network.interstial_unit_id = id;
        return network;
    }

    /**
     * googleOn is folded into the Google id, so an assertion can tell which config's id was
     * stored; tappx is always on and Facebook always off.
     */
    private static Vault_db config(boolean googleOn, String version, boolean force) {
        Vault_db db = new Vault_db();
        db.app_update = new Vault_db.AppUpdate();
        db.app_update.current_version = version;
        db.app_update.force_update = force;
        db.app_ads = new Vault_db.AppAds();
        db.app_ads.google_admob = network(googleOn, "google-" + googleOn);
        db.app_ads.tappx = network(true, "tappx");
        db.app_ads.facebook_ad = network(false, "facebook");
        return db;
    }

    @Test
    public void remoteConfigStoresSwitchesAndIdsOfEnabledNetworksOnly() {
        start();
        // The listener fires within setValue here, so the preferences are checked right after with
        // no idling.
        FirebaseDatabase.getInstance().getReference().child("vault_db").setValue(config(true, "1", true));
        assertEquals("google-true", preferences.getString(R.string.pref_google_interstial_ad, null));
        assertEquals("tappx", preferences.getString(R.string.pref_tappax_key, null));
        assertFalse(preferences.getBoolean(R.string.facebook_ad_enable, true));
        // version "1": no forced update
        assertNull(ShadowAlertDialog.getLatestDialog());
        FirebaseDatabase.getInstance().getReference().child("vault_db").setValue(config(false, "1", false));
        // With Google off, its switch becomes false but its stored id keeps the earlier value,
        // because only enabled networks have their ids written.
        assertFalse(preferences.getBoolean(R.string.google_ad_enable, true));
        assertEquals("google-true", preferences.getString(R.string.pref_google_interstial_ad, null));
        // a closed main screen no longer listens
        ActivityController<LockMainActivity> closed = Robolectric.buildActivity(LockMainActivity.class).setup();
        // A log tag unique to the destroyed activity: no logs under it after the next change show
        // that its listener was removed on destroy.
        closed.get().logTag = "closed";
        closed.destroy();
        FirebaseDatabase.getInstance().getReference().child("vault_db").setValue(config(true, "1", true));
        assertTrue(ShadowLog.getLogsForTag("closed").isEmpty());
    }

    @Test
    public void forcedUpdateOpensItsDialogAndCancelShowsAToast() throws Exception {
        start();
        // A remote version of "2" with force_update set opens the dialog, which cannot be
        // cancelled.
        FirebaseDatabase.getInstance().getReference().child("vault_db").setValue(config(true, "2", true));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The positive button opens the store page and finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
        // DatabaseError's constructor is not public, so reflection builds one to call onCancelled,
        // which shows a toast starting with "Cancelled".
        Constructor<DatabaseError> error = DatabaseError.class.getDeclaredConstructor();
        error.setAccessible(true);
        new LockMainValueListener(activity).onCancelled(error.newInstance());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cancelled"));
    }
}
