/*
 * Handles taps on one Wi-Fi lock row, bound to a single WIFILockManager by
 * WifiLockAdapter.bindHolder. A tap that ends a long-press gesture is swallowed. Otherwise any
 * open edit layout is hidden and the tapped view's id picks the action: toggle the lock, open app
 * selection for this network, or delete the entry along with its app lock records.
 */
package com.security.applock.vault.ui.activity;

import android.content.Intent;
import android.view.View;

import com.security.applock.vault.R;
import com.security.applock.vault.data.WIFILockManager;

class ItemClickListener implements View.OnClickListener {
    final WifiLockAdapter adapter;
    WIFILockManager manager;

    public ItemClickListener(WifiLockAdapter adapter, WIFILockManager manager) {
        this.adapter = adapter;
        this.manager = manager;
    }

    private void toggleSwitch() {
        if (manager.getIsOn()) {
            manager.setIsOn(false);
        } else {
            manager.setIsOn(true);
        }
        // Persists the flipped state before the redraw, so the row is rebound from the updated
        // manager.
        adapter.activity.wifiLockDao.update(manager);
        adapter.notifyDataSetChanged();
    }

    private void openChooseApps() {
        Intent intent = new Intent(adapter.activity.context,
                ChooseAppsActivity.class);
        // Flag 2, together with the network id and SSID, is passed to ChooseAppsActivity as
        // extras.
        intent.putExtra("app_list_flag", 2);
        intent.putExtra("ext_wifi_id", manager.getId());
        intent.putExtra("model_name", manager.getSsidName());
        adapter.activity.startActivity(intent);

    }

    private void editItem() {

    }

    private void deleteItem() {
        adapter.activity.wifiLockDao.delete(manager);
        adapter.activity.wifiAppDao.removeLockInfosForManager(manager);
        adapter.managers.remove(manager);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The first click after a long press only clears the flag, so lifting the finger does not
        // also fire an action.
        if (adapter.editing) {
            adapter.editing = false;
            return;
        }
        adapter.hideEditLayout();
        switch (v.getId()) {
            case R.id.btn_check:
                toggleSwitch();
                break;

            case R.id.layout_item:
                openChooseApps();
                break;

            case R.id.btn_edit:
                editItem();
                break;

            case R.id.btn_del:
                deleteItem();
                break;
        }
    }
}
