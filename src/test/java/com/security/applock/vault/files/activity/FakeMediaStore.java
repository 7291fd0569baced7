/*
 * Acts as an in-memory content provider that tests register in place of the media store. Rows are
 * lists of ContentValues keyed by the URI path. insert assigns increasing ids, query returns every
 * row of a path, and delete removes rows by id and records each requested path and id in deleted.
 */
package com.security.applock.vault.files.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The device's MediaStore for the tests: rows per content path, deletes by "_id=?".
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Every cursor has these columns in this order, and a key missing from a row comes back as
     * null.
     */
    static final String[] COLUMNS = {"_id", "title", "album", "artist", "_display_name", "mime_type", "_data",
            "duration", "_size"};
    /**
     * Keyed by URI path only, so two URIs with the same path share one table.
     */
    final Map<String, List<ContentValues>> tables = new HashMap<>();
    /**
     * Records "path/id" for each delete call, even when no row matched, so tests can check what
     * was asked for.
     */
    final List<String> deleted = new ArrayList<>();
    /**
     * Ids start at 100 and only increase, so two inserts never share an id.
     */
    private long nextId = 100;

    /**
     * Creates an empty table the first time a path is used, so queries on unknown paths give an
     * empty cursor.
     */
    List<ContentValues> rows(Uri uri) {
        List<ContentValues> rows = tables.get(uri.getPath());
        if (rows == null) {
            tables.put(uri.getPath(), rows = new ArrayList<>());
        }
        return rows;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Projection, selection and order are ignored, so callers get all columns and all rows in
        // insertion order.
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (ContentValues values : rows(uri)) {
            Object[] row = new Object[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) {
                row[i] = values.get(COLUMNS[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The caller's own ContentValues object gets the id and is stored as is, so later changes
        // to it show up in the table.
        values.put("_id", nextId);
        rows(uri).add(values);
        return ContentUris.withAppendedId(uri, nextId++);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Assumes the selection is "_id=?" with the id in args[0]; a stored Long 100 reads back as
        // "100" and matches.
        deleted.add(uri.getPath() + "/" + args[0]);
        int count = 0;
        for (Iterator<ContentValues> it = rows(uri).iterator(); it.hasNext(); ) {
            if (args[0].equals(it.next().getAsString("_id"))) {
                it.remove();
                count++;
            }
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Updates change nothing and report zero rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
