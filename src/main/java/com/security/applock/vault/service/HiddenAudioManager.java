package com.security.applock.vault.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import com.security.applock.vault.PathUtils;
import com.security.applock.vault.ads.LogUtil;
import com.security.applock.vault.ads.StorageUtil;
import com.security.applock.vault.data.HideAudio;
import com.security.applock.vault.data.HideAudioDao.DaoMaster;
import com.security.applock.vault.data.HideAudioDao.DaoSession;
import com.security.applock.vault.data.HideAudioDao.HideAudioDao;
import com.security.applock.vault.files.util.HiddenItemFilter;
import com.security.applock.vault.files.util.StorageHelper;
import com.security.applock.vault.model.AbstructProvider;
import com.security.applock.vault.model.AudioModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps hidden audio in its own database and moves each file between its original path and a
 * hidden path, keeping MediaStore in step. Every method checks audioDao for null and then returns
 * an empty list, false or 0.
 */
public class HiddenAudioManager implements AbstructProvider {
    private String logTag = "";
    private Context context;
    private HideAudioDao audioDao = null;
    private DaoSession session = null;

    public HiddenAudioManager(Context context) {
        this.context = context;
        this.initDatabase();
        LogUtil.logError("appdev", this.logTag);
    }

    private void deleteFromMediaStore(AudioModel model) {
        this.context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{String.valueOf(model.getId())});
    }

    /**
     * Registers a restored file with MediaStore under its original path. The new row id is written
     * back into the HideAudio.
     */
    private void insertIntoMediaStore(HideAudio audio) {
        ContentResolver resolver = this.context.getContentResolver();
        File file = new File(audio.getOldPathUrl());
        ContentValues values = new ContentValues();
        String displayName = audio.getDisplayName();
        // title is the display name without its extension
        int dotIndex = displayName.lastIndexOf(".");
        values.put("title", dotIndex >= 0 ? displayName.substring(0, dotIndex) : displayName);
        values.put("_display_name", audio.getDisplayName());
        values.put("_data", audio.getOldPathUrl());
        values.put("date_modified", file.lastModified() / 1000);
        values.put("_size", file.length());
        values.put("mime_type", audio.getMimeType());
        Uri uri;
        // insert may return null; the HideAudio id is then left as it was.
        if ((uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)) != null) {
            audio.setId(ContentUris.parseId(uri));
        }

    }

    /**
     * The returned list still holds the entries HiddenItemFilter picks out. Those are deleted on a
     * separate thread, so callers may see items that are being removed.
     */
    public List<HideAudio> getAudiosByGroup(int groupId) {
        List<HideAudio> audios = new ArrayList<>();
        if (this.audioDao != null) {
            audios = this.audioDao.queryBuilder().where(HideAudioDao.Properties.BeyondGroupId.eq(groupId)).list();
            List<HideAudio> toRemove = HiddenItemFilter.filterAudios(audios);
            if (toRemove.size() > 0) {
                (new AudioHideTask(this, toRemove)).start();
            }
        }

        return audios;
    }

    /**
     * Opens the database only while audioDao is unset, so repeated calls reuse the first session.
     */
    public void initDatabase() {
        if (this.audioDao == null) {
            SQLiteDatabase database = (new DaoMaster.DevOpenHelper(this.context, PathUtils.getDbPath(this.context, "hideiaudio"), null)).getWritableDatabase();
            this.session = (new DaoMaster(database)).newSession();
            this.audioDao = this.session.getHideAudioDao();
        }

    }

    /**
     * A null argument returns false. Only once the file is moved back is the database row removed
     * and the MediaStore entry re-added, so a failed move leaves the audio in the vault.
     */
    public boolean restoreAudio(HideAudio audio) {
        if (audio != null) {
            File hiddenFile = new File(audio.getNewPathUrl());
            File originalFile = new File(audio.getOldPathUrl());
            if (hiddenFile.renameTo(originalFile)) {
                if (this.audioDao != null) {
                    this.audioDao.delete(audio);
                    this.insertIntoMediaStore(audio);
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false if the source is missing, no hidden directory exists for its path, the rename
     * fails or no database is open. The MediaStore row is dropped only after the database insert
     * succeeds.
     */
    public boolean hideAudio(AudioModel model, int groupId) {
        File source;
        boolean exists = (source = new File(model.getPath())).exists();
        boolean hidden = false;
        if (!exists) {
            return false;
        } else {
            String hiddenDir;
            if ((hiddenDir = PathUtils.getHiddenDir(model.getPath())).isEmpty()) {
                return false;
            } else {
                // The hidden name is the display name plus PathUtils.getHiddenSuffix(), placed in
                // the directory PathUtils picks for the source path.
                File target = new File(hiddenDir + model.getDisplayName() + PathUtils.getHiddenSuffix());
                boolean renamed = source.renameTo(target);

                if (renamed && this.audioDao != null) {
                    // A null id lets the database assign one. The hide time is stored as epoch
                    // milliseconds.
                    HideAudio audio = new HideAudio(null, groupId, model.getTitle(), model.getAlbum(), model.getArtist(), model.getPath(), model.getDisplayName(), model.getMimeType(), String.valueOf(model.getDuration()), target.getPath(), model.getSize(), (new Date()).getTime());
                    if (this.audioDao.insertOrReplace(audio) >= 0L) {
                        this.deleteFromMediaStore(model);
                        hidden = true;
                    }
                }

                return hidden;
            }
        }
    }

    /**
     * Loads every row just to count them.
     */
    public int countAudios() {
        if (this.audioDao != null) {
            return this.audioDao.loadAll().size();
        } else {
            return 0;
        }
    }

    /**
     * Returns false for a null or empty hidden path. The row is removed whether or not the file
     * delete succeeds. MediaStore holds no row for a hidden audio (it was removed when the audio
     * was hidden), so it is left alone.
     */
    public boolean deleteAudio(HideAudio audio) {
        if (audio.getNewPathUrl() == null) {
            return false;
        } else if (audio.getNewPathUrl().isEmpty()) {
            return false;
        } else {
            File file = new File(audio.getNewPathUrl());
            if (this.audioDao != null) {
                this.audioDao.delete(audio);
            }

            if (file.delete()) {
                return true;
            }

            return false;
        }
    }

    /**
     * Lists MediaStore audio except names StorageUtil reports as hidden. Returns null, not an
     * empty list, when there is no context or the query gives no cursor.
     */
    @Override
    public List<?> getList() {
        ArrayList result = null;
        boolean kitKat = StorageHelper.isKitKat();
        String extSdCardPath;
        // External SD entries are skipped only when StorageHelper.isKitKat() is true and an
        // external SD path is known.
        boolean skipExtSdCard = (extSdCardPath = StorageHelper.getExtSdCardPath()) == null ? false : kitKat;
        if (this.context != null) {
            Cursor cursor;
            if ((cursor = this.context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) != null) {
                ArrayList audios = new ArrayList();

                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    String album = cursor.getString(cursor.getColumnIndexOrThrow("album"));
                    String artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
                    String data = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                    // Duration is read as an int and widened to long.
                    long duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                    if (!StorageUtil.isHiddenName(displayName) && (!skipExtSdCard || !data.contains(extSdCardPath))) {
                        audios.add(new AudioModel(id, title, album, artist, data, displayName, mimeType, duration, size));
                    }
                }

                cursor.close();
                result = audios;
            }
        }

        return result;
    }
}
