/*
 * Builds one HideImageDao and one GroupImageDao per session over the shared database, each with
 * its own cloned config and an identity scope of the requested type. It registers them under
 * HideImage and GroupImage so the session's generic entity methods find the right DAO.
 */
package com.security.applock.vault.data.HideImageDao;

import android.database.sqlite.SQLiteDatabase;

import com.security.applock.vault.data.HideImage;
import com.security.applock.vault.data.GroupImage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig hideImageDaoConfig;
    private final HideImageDao hideImageDao;
    private final DaoConfig groupImageDaoConfig;
    private final GroupImageDao groupImageDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Each config is cloned so that this session's identity scope, the cache of loaded
        // entities by key, is not shared with other sessions. A missing registration in DaoMaster
        // makes get return null and the clone fail.
        hideImageDaoConfig = daoConfigMap.get(HideImageDao.class).clone();
        hideImageDaoConfig.initIdentityScope(type);
        hideImageDao = new HideImageDao(hideImageDaoConfig, this);
        registerDao(HideImage.class, hideImageDao);
        groupImageDaoConfig = daoConfigMap.get(GroupImageDao.class).clone();
        groupImageDaoConfig.initIdentityScope(type);
        groupImageDao = new GroupImageDao(groupImageDaoConfig, this);
        registerDao(GroupImage.class, groupImageDao);
    }

    public HideImageDao getHideImageDao() {
        return hideImageDao;
    }

    public GroupImageDao getGroupImageDao() {
        return groupImageDao;
    }
}
