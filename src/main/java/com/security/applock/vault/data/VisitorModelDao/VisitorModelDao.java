/*
 * Maps VisitorModel objects to the two-column VISITOR_MODEL table for greenDAO's AbstractDao,
 * which calls bindValues on writes and readKey or readEntity on reads. Positions 0 and 1 must
 * agree across Properties, the CREATE TABLE text and every read and bind.
 */
package com.security.applock.vault.data.VisitorModelDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.security.applock.vault.data.VisitorModel;

public class VisitorModelDao extends AbstractDao<VisitorModel, Long> {

    public static final String TABLENAME = "VISITOR_MODEL";

    public static class Properties {
        /**
         * The index is the cursor position used when reading, and the last argument is the column
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
    };

    /**
     * Builds the DAO from its config alone, with no session to register with.
     */
    public VisitorModelDao(DaoConfig config) {
        super(config);
    }

    public VisitorModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked, so a repeated call with true does nothing, while
        // false fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VISITOR_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"PACKAGE_NAME\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VISITOR_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, VisitorModel entity) {
        // Clearing stops a reused statement from carrying the last entity's id or name into a slot
        // skipped here; e.g. a null packageName then binds SQL NULL.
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
        // offset is the first column of this entity in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VisitorModel readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first, so an empty cell becomes null rather than 0 or a
        // default string.
        VisitorModel entity = new VisitorModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VisitorModel entity, int offset) {
        // Fills the given object in place, using the same positions as the constructor-based read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected Long updateKeyAfterInsert(VisitorModel entity, long rowId) {
        // The rowid SQLite assigned becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VisitorModel entity) {
        // A null entity gives a null key.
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
