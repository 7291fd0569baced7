/*
 * Wraps the "app_preferences" file so that keys are string resource ids, resolved to their text on
 * every access. Reads go straight to SharedPreferences. put gathers writes in one lazily created
 * editor and commit writes them in one step, so a put without a later commit is never stored.
 * setOption is the one setter that commits by itself.
 */
package com.security.applock.vault.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.security.applock.vault.R;

/**
 * Preferences keyed by string resources (the key is the resource's text). put collects the
 * changes, commit writes them.
 */
public class AppPreferences {

    private final Context context;
    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(int key, boolean defValue) {
        return preferences.getBoolean(context.getString(key), defValue);
    }

    public String getString(int key, String defValue) {
        return preferences.getString(context.getString(key), defValue);
    }

    public int getInt(int key, int defValue) {
        return preferences.getInt(context.getString(key), defValue);
    }

    public void put(int key, Object value) {
        // One editor is kept across put calls, so several changes land in a single commit.
        if (editor == null) {
            editor = preferences.edit();
        }
        String name = context.getString(key);
        if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else {
            // Anything other than Boolean or Integer is stored as its text, e.g. 5L as "5"; null
            // is handed to the editor as null.
            editor.putString(name, value == null ? null : value.toString());
        }
    }

    public void commit() {
        if (editor != null) {
            // commit() writes synchronously, and the editor is dropped so the next put starts a
            // new one. A commit with nothing pending does nothing.
            editor.commit();
            editor = null;
        }
    }

    /**
     * The option chosen in SecretConfig (0 to 4).
     */
    public int getOption() {
        return getInt(R.string.pref_secret_option, 0);
    }

    public void setOption(int option) {
        // Also commits any put calls made earlier that were still pending.
        put(R.string.pref_secret_option, option);
        commit();
    }
}
