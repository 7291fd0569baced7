/*
 * Keeps version rows in its own small SQLite database, opened through a helper made in the
 * constructor. Each read or write opens the database, does its work and closes the helper again.
 * getUpdateVersions sorts by version code, highest first, so index 0 is the newest known version.
 */
package com.security.applock.vault.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.security.applock.vault.data.UpdateVersionManafer;

import java.util.ArrayList;
import java.util.List;

/**
 * The store of the known app versions (one row each), newest first.
 */
public class VersionService {

    private static final String TABLE = "UPDATE_VERSION";
    private final SQLiteOpenHelper helper;

    public VersionService(Context context) {
        helper = new SQLiteOpenHelper(context, "updateVersion", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Rows are read back by position, so the columns must stay in this order: 0 _id, 1
                // VERSIONCODE, 2 APPURL, 3 LASTTIPDATE.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, VERSIONCODE INTEGER,"
                        + " APPURL TEXT, LASTTIPDATE INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public List<UpdateVersionManafer> getUpdateVersions() {
        List<UpdateVersionManafer> versions = new ArrayList<UpdateVersionManafer>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "VERSIONCODE DESC");
        try {
            while (cursor.moveToNext()) {
                versions.add(new UpdateVersionManafer(cursor.getLong(0), cursor.getInt(1), cursor.getString(2),
                        cursor.getLong(3)));
            }
        } finally {
            cursor.close();
            // Closing in finally also releases the database when reading a row throws.
            helper.close();
        }
        return versions;
    }

    /**
     * Writes the record: a record without an id is added and gets its new id.
     */
    public void update(UpdateVersionManafer version) {
        ContentValues values = new ContentValues();
        values.put("VERSIONCODE", version.getVersioncode());
        values.put("APPURL", version.getAppurl());
        values.put("LASTTIPDATE", version.getLasttipdate());
        SQLiteDatabase db = helper.getWritableDatabase();
        if (version.getId() == null) {
            // The new row id is stored on the record, or -1 if the insert failed.
            version.setId(db.insert(TABLE, null, values));
        } else {
            db.update(TABLE, values, "_id = ?", new String[]{String.valueOf(version.getId())});
        }
        // The helper is closed after every write; the next call opens it again.
        helper.close();
    }
}
