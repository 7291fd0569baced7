/*
 * Base of the pickers that choose device items to hide into a vault folder. onCreate reads the
 * target folder id, then calls initLayout, initViews and loadData in that order, so a subclass
 * must set its content view in initLayout before initViews looks up the hide button. Subclasses
 * report ticks through onSelectAllChanged, which gates the hide button. A tap on that button
 * disables it, runs hideSelected on a new thread and posts a closing runnable back to the UI
 * thread.
 */
package com.security.applock.vault.files.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.files.adapter.SelectionCallback;
import com.security.applock.vault.ui.BaseActivity;

/**
 * A picker of device items to hide into the folder given by the "beyondGroupId" extra (an int,
 * -1 for the top folder). The hide button moves the ticked items into the vault off the main
 * thread, then closes the picker.
 */
public abstract class BasePreViewActivity extends BaseActivity implements SelectionCallback {
    /**
     * Target folder id, widened from the int extra; subclasses cast it back to int when they hide
     * items.
     */
    long groupId;
    private View hideButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getIntExtra("beyondGroupId", -1);
        initLayout();
        initViews();
        loadData();
    }

    abstract void initLayout();

    abstract void loadData();

    /**
     * Hides the ticked items; runs on a worker thread.
     */
    abstract void hideSelected();

    protected void initViews() {
        hideButton = findViewById(R.id.preview_hide);
        hideButton.setEnabled(false);
    }

    protected void setTitleText(int titleRes) {
        ((TextView) findViewById(R.id.preview_title)).setText(titleRes);
    }

    /**
     * The hide button works once something is ticked.
     */
    @Override
    public void onSelectAllChanged(boolean selected) {
        hideButton.setEnabled(selected);
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.preview_back) {
            onBackPressed();
        } else if (v.getId() == R.id.preview_hide) {
            // Disabled before the worker starts, so a second tap cannot start another hide while
            // the first is still running.
            hideButton.setEnabled(false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    hideSelected();
                    // Posted to the UI thread because this code runs on the worker thread that
                    // just called hideSelected.
                    runOnUiThread(new FinishActivityRunnable(BasePreViewActivity.this));
                }
            }).start();
        }
    }
}
