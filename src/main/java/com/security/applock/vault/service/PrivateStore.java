/*
 * Stores intruder records in one SQLite table whose column order is fixed in onCreate. values()
 * maps a record to columns for insert and update. getAll reads the columns back by position into
 * new records. The caller keeps the id returned by insert on the record, because update finds its
 * row by that id.
 */
package com.security.applock.vault.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.security.applock.vault.data.LookMyPrivate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The intruder log: one row per recorded wrong try, in the database "lookMyPrivate".
 */
public class PrivateStore extends SQLiteOpenHelper {

    private static final String TABLE = "LOOK_MY_PRIVATE";

    public PrivateStore(Context context) {
        super(context, "lookMyPrivate", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // getAll reads by position, so the columns must stay in this order: 0 _id, 1 LOOK_DATE, 2
        // RESOLVER, 3 PIC_PATH.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, LOOK_DATE INTEGER, RESOLVER TEXT, PIC_PATH TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static ContentValues values(LookMyPrivate record) {
        ContentValues values = new ContentValues();
        // The date is kept as epoch milliseconds; a missing date is stored as NULL.
        values.put("LOOK_DATE", record.getLookDate() == null ? null : record.getLookDate().getTime());
        values.put("RESOLVER", record.getResolver());
        values.put("PIC_PATH", record.getPicPath());
        return values;
    }

    /**
     * @return the new row's id
     */
    public long insert(LookMyPrivate record) {
        // SQLiteDatabase.insert returns -1 when the row could not be added.
        return getWritableDatabase().insert(TABLE, null, values(record));
    }

    public void update(LookMyPrivate record) {
        // A record whose id matches no row changes nothing.
        getWritableDatabase().update(TABLE, values(record), "_id = ?", new String[]{String.valueOf(record.getId())});
    }

    /**
     * Every record, the newest first.
     */
    public List<LookMyPrivate> getAll() {
        List<LookMyPrivate> records = new ArrayList<>();
        // Records with the same date are ordered by higher id first. SQLite sorts NULL below every
        // value, so records without a date come last.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "LOOK_DATE DESC, _id DESC");
        try {
            while (cursor.moveToNext()) {
                LookMyPrivate record = new LookMyPrivate();
                record.setId(cursor.getLong(0));
                // The null check keeps a missing date as null rather than turning it into instant
                // 0.
                record.setLookDate(cursor.isNull(1) ? null : new Date(cursor.getLong(1)));
                record.setResolver(cursor.getString(2));
                record.setPicPath(cursor.getString(3));
                records.add(record);
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    public void clearAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
