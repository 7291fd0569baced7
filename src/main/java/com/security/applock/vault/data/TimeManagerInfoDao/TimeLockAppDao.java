/*
 * Maps TimeLockApp objects, which tie a package name to a rule through TIME_MANAGER_ID, to the
 * TIME_LOCK_APP table for greenDAO. DaoMaster runs createTable and dropTable. The instance hooks
 * bind values into statements, rebuild objects from cursor rows and store the generated id, all in
 * the column order of Properties.
 */
package com.security.applock.vault.data.TimeManagerInfoDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.security.applock.vault.data.TimeLockApp;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class TimeLockAppDao extends AbstractDao<TimeLockApp, Long> {

    public static final String TABLENAME = "TIME_LOCK_APP";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeManagerId = new Property(1, Long.class, "timeManagerId", false, "TIME_MANAGER_ID");
        public final static Property PackageName = new Property(2, String.class, "packageName", false, "PACKAGE_NAME");
    }

    public TimeLockAppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Unlike the other tables here, _id has no AUTOINCREMENT. It is still the rowid and is
        // assigned when left unbound, but after the row with the highest id is deleted, that id
        // can be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_LOCK_APP\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"TIME_MANAGER_ID\" INTEGER," +
                "\"PACKAGE_NAME\" TEXT );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_LOCK_APP\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TimeLockApp entity) {
        // The statement is reused, so old bindings are cleared first. A null field is then left
        // unbound and stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long timeManagerId = entity.getTimeManagerId();
        if (timeManagerId != null) {
            stmt.bindLong(2, timeManagerId);
        }
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(3, packageName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TimeLockApp readEntity(Cursor cursor, int offset) {
        // Cursor columns offset to offset+2 go to the constructor in table order, and NULL stays
        // null. For example, with offset 0, TIME_MANAGER_ID comes from column 1.
        return new TimeLockApp(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, TimeLockApp entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeManagerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPackageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(TimeLockApp entity, long rowId) {
        // Copies the rowid into the object so its id can be used right after the insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TimeLockApp entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
