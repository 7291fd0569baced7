/*
 * Maps FaviterApps objects to rows of FAVITER_APPS for greenDAO. createTable and dropTable manage
 * the table, bindValues writes an entity into a prepared insert or update statement, and readKey
 * and the two readEntity methods read a cursor row back. Column positions follow the Properties
 * ordinals (0 is _id, 1 is PACKAGE_NAME), and statement indexes are one higher because SQLite
 * binds from 1. After an insert the new row id is copied into the entity, which is how an entity
 * gets its key.
 */
package com.security.applock.vault.data.FaviterAppsDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.security.applock.vault.data.FaviterApps;

public class FaviterAppsDao extends AbstractDao<FaviterApps, Long> {

    public static final String TABLENAME = "FAVITER_APPS";

    public static class Properties {
        /**
         * Ordinal, Java type and column name here must agree with createTable and with the offsets
         * used in the read methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
    };

    public FaviterAppsDao(DaoConfig config) {
        super(config);
    }

    public FaviterAppsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" aliases the row id, so an insert with a null id gets the next
        // free row id.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVITER_APPS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"PACKAGE_NAME\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVITER_APPS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FaviterApps entity) {
        // The statement is reused across rows; clearing it first makes a null field bind as NULL
        // instead of keeping the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same code reads rows
        // whose columns begin further right.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FaviterApps readEntity(Cursor cursor, int offset) {
        FaviterApps entity = new FaviterApps(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FaviterApps entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected Long updateKeyAfterInsert(FaviterApps entity, long rowId) {
        // Writes SQLite's assigned row id into the entity, so after an insert getId() holds the
        // new key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FaviterApps entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
