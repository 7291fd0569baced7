/*
 * List of Wi-Fi lock rules, read straight from a greenDAO table in the "wifiLockManager" database.
 * onCreate opens that DAO, makes the app-list service and a shared switch listener, and sets an
 * empty adapter. If Wi-Fi is off it shows a dialog whose open and cancel listeners get this
 * activity and the dialog. onResume reloads every rule, so edits made elsewhere appear on return.
 * Row taps and long presses are handled by WifiLockAdapter and WifiLockTouchListener through this
 * activity's fields.
 */
package com.security.applock.vault.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.data.WIFILockManager;
import com.security.applock.vault.data.WIFILockManagerDao.DaoMaster;
import com.security.applock.vault.data.WIFILockManagerDao.WIFILockManagerDao;
import com.security.applock.vault.service.WifiLockInfoService;
import com.security.applock.vault.service.WifiLockManagerService;
import com.security.applock.vault.ui.BaseActivity;

import java.util.ArrayList;

/**
 * The Wi-Fi lock rules: network, app count and switch per row; a tap chooses the rule's apps, a
 * long press shows its edit bar. When Wi-Fi is off a dialog offers to turn it on.
 */
public class WifiLockMgrActivity extends BaseActivity {
    Context context;
    /**
     * Rules are read here with loadAll; each rule's apps come through wifiAppDao.
     */
    WIFILockManagerDao wifiLockDao;
    WifiLockInfoService wifiAppDao;
    WifiLockAdapter adapter;
    WifiLockSwitchListener switchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_mgr);
        context = this;
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wifitime_wifi_title);
        // Opens the database on the main thread each time this screen is created.
        wifiLockDao = new DaoMaster(new DaoMaster.DevOpenHelper(this, "wifiLockManager", null)
                .getWritableDatabase()).newSession().getWIFILockManagerDao();
        wifiAppDao = new WifiLockInfoService(this);
        switchListener = new WifiLockSwitchListener(this);
        // Starts empty; onResume always runs after onCreate and fills it.
        adapter = new WifiLockAdapter(this, context, new ArrayList<WIFILockManager>());
        ListView listView = (ListView) findViewById(R.id.lv_rules);
        listView.setAdapter(adapter);
        listView.setOnTouchListener(new WifiLockTouchListener(this));
        // Checked only when the screen is created; turning Wi-Fi off later does not bring the
        // dialog back.
        if (!new WifiLockManagerService(this).isWifiEnabled()) {
            showWifiDialog();
        }
    }

    private void showWifiDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_wifi_enable, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.btn_wifi_open).setOnClickListener(new WifiEnableClickListener(this, dialog));
        view.findViewById(R.id.btn_wifi_cancel).setOnClickListener(new WifiLockCancelListener(this, dialog));
        // Dismissing the dialog by any button or by Back reaches WifiLockDismissListener.
        dialog.setOnDismissListener(new WifiLockDismissListener(this));
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // rules added on WifiLockEditActivity show on return
        adapter.managers = wifiLockDao.loadAll();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_add:
                startActivity(new Intent(this, WifiLockEditActivity.class));
                break;
        }
        super.onClickEvent(v);
    }
}
