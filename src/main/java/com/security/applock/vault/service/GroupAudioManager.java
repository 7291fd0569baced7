package com.security.applock.vault.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.security.applock.vault.PathUtils;
import com.security.applock.vault.data.GroupAudio;
import com.security.applock.vault.data.GroupAudioDao.DaoMaster;
import com.security.applock.vault.data.GroupAudioDao.DaoSession;
import com.security.applock.vault.data.GroupAudioDao.GroupAudioDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads audio groups from their own database.
 */
public class GroupAudioManager {
    private Context context;
    private DaoSession session = null;
    private GroupAudioDao groupAudioDao = null;

    public GroupAudioManager(Context context) {
        this.context = context;
        this.initDatabase();
    }

    /**
     * Returns groups whose ParentId matches, or an empty list when no database is open.
     */
    public List<GroupAudio> getGroupAudios(int parentId) {
        List groups = new ArrayList<>();
        if (this.groupAudioDao != null) {
            groups = this.groupAudioDao.queryBuilder().where(GroupAudioDao.Properties.ParentId.eq(parentId)).list();
        }

        return groups;
    }

    /**
     * Opens the database under PathUtils.getDbPath with "groupaudio" only once, so repeated calls
     * keep the existing session.
     */
    public void initDatabase() {
        if (this.groupAudioDao == null) {
            SQLiteDatabase database = (new DaoMaster.DevOpenHelper(this.context, PathUtils.getDbPath(this.context, "groupaudio"), null)).getWritableDatabase();
            this.session = (new DaoMaster(database)).newSession();
            this.groupAudioDao = this.session.getGroupAudioDao();
        }

    }
}
