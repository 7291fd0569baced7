/*
 * Sends the clicks of a screen to one method, onClickEvent, through onClick. bindClickEvents walks
 * the view tree recursively and registers the activity on every view that has an id.
 */
package com.security.applock.vault.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Base of the app's screens: clicks on the views bound by bindClickEvents, and on views whose
 * layout names android:onClick="onClickEvent", reach onClickEvent.
 */
public class BaseActivity extends Activity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onClickEvent(v);
    }

    /**
     * Subclasses handle their own ids and then call super.
     */
    public void onClickEvent(View v) {
    }

    /**
     * Sends the clicks of every view with an id under root (root included) to onClick.
     */
    protected void bindClickEvents(View root) {
        // AdapterView throws when setOnClickListener is called on it, so such views and their
        // children are skipped.
        if (root == null || root instanceof AdapterView) {
            return;
        }
        // Views without an id are not bound, but their children are still visited.
        if (root.getId() != View.NO_ID) {
            root.setOnClickListener(this);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindClickEvents(group.getChildAt(i));
            }
        }
    }
}
