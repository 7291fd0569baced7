/*
 * Translates between HideAudio objects and rows of the HIDE_AUDIO table for greenDAO's
 * AbstractDao, which runs the queries and calls back into this class. Writing goes through
 * bindValues, which puts the twelve fields into a prepared statement by position. Reading goes
 * through readKey and readEntity, which take values from a cursor starting at a given offset. The
 * column order in createTable, the Properties ordinals, the bind positions (ordinal plus one) and
 * the cursor offsets all describe the same row layout and must change together.
 */
package com.security.applock.vault.data.HideAudioDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.security.applock.vault.data.HideAudio;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class HideAudioDao extends AbstractDao<HideAudio, Long> {

    public static final String TABLENAME = "HIDE_AUDIO";

    /**
     * Ordinal n is cursor column offset + n and statement parameter n + 1; the column names are
     * the ones used in createTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BeyondGroupId = new Property(1, Integer.class, "beyondGroupId", false, "BEYOND_GROUP_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Album = new Property(3, String.class, "album", false, "ALBUM");
        public final static Property Artist = new Property(4, String.class, "artist", false, "ARTIST");
        public final static Property OldPathUrl = new Property(5, String.class, "oldPathUrl", false, "OLD_PATH_URL");
        public final static Property DisplayName = new Property(6, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property MimeType = new Property(7, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property Duration = new Property(8, String.class, "duration", false, "DURATION");
        public final static Property NewPathUrl = new Property(9, String.class, "newPathUrl", false, "NEW_PATH_URL");
        public final static Property Size = new Property(10, Long.class, "size", false, "SIZE");
        public final static Property MoveDate = new Property(11, Long.class, "moveDate", false, "MOVE_DATE");
    }

    public HideAudioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DURATION is TEXT while SIZE and MOVE_DATE are INTEGER, matching the String and Long
        // fields of HideAudio. AUTOINCREMENT keeps SQLite from handing out the _id of a deleted
        // row again.
        db.execSQL("CREATE TABLE " + constraint + "\"HIDE_AUDIO\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"BEYOND_GROUP_ID\" INTEGER, "
                + "\"TITLE\" TEXT, \"ALBUM\" TEXT, \"ARTIST\" TEXT, \"OLD_PATH_URL\" TEXT, "
                + "\"DISPLAY_NAME\" TEXT, \"MIME_TYPE\" TEXT, \"DURATION\" TEXT, "
                + "\"NEW_PATH_URL\" TEXT, \"SIZE\" INTEGER, \"MOVE_DATE\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIDE_AUDIO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HideAudio entity) {
        // The statement is reused across entities, so clearing it first makes every null field go
        // in as SQL NULL rather than the value bound for the previous entity.
        stmt.clearBindings();
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        // The Integer is widened to long for binding and read back with getInt.
        if (entity.getBeyondGroupId() != null) stmt.bindLong(2, entity.getBeyondGroupId());
        if (entity.getTitle() != null) stmt.bindString(3, entity.getTitle());
        if (entity.getAlbum() != null) stmt.bindString(4, entity.getAlbum());
        if (entity.getArtist() != null) stmt.bindString(5, entity.getArtist());
        if (entity.getOldPathUrl() != null) stmt.bindString(6, entity.getOldPathUrl());
        if (entity.getDisplayName() != null) stmt.bindString(7, entity.getDisplayName());
        if (entity.getMimeType() != null) stmt.bindString(8, entity.getMimeType());
        if (entity.getDuration() != null) stmt.bindString(9, entity.getDuration());
        if (entity.getNewPathUrl() != null) stmt.bindString(10, entity.getNewPathUrl());
        if (entity.getSize() != null) stmt.bindLong(11, entity.getSize());
        if (entity.getMoveDate() != null) stmt.bindLong(12, entity.getMoveDate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity in the row; a NULL _id yields null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public HideAudio readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset + 11. With offset 3, for example,
        // TITLE is read from column 5 and MOVE_DATE from column 14. Each NULL column becomes null
        // rather than 0 or an empty string.
        return new HideAudio(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
    }

    @Override
    public void readEntity(Cursor cursor, HideAudio entity, int offset) {
        // Overwrites every field of an existing instance from the same columns, including fields
        // whose column is NULL, so no earlier value survives.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setBeyondGroupId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlbum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArtist(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOldPathUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDisplayName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMimeType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDuration(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNewPathUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSize(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setMoveDate(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
    }

    @Override
    protected Long updateKeyAfterInsert(HideAudio entity, long rowId) {
        // Puts the new row id into the entity so that later updates and deletes through this DAO
        // address that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HideAudio entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True because HideAudio has setters, which updateKeyAfterInsert and the refilling
        // readEntity depend on.
        return true;
    }
}
