/*
 * Carries out the confirmed clear of the private log, then refreshes the list and switches between
 * the empty view and the list. It reaches the activity through the clear listener that created it.
 */
package com.security.applock.vault.ui.activity;

import android.view.View;

class LookMyPrivateConfirmListener implements View.OnClickListener {
    final LookMyPrivateClearListener clearListener;


    LookMyPrivateConfirmListener(LookMyPrivateClearListener listener) {
        this.clearListener = listener;
    }

    @Override
    public void onClick(View view) {
        this.clearListener.activity.privateStore.clearAll();
        // The adapter gets the list read back after clearAll, so it shows whatever the store
        // still holds.
        this.clearListener.activity.privateAdapter.items = this.clearListener.activity.privateStore.getAll();
        this.clearListener.activity.privateAdapter.notifyDataSetChanged();
        // The store is read again to choose the views. At size 0, emptyView shows and the list and
        // clear button are hidden; otherwise the list and button show. The button is made
        // INVISIBLE rather than GONE, so it keeps its place in the layout.
        if (this.clearListener.activity.privateStore.getAll().size() == 0) {
            this.clearListener.activity.emptyView.setVisibility(View.VISIBLE);
            this.clearListener.activity.privateList.setVisibility(View.GONE);
            this.clearListener.activity.clearButton.setVisibility(View.INVISIBLE);
            return;
        }
        this.clearListener.activity.emptyView.setVisibility(View.GONE);
        this.clearListener.activity.privateList.setVisibility(View.VISIBLE);
        this.clearListener.activity.clearButton.setVisibility(View.VISIBLE);
    }
}
