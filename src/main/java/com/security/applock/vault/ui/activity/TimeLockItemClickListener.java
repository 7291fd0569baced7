/*
 * Handles clicks on one time lock row and is bound to that row's item. Any open edit layout is
 * collapsed first, then the clicked view's id picks the action: the row opens the app chooser for
 * this schedule, the edit button opens the schedule editor, and the delete button removes the
 * schedule.
 */
package com.security.applock.vault.ui.activity;

import android.content.Intent;
import android.view.View;

import com.security.applock.vault.R;
import com.security.applock.vault.data.TimeManagerInfo;
import com.security.applock.vault.ads.HashUtil;

class TimeLockItemClickListener implements View.OnClickListener {
    final TimeLockAdapter adapter;
    TimeManagerInfo item;

    public TimeLockItemClickListener(TimeLockAdapter timeLockAdapter, TimeManagerInfo item) {
        this.adapter = timeLockAdapter;
        this.item = item;
    }

    private void openChooseApps() {
        String stime = HashUtil.formatTime(this.item.getStartTime());
        String etime = HashUtil.formatTime(this.item.getEndTime());
        Intent intent = new Intent(this.adapter.activity.context, ChooseAppsActivity.class);
        // The chooser receives flag 1, the schedule id, and a label made of the formatted start
        // and end times joined by a hyphen.
        intent.putExtra("app_list_flag", 1);
        intent.putExtra("ext_time_id", this.item.getId());
        intent.putExtra("model_name", stime + "-" + etime);
        this.adapter.activity.startActivity(intent);
    }

    private void openEdit() {
        Intent intent = new Intent(this.adapter.activity.context, TimeLockEditActivity.class);
        intent.putExtra("lock_time_id", this.item.getId());
        this.adapter.activity.startActivity(intent);
    }

    private void deleteItem() {
        // Deletion runs in this order: the schedule record, then its app assignments, then the
        // in-memory list entry, and finally a refresh so the row disappears.
        this.adapter.activity.timeManager.delete(this.item.getId());
        this.adapter.activity.timeAppManager.deleteApps(this.item);
        this.adapter.items.remove(this.item);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // a click right after a long click only ends the edit mode
        if (this.adapter.editMode) {
            this.adapter.editMode = false;
            return;
        }
        this.adapter.collapseExpanded();
        switch (view.getId()) {
            case R.id.layout_item:
                openChooseApps();
                return;
            case R.id.btn_edit:
                openEdit();
                return;
            case R.id.btn_del:
                deleteItem();
                return;
            // Other ids, such as the check button's, only collapse the expanded row.
            default:
        }
    }
}
