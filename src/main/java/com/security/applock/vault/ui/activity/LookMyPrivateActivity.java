/*
 * Lists entries from PrivateStore in a ListView, or shows an empty view in its place. onCreate
 * reads the store to choose between these two states, then builds PrivateListAdapter from a second
 * getAll call. Clearing is handled by LookMyPrivateClearListener, which is given this activity.
 */
package com.security.applock.vault.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.security.applock.vault.R;
import com.security.applock.vault.service.PrivateStore;
import com.security.applock.vault.ui.BaseActivity;
import com.security.applock.vault.ui.adapter.PrivateListAdapter;
import com.security.applock.vault.ui.widget.actionview.ActionView;

/**
 * Private Activity
 */
public class LookMyPrivateActivity extends BaseActivity {

    /**
     * The menu button acts as back here, and super.onClickEvent still runs for every click.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_menu:
                finish();
                break;
        }
        super.onClickEvent(v);
    }

    private LookMyPrivateActivity activity;
    PrivateStore privateStore;
    ListView privateList;
    ActionView clearButton;
    PrivateListAdapter privateAdapter;
    LinearLayout emptyView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lookmyprivate);
        bindClickEvents(findViewById(R.id.layout_root));

        privateStore = new PrivateStore(this.getApplicationContext());
        activity = this;
        /**
         * clear button
         */
        clearButton = (ActionView) findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(new LookMyPrivateClearListener(this));
        /**
         * privateList
         */
        privateList = (ListView) findViewById(R.id.myprivatelistview);
        emptyView = (LinearLayout) findViewById(R.id.myprivate_noshow);
        // With no entries the empty view replaces the list, and the clear button is made
        // invisible, not gone, so it keeps its space.
        if (privateStore.getAll().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            privateList.setVisibility(View.GONE);
            clearButton.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            privateList.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }
        // The adapter gets the application context, not this activity.
        privateAdapter = new PrivateListAdapter(privateStore.getAll(), this.getApplicationContext());
        privateList.setAdapter(privateAdapter);
    }
}
