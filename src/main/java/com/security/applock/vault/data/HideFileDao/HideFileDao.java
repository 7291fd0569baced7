/*
 * Translates between HideFile objects and rows of the HIDE_FILE table for greenDAO. AbstractDao
 * prepares and runs the SQL. It calls bindValues to write an entity's six fields by position, and
 * readKey or readEntity to turn a cursor row, starting at some offset, back into an entity. The
 * createTable column list, the Properties ordinals and the offsets used here share one order and
 * must be edited together.
 */
package com.security.applock.vault.data.HideFileDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.security.applock.vault.data.HideFile;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class HideFileDao extends AbstractDao<HideFile, Long> {

    public static final String TABLENAME = "HIDE_FILE";

    public static class Properties {
        /**
         * Ordinal n maps to cursor column offset + n and to statement parameter n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BeyondGroupId = new Property(1, Integer.class, "beyondGroupId", false, "BEYOND_GROUP_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property OldPathUrl = new Property(3, String.class, "oldPathUrl", false, "OLD_PATH_URL");
        public final static Property NewPathUrl = new Property(4, String.class, "newPathUrl", false, "NEW_PATH_URL");
        public final static Property MoveDate = new Property(5, Long.class, "moveDate", false, "MOVE_DATE");
    }

    public HideFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. MOVE_DATE is an INTEGER
        // column read back as a Long.
        db.execSQL("CREATE TABLE " + constraint + "\"HIDE_FILE\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"BEYOND_GROUP_ID\" INTEGER, "
                + "\"NAME\" TEXT, \"OLD_PATH_URL\" TEXT, \"NEW_PATH_URL\" TEXT, "
                + "\"MOVE_DATE\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIDE_FILE\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HideFile entity) {
        // Clearing the reused statement first means a null field is stored as SQL NULL instead of
        // the previous entity's value.
        stmt.clearBindings();
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        if (entity.getBeyondGroupId() != null) stmt.bindLong(2, entity.getBeyondGroupId());
        if (entity.getName() != null) stmt.bindString(3, entity.getName());
        if (entity.getOldPathUrl() != null) stmt.bindString(4, entity.getOldPathUrl());
        if (entity.getNewPathUrl() != null) stmt.bindString(5, entity.getNewPathUrl());
        if (entity.getMoveDate() != null) stmt.bindLong(6, entity.getMoveDate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public HideFile readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 5. With offset 0, NAME comes from column 2 and
        // MOVE_DATE from column 5; NULL columns give null.
        return new HideFile(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, HideFile entity, int offset) {
        // Sets every field, null ones included, so an instance refilled from a row keeps nothing
        // from before.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setBeyondGroupId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOldPathUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNewPathUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMoveDate(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(HideFile entity, long rowId) {
        // Writes the assigned row id back so later updates and deletes of this object hit its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HideFile entity) {
        // Null for a null entity and for an entity not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
