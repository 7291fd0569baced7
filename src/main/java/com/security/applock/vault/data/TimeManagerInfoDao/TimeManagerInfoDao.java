/*
 * Maps TimeManagerInfo objects to rows of the TIME_MANAGER_INFO table for greenDAO's AbstractDao,
 * which calls bindValues when writing and readKey or one of the readEntity methods when reading.
 * Columns are addressed by fixed positions 0 to 4, in the same order as Properties and the CREATE
 * TABLE statement, so all three must change together. createTable must have run on the database
 * before any read or write through an instance.
 */
package com.security.applock.vault.data.TimeManagerInfoDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.security.applock.vault.data.TimeManagerInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class TimeManagerInfoDao extends AbstractDao<TimeManagerInfo, Long> {

    public static final String TABLENAME = "TIME_MANAGER_INFO";

    /**
     * The first argument of each Property is the cursor position that readEntity uses, and the
     * last is the SQL column name; Id is the only primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartTime = new Property(1, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(2, Long.class, "endTime", false, "END_TIME");
        public final static Property DayOfWeek = new Property(3, String.class, "dayOfWeek", false, "DAY_OF_WEEK");
        public final static Property TimeIsOn = new Property(4, boolean.class, "timeIsOn", false, "TIME_IS_ON");
    }

    public TimeManagerInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, the statement gets IF NOT EXISTS, so a repeated call does nothing;
     * with false it fails if the table already exists. TIME_IS_ON is NOT NULL because bindValues
     * always writes the boolean.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_MANAGER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"START_TIME\" INTEGER," +
                "\"END_TIME\" INTEGER," +
                "\"DAY_OF_WEEK\" TEXT," +
                "\"TIME_IS_ON\" INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_MANAGER_INFO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TimeManagerInfo entity) {
        // The statement is reused between entities and null fields are skipped, so without
        // clearing, a skipped slot would keep the previous entity's value; after clearing it binds
        // SQL NULL. A null id lets SQLite assign the rowid.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(2, startTime);
        }
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(3, endTime);
        }
        String dayOfWeek = entity.getDayOfWeek();
        if (dayOfWeek != null) {
            stmt.bindString(4, dayOfWeek);
        }
        // The boolean is stored as an integer: true binds 1 and false binds 0.
        stmt.bindLong(5, entity.getTimeIsOn() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the same code can read them
        // from a wider result row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TimeManagerInfo readEntity(Cursor cursor, int offset) {
        // Any nonzero TIME_IS_ON reads as true; e.g. 1 gives true and 0 gives false.
        return new TimeManagerInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getShort(offset + 4) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, TimeManagerInfo entity, int offset) {
        // Fills an existing object in place instead of building one; the positions must match the
        // ones the constructor-based read uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEndTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDayOfWeek(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimeIsOn(cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(TimeManagerInfo entity, long rowId) {
        // The new SQLite rowid becomes the id, so an entity inserted with a null id leaves the
        // insert holding its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TimeManagerInfo entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
