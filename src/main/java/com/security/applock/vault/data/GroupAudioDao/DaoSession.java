/*
 * Builds the session's single GroupAudioDao from a clone of the master's config, so the identity
 * caching set by initIdentityScope stays private to this session, then registers it for GroupAudio
 * entities. The master must have registered GroupAudioDao, or the map gives null and the clone
 * fails.
 */
package com.security.applock.vault.data.GroupAudioDao;

import android.database.sqlite.SQLiteDatabase;

import com.security.applock.vault.data.GroupAudio;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig groupAudioDaoConfig;
    private final GroupAudioDao groupAudioDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        groupAudioDaoConfig = daoConfigMap.get(GroupAudioDao.class).clone();
        groupAudioDaoConfig.initIdentityScope(type);
        groupAudioDao = new GroupAudioDao(groupAudioDaoConfig, this);
        registerDao(GroupAudio.class, groupAudioDao);
    }

    public GroupAudioDao getGroupAudioDao() {
        return groupAudioDao;
    }
}
