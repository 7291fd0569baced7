/*
 * Applies remote configuration read from Firebase Realtime Database to the activity's preferences.
 * Each data change is mapped to a Vault_db. The enable flag of every ad network is saved each
 * time. Ad unit ids are saved only for networks that are enabled. A force-update dialog opens when
 * the remote version is not "1" and force_update is set. A cancelled read shows a short toast with
 * the error.
 */
package com.security.applock.vault.ui.activity;

import android.util.Log;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.security.applock.vault.R;
import com.security.applock.vault.model.Vault_db;

class LockMainValueListener implements ValueEventListener {
    final LockMainActivity activity;


    LockMainValueListener(LockMainActivity lockMainActivity) {

        this.activity = lockMainActivity;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Toast.makeText(this.activity, "Cancelled" + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataChange(DataSnapshot data) {
        // getValue gives null when the snapshot holds no data; in that case nothing is stored or
        // shown.
        Vault_db vault = data.getValue(Vault_db.class);
        if (vault != null) {
            Log.i(this.activity.logTag, "onDataChange: " + vault.app_update.getCurrent_version());
            // Flags are written whether true or false, so a remote false replaces an earlier
            // stored true; each flag is committed right after its put.
            this.activity.preferences.put(R.string.google_ad_enable, vault.app_ads.google_admob.is_enable);
            this.activity.preferences.commit();
            Log.i(this.activity.logTag, "onDataChange: Google Ad Enable" + vault.app_ads.google_admob.is_enable);
            this.activity.preferences.put(R.string.tappax_ad_enable, vault.app_ads.tappx.is_enable);
            this.activity.preferences.commit();
            this.activity.preferences.put(R.string.facebook_ad_enable, vault.app_ads.facebook_ad.is_enable);
            this.activity.preferences.commit();
            Log.i(this.activity.logTag, "onDataChange: Tappax Ad Enable" + vault.app_ads.tappx.is_enable);
            // The unit ids of a disabled network are not touched, so ids stored earlier stay in
            // preferences.
            if (vault.app_ads.tappx.is_enable) {
                this.activity.preferences.put(R.string.pref_tappax_key, vault.app_ads.tappx.banner_unit_id);
                this.activity.preferences.commit();
            }
            if (vault.app_ads.google_admob.is_enable) {
                this.activity.preferences.put(R.string.pref_google_banner_ad, vault.app_ads.google_admob.banner_unit_id);
                this.activity.preferences.put(R.string.pref_google_interstial_ad, vault.app_ads.google_admob.interstial_unit_id);
                this.activity.preferences.put(R.string.pref_google_native_ad, vault.app_ads.google_admob.native_unit_id);
                this.activity.preferences.commit();
            }
            if (vault.app_ads.facebook_ad.is_enable) {
                this.activity.preferences.put(R.string.pref_facebook_banner_ad, vault.app_ads.facebook_ad.banner_unit_id);
                this.activity.preferences.put(R.string.pref_facebook_interstial_ad, vault.app_ads.facebook_ad.interstial_unit_id);
                this.activity.preferences.put(R.string.pref_facebook_native_ad, vault.app_ads.facebook_ad.native_unit_id);
                this.activity.preferences.commit();
            }
            // The version string is compared as text with "1": for example "2" with force_update
            // true opens the dialog, while "1" never does, whatever force_update says.
            if (!vault.app_update.getCurrent_version().equals(String.valueOf(1)) && vault.app_update.force_update) {
                this.activity.showForceUpdateDialog();
            }
        }
    }
}
