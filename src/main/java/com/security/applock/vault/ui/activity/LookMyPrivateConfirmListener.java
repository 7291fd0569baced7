package com.security.applock.vault.ui.activity;

import android.view.View;

class LookMyPrivateConfirmListener implements View.OnClickListener {
    final LookMyPrivateClearListener clearListener;


    LookMyPrivateConfirmListener(LookMyPrivateClearListener listener) {
        this.clearListener = listener;
    }

    @Override
    public void onClick(View view) {
        this.clearListener.activity.logManager.clearAll();
        // The adapter gets the list read back after clearAll, so it shows whatever the manager
        // still holds.
        this.clearListener.activity.logAdapter.items = this.clearListener.activity.logManager.getLogs();
        this.clearListener.activity.logAdapter.notifyDataSetChanged();
        // An empty log shows the empty view and hides the list. The clear button is made
        // INVISIBLE, so it keeps its layout space.
        if (this.clearListener.activity.logManager.getLogs().size() == 0) {
            this.clearListener.activity.emptyView.setVisibility(View.VISIBLE);
            this.clearListener.activity.logListView.setVisibility(View.GONE);
            this.clearListener.activity.clearButton.setVisibility(View.INVISIBLE);
            return;
        }
        this.clearListener.activity.emptyView.setVisibility(View.GONE);
        this.clearListener.activity.logListView.setVisibility(View.VISIBLE);
        this.clearListener.activity.clearButton.setVisibility(View.VISIBLE);
    }
}
