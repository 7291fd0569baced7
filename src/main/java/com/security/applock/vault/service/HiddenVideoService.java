/*
 * Moves videos between their public location and a hidden folder, keeping a greenDAO record of
 * each hidden video and the system MediaStore in step. hideVideo renames the file into the hidden
 * folder, stores a HideVideo row with both paths, then deletes the MediaStore rows. restoreVideo
 * renames the file back, deletes the row and inserts a fresh MediaStore entry. getList reads
 * candidate videos from MediaStore, while getVideosByGroupId reads hidden ones from the database
 * and hands any that HiddenItemFilter rejects to a background thread for deletion. The DAO opened
 * by the constructor is shared by every method, and methods skip the database work when it is
 * null.
 */
package com.security.applock.vault.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.security.applock.vault.PathUtils;
import com.security.applock.vault.ads.LogUtil;
import com.security.applock.vault.ads.StorageUtil;
import com.security.applock.vault.data.HideVideo;
import com.security.applock.vault.data.HideVideoDao.DaoMaster;
import com.security.applock.vault.data.HideVideoDao.DaoSession;
import com.security.applock.vault.data.HideVideoDao.HideVideoDao;
import com.security.applock.vault.files.util.HiddenItemFilter;
import com.security.applock.vault.files.util.StorageHelper;
import com.security.applock.vault.model.AbstructProvider;
import com.security.applock.vault.model.VideoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps hidden videos in a local database. A video is hidden by moving its file into the hidden
 * folder PathUtils gives and removing its MediaStore rows. Restoring moves the file back and inserts
 * a new MediaStore row.
 */
public class HiddenVideoService implements AbstructProvider {
    /**
     * Used for the content resolver and for the database path; getList returns null when it is
     * null.
     */
    private Context context;
    private String logTag = "";
    /**
     * Shared by every database method; initDatabase fills it only while it is null, so one session
     * is opened per instance.
     */
    private HideVideoDao videoDao = null;
    private DaoSession daoSession = null;

    public HiddenVideoService(Context context){
        this.context =context;
        initDatabase();
        LogUtil.logError("colin",logTag);
    }

    /**
     * kind is passed straight to createVideoThumbnail. The decoded frame is then scaled and
     * cropped to exactly width by height, and OPTIONS_RECYCLE_INPUT recycles the decoded frame, so
     * only the returned bitmap stays usable. Returns null when no frame can be decoded.
     */
    public static Bitmap createThumbnail(String filePath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);
        if (bitmap == null) {
            return null;
        }
        LogUtil.logError("colin","w"+bitmap.getWidth());
        LogUtil.logError("colin","h"+bitmap.getHeight());
        return ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * Removes the video's row by its MediaStore _ID, and any thumbnail rows whose VIDEO_ID is that
     * same id, so the video no longer shows in media listings. The id is the one getList read into
     * the model.
     */
    private void deleteFromMediaStore(VideoModel videoModel) {
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,MediaStore.Video.Media._ID + "=?",new String[]{String.valueOf(videoModel.getId())});
        contentResolver.delete(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,MediaStore.Video.Thumbnails.VIDEO_ID + "=?",new String[]{String.valueOf(videoModel.getId())});
    }

    /**
     * The title is the display name up to its last dot, so "clip.mp4" gives "clip"; a name without
     * a dot is the title as it is.
     */
    private void insertIntoMediaStore(HideVideo video){
        ContentResolver contentResolver = context.getContentResolver();

        // restoreVideo calls this after the file is back at its old path, so the size and
        // modification time describe the restored file.
        File file = new File(video.getOldPathUrl());

        ContentValues values = new ContentValues();
        int dotIndex = video.getDisplayName().lastIndexOf(".");
        values.put(MediaStore.Video.Media.TITLE, dotIndex >= 0 ? video.getDisplayName().substring(0, dotIndex) : video.getDisplayName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, video.getDisplayName());
        values.put(MediaStore.Video.Media.DATA, video.getOldPathUrl());
        // MediaStore keeps DATE_MODIFIED in seconds, so a lastModified of 1,500,000 ms is stored
        // as 1500.
        values.put(MediaStore.Video.Media.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        values.put(MediaStore.Video.Media.MIME_TYPE, video.getMimeType());

        Uri url = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,values);

        if (url != null) {
            // The new MediaStore id goes into the passed object only and is not saved to the
            // database here; a null uri leaves the id unchanged.
            video.setId(ContentUris.parseId(url));
        }
    }

    /**
     * 检查beyondGroupId 视频是否被删除，如果被删除，进行相应的处理
     */
    public List<HideVideo> getVideosByGroupId(int group){
        List<HideVideo> videos = new ArrayList<>();

        if (videoDao != null) {
            // Loads every row whose BeyondGroupId equals group.
            videos = videoDao.queryBuilder().where(HideVideoDao.Properties.BeyondGroupId.eq(group)).list();
            // HiddenItemFilter picks the rows it treats as invalid. They are removed on a
            // HideVideoDeleteThread, so this call does not wait for the file and database deletes.
            List<HideVideo> invalidvideos = HiddenItemFilter.filter(videos);
            if (invalidvideos.size() > 0) {
                new HideVideoDeleteThread(this,invalidvideos).start();
            }
        }

        // Empty list when the DAO is null.
        return videos;
    }

    public void initDatabase(){
        if (videoDao == null) {
            // The database lives at the location PathUtils.getDbPath returns for the name
            // "hidevideo", not in the default database folder.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, PathUtils.getDbPath(this.context, "hidevideo"), null);
            SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(sqLiteDatabase);
            daoSession = daoMaster.newSession();
            videoDao = daoSession.getHideVideoDao();
        }
    }

    /**
     * Returns the result of the rename. Only once the file is back is the database row deleted and
     * the MediaStore row inserted, so a failed move leaves the video in the vault.
     */
    public boolean restoreVideo(HideVideo video){
        boolean success = false;

        // A null video returns false without touching anything.
        if (video != null) {
            File newLocation = new File(video.getNewPathUrl());
            File oldLocation = new File(video.getOldPathUrl());

            // Moves the file from its hidden path back to the path it had before hiding. renameTo
            // reports failure by returning false rather than by throwing.
            success = newLocation.renameTo(oldLocation);

            // With a null DAO the file is still restored and true returned, but no row or
            // MediaStore entry changes.
            if (success && videoDao != null) {
                videoDao.delete(video);
                insertIntoMediaStore(video);
            }
        }

        return success;
    }

    /**
     * Returns true only when the file was moved, the row written and MediaStore cleaned. A null
     * model, a missing file or an empty hidden folder path returns false before anything moves.
     */
    public boolean hideVideo(VideoModel videoModel,int groupId){
        if (videoModel != null) {
            File location = new File(videoModel.getPath());
            if (!location.exists()) {
                return false;
            }

            String exactPath = PathUtils.getHiddenDir(videoModel.getPath());

            if (exactPath.isEmpty()) {
                return false;
            }

            // Nothing is inserted between the folder and the name, so getHiddenDir returns a path
            // ending in a separator.
            File destLocation = new File(exactPath + videoModel.getDisplayName() + PathUtils.getHiddenSuffix());

            if (location.renameTo(destLocation)) {
                if (videoDao != null) {
                    // The row keeps the original path, which restoreVideo moves the file back to,
                    // and the hidden path the file now lives at. The last value is the hide time
                    // in milliseconds.
                    HideVideo hideVideo = new HideVideo(null,groupId,videoModel.getTitle(),videoModel.getAlbum(),videoModel.getArtist(),
                            videoModel.getPath(),videoModel.getDisplayName(),videoModel.getMimeType(),videoModel.getDuration(),
                            destLocation.getPath(),videoModel.getSize(),new Date().getTime());

                    // MediaStore rows are removed only after the row is stored.
                    if (videoDao.insertOrReplace(hideVideo) >=0 ){
                        deleteFromMediaStore(videoModel);
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public int getHiddenVideoCount(){
        if (videoDao != null) {
            // Counts by loading every row, so the cost grows with the number of hidden videos.
            return videoDao.loadAll().size();
        }
        return 0;
    }

    /**
     * The database row is deleted even when deleting the file fails. MediaStore holds no row for a
     * hidden video (it was removed when the video was hidden), so it is left alone.
     */
    public boolean deleteHiddenFile(HideVideo video) {
        boolean bret = false;
        // A row without a hidden path returns false before anything is deleted, including the row
        // itself.
        if (video.getNewPathUrl() == null || video.getNewPathUrl().isEmpty()) {
            return false;
        }
        File deleteFile = new File(video.getNewPathUrl());
        if (videoDao !=null) {
            videoDao.delete(video);
        }
        // The result reflects only the file delete.
        if (deleteFile.delete()) {
            bret = true;
        }

        return bret;
    }

    @Override
    public List<?> getList() {
        boolean isKitkat = StorageHelper.isKitKat();
        String extPath = StorageHelper.getExtSdCardPath();
        // External SD card files are skipped only on KitKat and only when an external card path is
        // known.
        boolean filterExpPath = extPath != null && isKitkat;
        if (context != null) {
            ContentResolver resolver = context.getContentResolver();
            // No projection, selection or sort order, so this reads all columns of every external
            // video row in provider order.
            Cursor query = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,null);
            if (query != null) {
                List<VideoModel> videoModelList = new ArrayList<>();
                while (query.moveToNext()) {
                    int videoId = query.getInt(query.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    String title = query.getString(query.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    String album = query.getString(query.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM));
                    String artist = query.getString(query.getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST));

                    String displayName = query.getString(query.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                    String mimeType = query.getString(query.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                    String path = query.getString(query.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    // Duration is read as an int and widened to long.
                    long duration = query.getInt(query.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    long size = query.getLong(query.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                    /**
                     * app 不支持 隐藏文件
                     */
                    if (StorageUtil.isHiddenName(displayName)) {
                        continue;
                    }

                    /**
                     * 跳过外置 sdcard 上的文件
                     */
                    if (filterExpPath && path.contains(extPath)) {
                        continue;
                    }

                    // Each row that passes both filters becomes a VideoModel whose id is the
                    // MediaStore _ID that deleteFromMediaStore later uses.
                    VideoModel videoModel = new VideoModel(videoId, title, album, artist, displayName, mimeType, path, size, duration);
                    videoModelList.add(videoModel);
                }

                query.close();
                // The list may be empty.
                return videoModelList;
            }
        }
        // null, unlike an empty list, means the context or the cursor was missing.
        return null;
    }
}
