/*
 * List of time lock rules. onCreate builds the two data services, one shared switch listener and
 * an adapter over an empty list. onResume reloads every rule into the adapter, so each return to
 * this screen shows fresh data. Row behaviour lives in TimeLockAdapter and TimeLockTouchListener,
 * which get this activity and reach the services and switchListener through it. The add button
 * opens TimeLockEditActivity for a new rule.
 */
package com.security.applock.vault.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.service.TimeLockAppService;
import com.security.applock.vault.service.TimeLockManager;
import com.security.applock.vault.ui.BaseActivity;

import java.util.ArrayList;

/**
 * The time lock rules: start-end, app count and switch per row; a tap chooses the rule's apps, a
 * long press shows its edit bar.
 */
public class TimeLockMgrActivity extends BaseActivity {
    /**
     * Just this activity, handed to the adapter as its context.
     */
    Context context;
    TimeLockManager timeManager;
    TimeLockAppService timeAppManager;
    TimeLockAdapter adapter;
    /**
     * Built before the adapter, so rows created through this activity find it set.
     */
    TimeLockSwitchListener switchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_mgr);
        context = this;
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wifitime_time_title);
        timeManager = new TimeLockManager(this);
        timeAppManager = new TimeLockAppService(this);
        switchListener = new TimeLockSwitchListener(this);
        // Starts empty; onResume always follows onCreate and fills it before the list is first
        // seen.
        adapter = new TimeLockAdapter(this, context, new ArrayList<>());
        ListView listView = (ListView) findViewById(R.id.lv_rules);
        listView.setAdapter(adapter);
        listView.setOnTouchListener(new TimeLockTouchListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // rules added or edited on TimeLockEditActivity show on return
        adapter.items = timeManager.findAllTimeManagers();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_add:
                // Opened with no lock_time_id, so the editor makes a new rule.
                startActivity(new Intent(this, TimeLockEditActivity.class));
                break;
        }
        super.onClickEvent(v);
    }
}
