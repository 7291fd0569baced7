/*
 * onCreate loads every app with its lock state on the main thread, then starts PagerLoadThread.
 * PagerSetupHandler calls initPoints, which registers AppLockActivityListener with the same
 * AppLockService and adds the page dots. addSelectListeners uses pagerAdapter, which is not set in
 * onCreate, so it runs only from initPoints.
 */
package com.security.applock.vault.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.data.CommLockInfo;
import com.security.applock.vault.service.AppLockService;
import com.security.applock.vault.ui.BaseActivity;
import com.security.applock.vault.ui.adapter.AppPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of app icons with dots: marking an app locks it, unmarking unlocks it.
 */
public class AppLockActivity extends BaseActivity {

    Context context;
    List<CommLockInfo> appList;
    /**
     * The package names of the apps shown as locked.
     */
    List<String> lockedList = new ArrayList<String>();
    /**
     * The grid size of one page, 4 × 4.
     */
    int pageRows = 4;
    int pageColumns = 4;
    AppPagerAdapter pagerAdapter;
    Handler handler = new PagerSetupHandler(this);
    ViewPager viewPager;
    List<ImageView> pointViews = new ArrayList<ImageView>();
    TextView titleText;
    private AppLockService lockService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock);
        context = this;
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(R.string.main_lock_apps);
        viewPager = (ViewPager) findViewById(R.id.vp_apps);
        loadApps();
        // Started after loadApps, so appList and lockedList are filled before the thread runs.
        new PagerLoadThread(this).start();
    }

    /**
     * The apps to show (appList) and the marked ones (lockedList): every app, the locked ones marked.
     */
    void loadApps() {
        appList = allApps();
        markLocked();
    }

    /**
     * Every launchable app, each with its lock state.
     */
    List<CommLockInfo> allApps() {
        lockService = new AppLockService(this);
        // initLockInfos runs before getAllLockInfos reads the list.
        lockService.initLockInfos();
        return lockService.getAllLockInfos();
    }

    void markLocked() {
        // Appends to lockedList without clearing it first.
        for (CommLockInfo info : appList) {
            if (info.getIsLocked()) {
                lockedList.add(info.getPackageName());
            }
        }
    }

    /**
     * Who hears the choices made in the pages.
     */
    void addSelectListeners() {
        // The listener gets the AppLockService made in allApps, so it works on the same instance.
        pagerAdapter.addSelectListener(new AppLockActivityListener(this, lockService));
    }

    /**
     * Called by PagerSetupHandler once the adapter is built: hooks up the listeners and makes one
     * dot per page, the first one current.
     */
    void initPoints(int count) {
        addSelectListeners();
        StepActivity.addPoints((LinearLayout) findViewById(R.id.layout_points), count, pointViews);
    }

    @Override
    public void onClickEvent(View v) {
        // Back closes the screen, and super still runs for any base handling.
        if (v.getId() == R.id.btn_back) {
            finish();
        }
        super.onClickEvent(v);
    }
}
