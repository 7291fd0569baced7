package com.security.applock.vault.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.security.applock.vault.PathUtils;
import com.security.applock.vault.ads.LogUtil;
import com.security.applock.vault.data.HideFile;
import com.security.applock.vault.data.HideFileDao.DaoMaster;
import com.security.applock.vault.data.HideFileDao.DaoSession;
import com.security.applock.vault.data.HideFileDao.HideFileDao;
import com.security.applock.vault.files.util.HiddenItemFilter;
import com.security.applock.vault.model.FileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HiddenFileManager {
    private String logTag = "";
    private Context context;
    private DaoSession session = null;
    private HideFileDao hideFileDao = null;

    public HiddenFileManager(Context context) {
        this.context = context;
        this.initDatabase();
        LogUtil.logError("appdev", this.logTag);
    }

    /**
     * Entries that HiddenItemFilter picks out go to FileHideTask, which drops their rows. The
     * returned list still contains them.
     */
    public List<HideFile> getFilesByGroup(int groupId) {
        List<HideFile> files = new ArrayList<>();
        if (this.hideFileDao != null) {
            files = this.hideFileDao.queryBuilder().where(HideFileDao.Properties.BeyondGroupId.eq(groupId)).list();
            List<HideFile> toRestore = HiddenItemFilter.filterFiles(files);
            if (toRestore.size() > 0) {
                (new FileHideTask(this, toRestore)).start();
            }
        }

        return files;
    }

    /**
     * A null or empty path lists Environment.getRootDirectory(). Returns null, not an empty list,
     * for an unreadable, non-directory or empty path. Entries keep listFiles order, unsorted.
     */
    public List<FileModel> listFiles(String path) {
        File directory;
        File[] children;
        if (path != null && !path.isEmpty()) {
            directory = new File(path);
        } else {
            directory = Environment.getRootDirectory();
        }

        if ((children = directory.listFiles()) != null && children.length != 0) {
            ArrayList models = new ArrayList();
            File[] entries = children;
            int count = children.length;

            for (int index = 0; index < count; ++index) {
                File entry;
                FileModel model;
                (model = new FileModel()).setFileType((entry = entries[index]).isDirectory() ? FileModel.FILE_DIR : FileModel.FILE_FILE);
                model.setName(entry.getName());
                model.setPath(entry.getPath());
                models.add(model);
            }

            return models;
        } else {
            return null;
        }
    }

    public void initDatabase() {
        if (this.hideFileDao == null) {
            SQLiteDatabase database = (new DaoMaster.DevOpenHelper(this.context, PathUtils.getDbPath(this.context, "hidefile"), null)).getWritableDatabase();
            this.session = (new DaoMaster(database)).newSession();
            this.hideFileDao = this.session.getHideFileDao();
        }

    }

    /**
     * The row is removed once the file is moved back, or when its hidden file is gone (MediaStore
     * is left alone), so a failed move leaves the file in the vault; the rename alone decides the
     * result.
     */
    public boolean restoreFile(HideFile file) {
        if (file != null) {
            File hiddenFile = new File(file.getNewPathUrl());
            File originalFile = new File(file.getOldPathUrl());
            boolean restored = hiddenFile.renameTo(originalFile);
            if (this.hideFileDao != null && (restored || !hiddenFile.exists())) {
                this.hideFileDao.delete(file);
            }

            if (restored) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false if the source is missing, no hidden directory exists, the rename fails or no
     * database is open. Unlike hideAudio, MediaStore is not touched.
     */
    public boolean hideFile(FileModel model, int groupId) {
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
                File target = new File(hiddenDir + model.getName() + PathUtils.getHiddenSuffix());
                boolean renamed = source.renameTo(target);

                if (renamed && this.hideFileDao != null) {
                    // A null id lets the database assign one. The hide time is stored as epoch
                    // milliseconds.
                    HideFile file = new HideFile(null, groupId, model.getName(), model.getPath(), target.getPath(), (new Date()).getTime());
                    if (this.hideFileDao.insertOrReplace(file) >= 0L) {
                        hidden = true;
                    }
                }

                return hidden;
            }
        }
    }

    public int countFiles() {
        if (this.hideFileDao != null) {
            return this.hideFileDao.loadAll().size();
        } else {
            return 0;
        }
    }

    /**
     * Deletes the path as given, which File.delete allows only for files or empty directories.
     * Database rows are left unchanged.
     */
    public boolean deleteFile(String path) {
        if (path != null && !path.isEmpty()) {
            return new File(path).delete();
        } else {
            return false;
        }
    }
}
