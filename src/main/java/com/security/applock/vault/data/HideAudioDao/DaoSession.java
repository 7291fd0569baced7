/*
 * Builds one HideAudioDao bound to the database and to the identity scope chosen in
 * DaoMaster.newSession. It registers the DAO under HideAudio so the session's generic entity
 * methods can find it.
 */
package com.security.applock.vault.data.HideAudioDao;

import android.database.sqlite.SQLiteDatabase;

import com.security.applock.vault.data.HideAudio;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig hideAudioDaoConfig;
    private final HideAudioDao hideAudioDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so that this session's identity scope, the cache of loaded entities by key, is
        // not shared with other sessions made from the same master.
        hideAudioDaoConfig = daoConfigMap.get(HideAudioDao.class).clone();
        hideAudioDaoConfig.initIdentityScope(type);
        hideAudioDao = new HideAudioDao(hideAudioDaoConfig, this);
        registerDao(HideAudio.class, hideAudioDao);
    }

    public HideAudioDao getHideAudioDao() {
        return hideAudioDao;
    }
}
