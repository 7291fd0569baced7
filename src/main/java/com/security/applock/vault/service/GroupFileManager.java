package com.security.applock.vault.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.security.applock.vault.PathUtils;
import com.security.applock.vault.data.GroupFile;
import com.security.applock.vault.data.GroupFileDao.DaoMaster;
import com.security.applock.vault.data.GroupFileDao.DaoSession;
import com.security.applock.vault.data.GroupFileDao.GroupFileDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads file groups from their own database.
 */
public class GroupFileManager {
    private Context context;
    private DaoSession session = null;
    private GroupFileDao groupFileDao = null;

    public GroupFileManager(Context context) {
        this.context = context;
        this.initDatabase();
    }

    /**
     * Returns groups whose ParentId matches, or an empty list when no database is open.
     */
    public List<GroupFile> getGroupFiles(int parentId) {
        List groups = new ArrayList<>();
        if (this.groupFileDao != null) {
            groups = this.groupFileDao.queryBuilder().where(GroupFileDao.Properties.ParentId.eq(parentId)).list();
        }

        return groups;
    }

    /**
     * Opens the database under PathUtils.getDbPath with "groupfile" only once, so repeated calls
     * keep the existing session.
     */
    public void initDatabase() {
        if (this.groupFileDao == null) {
            SQLiteDatabase database = (new DaoMaster.DevOpenHelper(this.context, PathUtils.getDbPath(this.context, "groupfile"), null)).getWritableDatabase();
            this.session = (new DaoMaster(database)).newSession();
            this.groupFileDao = this.session.getGroupFileDao();
        }

    }
}
