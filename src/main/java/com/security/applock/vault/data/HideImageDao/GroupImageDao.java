/*
 * Translates between GroupImage objects and rows of the GROUP_IMAGE table for greenDAO. greenDAO
 * runs the SQL and calls back here to bind an entity's fields into a statement and to build or
 * refill one from a cursor row. The column order _id, PARENT_ID, NAME is shared by createTable,
 * the Properties ordinals, the bind positions and the cursor offsets.
 */
package com.security.applock.vault.data.HideImageDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.security.applock.vault.data.GroupImage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GroupImageDao extends AbstractDao<GroupImage, Long> {

    public static final String TABLENAME = "GROUP_IMAGE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ParentId = new Property(1, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }

    public GroupImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_IMAGE\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"PARENT_ID\" INTEGER, \"NAME\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_IMAGE\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GroupImage entity) {
        stmt.clearBindings();
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        // parentId is an Integer bound as a long and read back with getInt. A null parentId stays
        // SQL NULL because the bindings were cleared first.
        if (entity.getParentId() != null) stmt.bindLong(2, entity.getParentId());
        if (entity.getName() != null) stmt.bindString(3, entity.getName());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public GroupImage readEntity(Cursor cursor, int offset) {
        // Reads columns offset, offset + 1 and offset + 2; with offset 4, for example, NAME comes
        // from column 6.
        return new GroupImage(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, GroupImage entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(GroupImage entity, long rowId) {
        // Copies the new row id into the entity so it can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupImage entity) {
        // Null for a null entity and for a group not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
