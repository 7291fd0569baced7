/*
 * Maps GroupVideo objects, each an id, a PARENT_ID number and a NAME, to the GROUP_VIDEO table for
 * greenDAO. DaoMaster runs the static createTable and dropTable. The instance hooks bind entities
 * into statements, read them back from cursors and store the generated id, all using the column
 * order of Properties.
 */
package com.security.applock.vault.data.HideVideoDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.security.applock.vault.data.GroupVideo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GroupVideoDao extends AbstractDao<GroupVideo, Long> {

    public static final String TABLENAME = "GROUP_VIDEO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ParentId = new Property(1, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }

    public GroupVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT means an id freed by a delete is never given to a new row again.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_VIDEO\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"PARENT_ID\" INTEGER, \"NAME\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_VIDEO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GroupVideo entity) {
        // Clears values left from the previous entity bound to this reused statement, so null
        // fields go in as NULL.
        stmt.clearBindings();
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        // parentId is an Integer widened to long here and read back with getInt.
        if (entity.getParentId() != null) stmt.bindLong(2, entity.getParentId());
        if (entity.getName() != null) stmt.bindString(3, entity.getName());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public GroupVideo readEntity(Cursor cursor, int offset) {
        // Columns start at offset, and a NULL column becomes null rather than 0. Example: with
        // offset 0, _id, PARENT_ID and NAME are read from columns 0, 1 and 2.
        return new GroupVideo(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, GroupVideo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(GroupVideo entity, long rowId) {
        // Copies the row id SQLite generated into the object, so a group inserted with a null id
        // can be referred to by that id right afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupVideo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
