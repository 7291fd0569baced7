/*
 * Main screen of the app lock. It holds a two-page ViewPager switched by lock and box tabs, a
 * drawer sized to nearly the full width, and a popup menu opened from the more button. onCreate
 * works in a fixed order: preferences and ad manager, a Firebase listener on the vault_db child,
 * the layout, the half-screen slide distance, views, animations, the app list load and the lock
 * service start, then banners and interstitials for each enabled ad network. View clicks are
 * dispatched by id in onClickEvent. Back needs two presses, and the second shows any loaded
 * interstitial before finishing. onResume refreshes the pages and may open SecretConfig once.
 */
package com.security.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.R;
import com.security.applock.vault.ads.AdManager;
import com.security.applock.vault.ads.AppPreferences;
import com.security.applock.vault.ads.DisplayUtils;
import com.security.applock.vault.ads.DpUtils;
import com.security.applock.vault.ads.PhoneBindingChecker;
import com.security.applock.vault.ads.LogUtil;
import com.security.applock.vault.service.AppListLoader;
import com.security.applock.vault.ui.BaseActivity;
import com.security.applock.vault.ui.adapter.MainPagerAdapter;
import com.security.applock.vault.ui.animation.PopAnimationListener;
import com.security.applock.vault.ui.widget.actionview.ActionView;
import com.security.applock.vault.ui.widget.actionview.CloseAction;
import com.security.applock.vault.ui.widget.actionview.MoreAction;

public class LockMainActivity extends BaseActivity {

    /**
     * 双击退出Flag
     */
    static boolean exitPending = false;
    /**
     * Set to this in onCreate before initViews, which passes it to DpUtils and MainPagerAdapter.
     */
    private LockMainActivity activity;
    private DrawerLayout drawerLayout;
    private ImageView menuButton;
    private ViewPager viewPager;
    private MainPagerAdapter pagerAdapter;
    /**
     * 弹出菜单布局
     */
    private View popLayout;
    /**
     * 弹出菜单背景布局
     */
    private View popBackground;
    private TextView lockStatus;
    private ImageView drawerLogo;
    private ActionView moreButton;

    AppPreferences preferences;
    AdManager adManager;
    /**
     * google, tappx and fb interstitial ads
     */
    private InterstitialAd googleInterstitial;
    com.tappx.sdk.android.h tappxAd;
    /**
     * Like the other interstitial fields, this stays null unless its network's preference is on in
     * onCreate; showInterstitialAds skips null fields.
     */
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Kept so onDestroy can remove the same listener that listenVaultDatabase registered.
     */
    private ValueEventListener vaultListener;

    /**
     * 标签盒子/锁
     */
    TextView boxTab, lockTab;
    View tabThumb;
    /**
     * 动画效果
     */
    Animation slideInAnimation, slideOutAnimation;
    AlphaAnimation fadeOutAnimation, fadeInAnimation;
    private ScaleAnimation scaleInAnimation, scaleOutAnimation;
    /**
     * Tab buttons 动画位移距离
     */
    private int slideDistance = 0;
    /**
     * debug
     */
    String logTag = LockMainActivity.class.getSimpleName();
    private TextView versionText;
    private TextView drawerInfoReply;

    LinearLayout intruderAdLayout;
    int pendingCount = 0;
    String lastMessage = "";

    /**
     * Needs the layout inflated and slideDistance computed first; it looks up views, sizes the
     * drawer and tab thumb, and attaches the pager adapter and listeners.
     */
    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        RelativeLayout drawerMenu = (RelativeLayout) findViewById(R.id.menu);
        intruderAdLayout = (LinearLayout) findViewById(R.id.linear_intruder_advertise);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The drawer width is the display width less the pixels DpUtils returns for 48f; with a
        // 1080-pixel display and a result of 144, the menu gets 936 pixels.
        int dpWidth = DpUtils.dpToPx(activity, 48f);
        int width = dm.widthPixels - dpWidth;
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) drawerMenu.getLayoutParams();
        params.width = width;
        drawerMenu.setLayoutParams(params);

        drawerLayout.setDrawerListener(new LockMainDrawerListener(this));


        lockStatus = (TextView) findViewById(R.id.tv_lock_status);
        drawerLogo = (ImageView) findViewById(R.id.drawer_logo);

        moreButton = (ActionView) findViewById(R.id.btn_more);
        boxTab = (TextView) findViewById(R.id.tab_box);
        lockTab = (TextView) findViewById(R.id.tab_lock);
        tabThumb = findViewById(R.id.tab_thumb);
        RelativeLayout.LayoutParams thumbParams = (RelativeLayout.LayoutParams) tabThumb.getLayoutParams();
        // The tab thumb is as wide as one tab: half the screen.
        thumbParams.width = slideDistance;
        tabThumb.requestLayout();

        viewPager = (ViewPager) findViewById(R.id.vp_main);
        pagerAdapter = new MainPagerAdapter(activity);
        viewPager.setAdapter(pagerAdapter);
        // The pager reports page changes to LockMainPageListener, while tab clicks in onClickEvent
        // move the pager.
        viewPager.setOnPageChangeListener(new LockMainPageListener(this));

        popLayout = findViewById(R.id.layout_pop);
        popBackground = findViewById(R.id.pop_background);
        popBackground.setOnClickListener(new LockMainClickListener(this));
        // The backdrop starts hidden; togglePopMenu shows it and closePopMenu hides it again.
        popBackground.setVisibility(View.INVISIBLE);
        menuButton = (ImageView) findViewById(R.id.btn_menu);

        /**
         * version
         */
        versionText = (TextView) findViewById(R.id.txt_drawer_version_num);

        /**
         * info reply
         */
        drawerInfoReply = (TextView) findViewById(R.id.txt_drawer_info_reply);
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        // One accelerating interpolator is shared by every animation below.
        AccelerateInterpolator ai = new AccelerateInterpolator();

        // slide
        slideInAnimation = new TranslateAnimation(slideDistance, 0, 0, 0);
        // Both slides move along x only, between slideDistance and 0, so with slideDistance 540
        // the view travels 540 pixels; fill-after keeps it at the end position.
        slideOutAnimation = new TranslateAnimation(0, slideDistance, 0, 0);
        // fade
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.3f);
        // Fades run between full and 30% opacity, the same level the box tab starts at.
        fadeInAnimation = new AlphaAnimation(0.3f, 1.0f);
        // scale
        scaleInAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        // The pivots sit at the right edge (x 1.0) and top (y 0.0) of the popup, so it grows out
        // of and shrinks back into its top-right corner.
        scaleOutAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        // scale
        scaleInAnimation.setDuration(160);
        scaleInAnimation.setInterpolator(ai);
        // PopAnimationListener gets the popup view with 0 for the opening animation and 1 for the
        // closing one.
        scaleInAnimation.setAnimationListener(new PopAnimationListener(popLayout, 0));

        scaleOutAnimation.setDuration(160);
        scaleOutAnimation.setInterpolator(ai);
        scaleOutAnimation.setAnimationListener(new PopAnimationListener(popLayout, 1));

        // slide
        slideInAnimation.setFillAfter(true);
        slideInAnimation.setFillEnabled(true);
        slideInAnimation.setDuration(300);
        slideInAnimation.setInterpolator(ai);
        slideOutAnimation.setFillAfter(true);
        slideOutAnimation.setFillEnabled(true);
        slideOutAnimation.setDuration(300);
        slideOutAnimation.setInterpolator(ai);

        // fade
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setFillEnabled(true);
        fadeOutAnimation.setDuration(300);
        fadeOutAnimation.setInterpolator(ai);
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setFillEnabled(true);
        fadeInAnimation.setDuration(300);
        fadeInAnimation.setInterpolator(ai);

        // the box tab starts dimmed
        AlphaAnimation fadeOnceOut = new AlphaAnimation(0.3f, 0.3f);
        // From and to alpha are both 0.3 and no duration is set, so with fill-after the tab just
        // holds 30% opacity until another animation replaces it.
        fadeOnceOut.setFillAfter(true);
        fadeOnceOut.setFillEnabled(true);
        boxTab.startAnimation(fadeOnceOut);
    }

    /**
     * Shows the installed version name and a status text picked by the application's lockEnabled
     * flag; if the package lookup fails, the version text is left as it was.
     */
    final void updateVersionAndStatus() {
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionText.setText(pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (AppLockApplication.getInstance().lockEnabled) {
            lockStatus.setText(R.string.server_startlock_detail);
        } else {
            lockStatus.setText(R.string.server_unlock_detail);
        }
    }

    /**
     * Does nothing unless the popup is visible. The running animation is cleared first so a
     * scale-in still in progress cannot overlap the scale-out, and the backdrop is hidden at once
     * while the popup shrinks.
     */
    final void closePopMenu() {
        if (popLayout.getVisibility() == View.VISIBLE) {
            moreButton.setAction(new MoreAction(), 1);
            popLayout.clearAnimation();
            popLayout.startAnimation(scaleOutAnimation);
            popBackground.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Chooses by the popup's current visibility; opening swaps the more button to the close
     * action, scales the popup in from its corner and shows the backdrop.
     */
    private void togglePopMenu() {
        if (popLayout.getVisibility() == View.VISIBLE) {
            closePopMenu();
        } else {
            moreButton.setAction(new CloseAction(), 1);
            popLayout.clearAnimation();
            popLayout.startAnimation(scaleInAnimation);
            popBackground.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 处理返回按钮
     */
    private void handleBackPress() {
        // The first press sets the flag, shows a hint and posts message 0 to exitHandler after
        // 3000 ms; a press while the flag is still set shows any loaded interstitial and then
        // finishes. The flag is static, so every instance of this activity shares it.
        if (exitPending == false) {
            exitPending = true;
            Toast.makeText(getApplicationContext(), getString(R.string.enter_double_exit), Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(0, 3000);

        } else {
            showInterstitialAds();
            finish();
        }
    }

    /**
     * Pending Handler
     */
    Handler exitHandler = new LockMainHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews and startLockService, which both read activity.
        activity = this;

        preferences = new AppPreferences(this);
        adManager = new AdManager(this);

        // Registered before any view exists, and removed in onDestroy.
        listenVaultDatabase();

        // The layout must be inflated before bindClickEvents and every findViewById below.
        setContentView(R.layout.activity_lock_main);

        bindClickEvents(findViewById(R.id.menu));
        // dimen
        slideDistance = DisplayUtils.getScreenSize(activity)[0] / 2;
        initViews();
        initAnimations();
        new AppListLoader(getApplicationContext()).getList();

        startLockService();

        // Each ad network is gated by its own preference, which defaults to enabled, and a
        // disabled network leaves its interstitial field null. Every banner goes into the same
        // intruder ad layout.
        if(preferences.getBoolean(R.string.google_ad_enable, true)){
            adManager.loadAdMobRectBanner(intruderAdLayout);
            googleInterstitial = adManager.prepareInterstitial();
        }
        if(preferences.getBoolean(R.string.tappax_ad_enable, true)){
            adManager.showTappxBanner(intruderAdLayout);
            tappxAd = adManager.createTappxInterstitial();
        }
        if(preferences.getBoolean(R.string.facebook_ad_enable, true)){
            adManager.loadFacebookBanner(intruderAdLayout);
            facebookInterstitial = adManager.loadFacebookInterstitial();
        }
    }

    @Override
    protected void onDestroy() {
        // vaultQuery rebuilds the reference at the same vault_db path used in listenVaultDatabase,
        // so the stored listener is detached from the location it was added to.
        vaultQuery(FirebaseDatabase.getInstance().getReference()).removeEventListener(vaultListener);
        super.onDestroy();
    }

    /**
     * ---------------->  Firebase Realtime Database  <-----------------------------------------
     */
    private void listenVaultDatabase(){
        // addValueEventListener returns the listener it was given, and it is kept in
        // vaultListener; LockMainValueListener is handed this activity.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        vaultListener = vaultQuery(databaseReference).addValueEventListener(new LockMainValueListener(this));
    }

    /**
     * Runs on the exiting back press. Google and Facebook interstitials are shown only when
     * loaded, and a network whose field is null because its preference was off is skipped; if
     * several are ready, each one's show call runs in turn.
     */
    private void showInterstitialAds(){
        if (googleInterstitial != null) {
            if (googleInterstitial.isLoaded()) {
                googleInterstitial.show();
            }
        }
        if (tappxAd!=null){
            if (tappxAd.b()) {
                tappxAd.c();
            }
        }
        if (facebookInterstitial!=null){
            if (facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
            }
        }
    }
    /**
     * Both adding and removing the listener go through this one method, so they target the same
     * vault_db child.
     */
    public Query vaultQuery(DatabaseReference reference){
        return reference.child("vault_db");
    }

    @Override
    public void onClickEvent(View v) {
        // Dispatches by view id: the tabs move the pager to page 0 (lock) or 1 (box) with smooth
        // scrolling, popup entries open their screen and then close the popup, and drawer entries
        // call the helpers below. Other ids fall through, and super.onClickEvent runs for every
        // click.
        switch (v.getId()) {
            case R.id.btn_menu:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.btn_more:
                togglePopMenu();
                break;
            case R.id.tab_lock:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.tab_box:
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.lr_pop_log:
                startActivity(new Intent(this, LookMyPrivateActivity.class));
                closePopMenu();
                break;
            case R.id.lr_pop_set:
                startActivity(new Intent(this, AppSettingActivity.class));
                closePopMenu();
                break;
            case R.id.slide_share:
                shareApp();
                break;
            case R.id.slide_contactsus:
                contactUs();
                break;
            case R.id.rate_us:
                rateApp();
                break;
            case R.id.privacy_policy:
                openPrivacyPolicy();
                break;
        }
        super.onClickEvent(v);
    }

    /**
     * Opens this app's store page through the market scheme, and the flags keep that page out of
     * this task's history. If no app handles market URIs, startActivity throws
     * ActivityNotFoundException and the web listing URL is opened instead.
     */
    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * The remote config demands an update: the dialog cannot be dismissed, and its button opens
     * the store listing and leaves.
     */
    void showForceUpdateDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.pwdsetting_aboutour_version_hasnew)
                .setMessage(R.string.main_force_update_message)
                .setCancelable(false)
                .setPositiveButton(R.string.main_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the store page, then finishes; since the dialog cannot be
                        // cancelled, this button is the only way out of it.
                        rateApp();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Shares plain text made of the share message followed directly by the web store URL, with no
     * separator added between them.
     */
    public void shareApp() {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_SUBJECT, "Download Applock");
        share.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.share_app_message)
                        + Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName()));
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(share);
    }

    public void contactUs() {
        // Stays null if the lookup fails, and the body then reads VERSION: null.
        String version = null;
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + super.getResources().getString(R.string.contact_gmail)));
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The body starts with blank lines above a divider, leaving room for the user's message
        // before the device model, SDK level, version and package name.
        i.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n----------------\n"
                + "MODEL: " + Build.MODEL + "\n" + "SDK: " + Build.VERSION.SDK_INT + "\nVERSION: "
                + version + "\n" + "PKG:" + this.getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Started only when some app can handle mailto, so with no mail client the tap does
        // nothing.
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivity(i);
        }
    }

    public void openPrivacyPolicy() {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                handleBackPress();
                // super.onKeyDown is not called for Back, so its default handling is skipped here.
                return false;
            default:
                break;
        }
        return super.onKeyDown(keycode, e);
    }

    /**
     * Starts the lock service unless PhoneBindingChecker already reports it started. The intent's
     * action is the package_name string plus .service.LockService, and setPackage limits it to
     * that package. The flag is set right afterwards, so later calls skip the start.
     */
    public void startLockService() {
        if (!PhoneBindingChecker.isLockServiceStarted()) {
            LogUtil.logError("devlog", "testService_start");
            startService(new Intent(activity.getResources().getString(R.string.package_name) + ".service.LockService").setPackage(activity.getResources().getString(R.string.package_name)));
            PhoneBindingChecker.setLockServiceStarted(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the pages each time the screen comes back into view.
        pagerAdapter.refresh();
        // The pending flag is cleared right after SecretConfig is started, so it opens once per
        // request and not on every resume.
        if (AppLockApplication.getInstance().isSecretConfigPending()) {
            startActivity(new Intent(this, SecretConfig.class));
            AppLockApplication.getInstance().setSecretConfigPending(false);
        }
    }

}
