/*
 * Hides a picture by moving its file under the hidden folder, recording old and new paths in a
 * row, and deleting its MediaStore entry. Restoring moves the file back, drops the row and inserts
 * a new MediaStore entry. Reads of a folder first purge rows whose hidden file has vanished. Both
 * DAOs come from one session opened in the constructor, so they share one writable database.
 */
package com.security.applock.vault.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.security.applock.vault.PathUtils;
import com.security.applock.vault.ads.StorageUtil;
import com.security.applock.vault.data.GroupImage;
import com.security.applock.vault.data.HideImage;
import com.security.applock.vault.data.HideImageDao.DaoMaster;
import com.security.applock.vault.data.HideImageDao.DaoSession;
import com.security.applock.vault.data.HideImageDao.GroupImageDao;
import com.security.applock.vault.data.HideImageDao.HideImageDao;
import com.security.applock.vault.files.util.HiddenItemFilter;
import com.security.applock.vault.files.util.StorageHelper;
import com.security.applock.vault.model.AbstructProvider;
import com.security.applock.vault.model.ImageModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The picture vault: lists the device's pictures from MediaStore, and hides, restores and deletes
 * pictures, one row each in the "hideimage" database, which also holds the picture folders.
 */
public class AppListLoader implements AbstructProvider {
    private final Context context;
    private final HideImageDao imageDao;
    private final GroupImageDao groupDao;

    /**
     * Each construction opens the writable "hideimage" database and a new session, so callers
     * create one loader and reuse it.
     */
    public AppListLoader(Context context) {
        this.context = context;
        DaoSession session = new DaoMaster(new DaoMaster.DevOpenHelper(context,
                PathUtils.getDbPath(context, "hideimage"), null).getWritableDatabase()).newSession();
        imageDao = session.getHideImageDao();
        groupDao = session.getGroupImageDao();
    }

    public List<GroupImage> getSubGroups(int parentId) {
        // Direct children only: folders whose ParentId equals parentId, not deeper descendants.
        return groupDao.queryBuilder().where(GroupImageDao.Properties.ParentId.eq(parentId)).list();
    }

    /**
     * The pictures of a folder. Rows whose hidden file is gone are dropped first.
     */
    public List<HideImage> getImagesByGroup(int groupId) {
        List<HideImage> images = imageDao.queryBuilder().where(HideImageDao.Properties.BeyondGroupId.eq(groupId)).list();
        // filterImages returns a separate list, so removing from images inside this loop never
        // changes the list being iterated.
        for (HideImage gone : HiddenItemFilter.filterImages(images)) {
            // The row is deleted from the database and from the returned list, so a vanished
            // picture never reaches the grid.
            imageDao.delete(gone);
            images.remove(gone);
        }
        return images;
    }

    /**
     * Moves the picture into its hidden folder, stores its row and removes it from MediaStore.
     * False when the file is missing or cannot be moved.
     */
    public boolean hideImage(ImageModel model, int groupId) {
        File source = new File(model.getPath());
        // An empty hidden folder for the path means the picture has nowhere to go, and nothing is
        // moved.
        String hiddenDir = PathUtils.getHiddenDir(model.getPath());
        if (!source.exists() || hiddenDir.isEmpty()) {
            return false;
        }
        // The folder string is used as a plain prefix: folder plus "cat.jpg" plus the suffix. A
        // second picture with the same display name in the same folder maps to the same target.
        File target = new File(hiddenDir + model.getDisplayName() + PathUtils.getHiddenSuffix());
        // File.renameTo does not copy between file systems, and then returns false; nothing has
        // been stored yet.
        if (!source.renameTo(target)) {
            return false;
        }
        // A null key lets the database assign the id. The date is the move time in milliseconds.
        imageDao.insertOrReplace(new HideImage(null, groupId, model.getPath(), model.getDisplayName(),
                model.getMimeType(), target.getPath(), model.getSize(), new Date().getTime()));
        // The MediaStore entry goes last, only after the move and the row both succeeded, so a
        // failed hide leaves the gallery unchanged.
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?",
                new String[]{String.valueOf(model.getId())});
        return true;
    }

    /**
     * Moves the picture back to its old path, drops its row and adds it to MediaStore again. When
     * the move fails the row stays, so the picture stays in the vault.
     */
    public boolean restoreImage(HideImage image) {
        File original = new File(image.getOldPathUrl());
        // The hidden copy is moved first; on failure the method returns before the row is touched.
        if (!new File(image.getNewPathUrl()).renameTo(original)) {
            return false;
        }
        imageDao.delete(image);
        ContentValues values = new ContentValues();
        String name = image.getDisplayName();
        // "cat.jpg" gives title "cat". ".nomedia" keeps its full name, since its dot is at index
        // 0.
        values.put("title", name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
        values.put("_display_name", name);
        values.put("_data", original.getPath());
        values.put("mime_type", image.getMimeType());
        // Size and time are read from the restored file on disk, not from the stored row.
        // date_modified is in seconds, hence the division of the milliseconds by 1000.
        values.put("_size", original.length());
        values.put("date_modified", original.lastModified() / 1000);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return true;
    }

    /**
     * Drops the row and deletes the hidden file; true when the file is gone.
     */
    public boolean deleteImage(HideImage image) {
        // The row is dropped before the file, so the result reports only whether the file delete
        // worked.
        imageDao.delete(image);
        return new File(image.getNewPathUrl()).delete();
    }

    public int countPictures() {
        // The long count is narrowed to int for the box detail text.
        return (int) imageDao.count();
    }

    /**
     * MediaStore pictures, without hidden names and, from KitKat on, without those on a removable
     * SD card. Null when there is no cursor.
     */
    @Override
    public List<?> getList() {
        String extSdCard = StorageHelper.getExtSdCardPath();
        // Cards are skipped only when a removable path is known and the device runs KitKat or
        // later.
        boolean skipExtSdCard = extSdCard != null && StorageHelper.isKitKat();
        // A null projection returns every column, so each getColumnIndexOrThrow below finds its
        // column or throws IllegalArgumentException.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null);
        if (cursor == null) {
            return null;
        }
        List<ImageModel> images = new ArrayList<>();
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
            String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            // A plain substring test: with extSdCard "/storage/sdcard1", a path
            // "/storage/sdcard1/DCIM/a.jpg" is skipped. Names that StorageUtil reports as hidden
            // are skipped too.
            if (!StorageUtil.isHiddenName(name) && !(skipExtSdCard && path.contains(extSdCard))) {
                images.add(new ImageModel(cursor.getInt(cursor.getColumnIndexOrThrow("_id")), name,
                        cursor.getString(cursor.getColumnIndexOrThrow("mime_type")), path,
                        cursor.getLong(cursor.getColumnIndexOrThrow("_size"))));
            }
        }
        cursor.close();
        return images;
    }
}
