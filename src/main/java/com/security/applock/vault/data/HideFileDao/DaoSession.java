/*
 * Creates the session's single HideFileDao over the shared database and registers it for HideFile.
 * Both the typed getter and the session's generic entity methods then use the same DAO instance.
 */
package com.security.applock.vault.data.HideFileDao;

import android.database.sqlite.SQLiteDatabase;

import com.security.applock.vault.data.HideFile;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig hideFileDaoConfig;
    private final HideFileDao hideFileDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // A per-session copy of the config, so each session keeps its own identity scope. If
        // DaoMaster did not register HideFileDao, get returns null and clone fails.
        hideFileDaoConfig = daoConfigMap.get(HideFileDao.class).clone();
        hideFileDaoConfig.initIdentityScope(type);
        hideFileDao = new HideFileDao(hideFileDaoConfig, this);
        registerDao(HideFile.class, hideFileDao);
    }

    public HideFileDao getHideFileDao() {
        return hideFileDao;
    }
}
