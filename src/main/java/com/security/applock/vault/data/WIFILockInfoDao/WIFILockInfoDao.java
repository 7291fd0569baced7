/*
 * Maps WIFILockInfo objects to the WIFILOCK_INFO table for greenDAO's AbstractDao, which calls
 * bindValues on writes and readKey or readEntity on reads. Columns are used by fixed positions 0
 * to 2, matching Properties and CREATE TABLE, so a new column must be added in all of them.
 * createTable must have run before an instance reads or writes.
 */
package com.security.applock.vault.data.WIFILockInfoDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.security.applock.vault.data.WIFILockInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class WIFILockInfoDao extends AbstractDao<WIFILockInfo, Long> {

    public static final String TABLENAME = "WIFILOCK_INFO";

    public static class Properties {
        /**
         * The first argument is the cursor position that readEntity reads, and the last is the SQL
         * column name; only Id is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BeyoundWifiManager = new Property(1, String.class, "beyoundWifiManager", false, "BEYOUND_WIFI_MANAGER");
        public final static Property PackageName = new Property(2, String.class, "packageName", false, "PACKAGE_NAME");
    }

    public WIFILockInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, IF NOT EXISTS makes a repeated call harmless; with false, an existing table
        // makes it fail. Both text columns allow NULL.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WIFILOCK_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"BEYOUND_WIFI_MANAGER\" TEXT," +
                "\"PACKAGE_NAME\" TEXT );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WIFILOCK_INFO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WIFILockInfo entity) {
        // The statement is reused, and null fields are skipped below, so clearing makes those
        // slots SQL NULL instead of the previous entity's values; a null id leaves the key for
        // SQLite to assign.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String beyoundWifiManager = entity.getBeyoundWifiManager();
        if (beyoundWifiManager != null) {
            // The rule reference is bound as text exactly as stored, so "12" and "012" are
            // different values.
            stmt.bindString(2, beyoundWifiManager);
        }
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(3, packageName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WIFILockInfo readEntity(Cursor cursor, int offset) {
        // A NULL cell gives a null field rather than an empty string or 0.
        return new WIFILockInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, WIFILockInfo entity, int offset) {
        // Fills an existing object in place; the positions must match the constructor-based read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBeyoundWifiManager(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPackageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(WIFILockInfo entity, long rowId) {
        // After an insert, the assigned rowid becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WIFILockInfo entity) {
        // A null entity yields a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
