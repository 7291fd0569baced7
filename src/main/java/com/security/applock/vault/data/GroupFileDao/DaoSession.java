/*
 * Creates this session's GroupFileDao over a cloned config whose identity scope is set to the
 * requested type. It then registers the DAO for GroupFile so session-wide insert, load and delete
 * calls reach it. It fails if the master never registered GroupFileDao.
 */
package com.security.applock.vault.data.GroupFileDao;

import android.database.sqlite.SQLiteDatabase;

import com.security.applock.vault.data.GroupFile;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig groupFileDaoConfig;
    private final GroupFileDao groupFileDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        groupFileDaoConfig = daoConfigMap.get(GroupFileDao.class).clone();
        groupFileDaoConfig.initIdentityScope(type);
        groupFileDao = new GroupFileDao(groupFileDaoConfig, this);
        registerDao(GroupFile.class, groupFileDao);
    }

    public GroupFileDao getGroupFileDao() {
        return groupFileDao;
    }
}
