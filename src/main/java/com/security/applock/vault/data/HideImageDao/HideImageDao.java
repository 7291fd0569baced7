/*
 * Maps HideImage objects to rows of the HIDE_IMAGE table for greenDAO. createTable and dropTable
 * run DDL directly on a SQLiteDatabase. The other methods are hooks that AbstractDao calls:
 * bindValues fills insert and update statements, readKey and the two readEntity methods turn
 * cursor rows back into objects, and updateKeyAfterInsert writes the new row id into the object.
 * All of them depend on one column order, the ordinals in Properties, so a column added in one
 * place must be added at the same position in every method.
 */
package com.security.applock.vault.data.HideImageDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.security.applock.vault.data.HideImage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class HideImageDao extends AbstractDao<HideImage, Long> {

    public static final String TABLENAME = "HIDE_IMAGE";

    /**
     * Column descriptors for building queries. The first argument is the column's position in
     * every statement and cursor this class handles, and Id is the only one marked as primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BeyondGroupId = new Property(1, Integer.class, "beyondGroupId", false, "BEYOND_GROUP_ID");
        public final static Property OldPathUrl = new Property(2, String.class, "oldPathUrl", false, "OLD_PATH_URL");
        public final static Property DisplayName = new Property(3, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property MimeType = new Property(4, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property NewPathUrl = new Property(5, String.class, "newPathUrl", false, "NEW_PATH_URL");
        public final static Property Size = new Property(6, Long.class, "size", false, "SIZE");
        public final static Property MoveDate = new Property(7, Long.class, "moveDate", false, "MOVE_DATE");
    }

    public HideImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the statement throws when the table already exists, which is what
        // a fresh database needs.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so it is SQLite's rowid. Inserting with it unbound makes
        // SQLite pick the next id, and AUTOINCREMENT keeps the ids of deleted rows from being
        // handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"HIDE_IMAGE\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"BEYOND_GROUP_ID\" INTEGER, "
                + "\"OLD_PATH_URL\" TEXT, \"DISPLAY_NAME\" TEXT, \"MIME_TYPE\" TEXT, "
                + "\"NEW_PATH_URL\" TEXT, \"SIZE\" INTEGER, \"MOVE_DATE\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIDE_IMAGE\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HideImage entity) {
        // The statement is reused between entities. Without clearing, a null field would keep the
        // value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
        // Positions are the ordinal plus one. A null id stays unbound, so the insert gets NULL and
        // SQLite assigns the key.
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        // The Integer is widened to long here and comes back through getInt in readEntity.
        if (entity.getBeyondGroupId() != null) stmt.bindLong(2, entity.getBeyondGroupId());
        if (entity.getOldPathUrl() != null) stmt.bindString(3, entity.getOldPathUrl());
        if (entity.getDisplayName() != null) stmt.bindString(4, entity.getDisplayName());
        if (entity.getMimeType() != null) stmt.bindString(5, entity.getMimeType());
        if (entity.getNewPathUrl() != null) stmt.bindString(6, entity.getNewPathUrl());
        if (entity.getSize() != null) stmt.bindLong(7, entity.getSize());
        if (entity.getMoveDate() != null) stmt.bindLong(8, entity.getMoveDate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, and NULL gives null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public HideImage readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, 0 for a plain query. Each
        // column is tested with isNull first so that NULL stays null instead of turning into a
        // number. Example: with offset 3, MIME_TYPE (ordinal 4) is read from column 7.
        return new HideImage(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, HideImage entity, int offset) {
        // Uses the same column mapping as the constructor version but overwrites every field of an
        // existing object, so a NULL column clears a value that was set earlier.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setBeyondGroupId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setOldPathUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisplayName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMimeType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNewPathUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSize(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setMoveDate(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(HideImage entity, long rowId) {
        // rowId is the id SQLite gave the new row, and because _id is the rowid the object now
        // carries its real key. Example: an entity inserted with a null id, when the highest id
        // ever used is 4, gets id 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HideImage entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True lets AbstractDao write loaded values and new keys into existing objects through the
        // setters.
        return true;
    }
}
