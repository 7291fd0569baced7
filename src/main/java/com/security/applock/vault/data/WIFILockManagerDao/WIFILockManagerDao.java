/*
 * Maps WIFILockManager rule objects to the WIFILOCK_MANAGER table for greenDAO's AbstractDao,
 * which calls bindValues when writing and readKey or readEntity when reading. Columns are used by
 * fixed positions 0 to 3, in the same order as Properties and CREATE TABLE, so all three must
 * change together. createTable must have run before an instance is used.
 */
package com.security.applock.vault.data.WIFILockManagerDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.security.applock.vault.data.WIFILockManager;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class WIFILockManagerDao extends AbstractDao<WIFILockManager, Long> {

    public static final String TABLENAME = "WIFILOCK_MANAGER";

    public static class Properties {
        /**
         * The first argument is the cursor position read back by readEntity, and the last is the
         * SQL column name; Id alone is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LockName = new Property(1, String.class, "lockName", false, "LOCK_NAME");
        public final static Property SsidName = new Property(2, String.class, "ssidName", false, "SSID_NAME");
        public final static Property IsOn = new Property(3, boolean.class, "isOn", false, "IS_ON");
    }

    public WIFILockManagerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true adds IF NOT EXISTS so a repeated call does nothing, while false fails if the table
        // is already there. IS_ON is NOT NULL because the flag is always bound.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WIFILOCK_MANAGER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"LOCK_NAME\" TEXT," +
                "\"SSID_NAME\" TEXT," +
                "\"IS_ON\" INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WIFILOCK_MANAGER\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WIFILockManager entity) {
        // The statement is reused and null fields are skipped below, so clearing makes their slots
        // SQL NULL instead of the last entity's values. A null id lets SQLite pick the rowid.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String lockName = entity.getLockName();
        if (lockName != null) {
            stmt.bindString(2, lockName);
        }
        String ssidName = entity.getSsidName();
        if (ssidName != null) {
            stmt.bindString(3, ssidName);
        }
        // The flag is stored as an integer: true binds 1 and false binds 0.
        stmt.bindLong(4, entity.getIsOn() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity within the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WIFILockManager readEntity(Cursor cursor, int offset) {
        // Any nonzero IS_ON reads as true, e.g. 1 gives an enabled rule and 0 a disabled one; NULL
        // text cells give null fields.
        return new WIFILockManager(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getShort(offset + 3) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, WIFILockManager entity, int offset) {
        // Fills an existing rule in place, with the same positions as the constructor-based read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLockName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSsidName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsOn(cursor.getShort(offset + 3) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(WIFILockManager entity, long rowId) {
        // The assigned rowid becomes the rule's id, so a rule inserted with a null id comes back
        // holding its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WIFILockManager entity) {
        // A null entity yields a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
