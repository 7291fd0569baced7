/*
 * Builds one HideVideoDao and one GroupVideoDao per session from the configs DaoMaster registered.
 * It registers each under its entity class so that session-level calls find the right DAO.
 */
package com.security.applock.vault.data.HideVideoDao;

import android.database.sqlite.SQLiteDatabase;

import com.security.applock.vault.data.HideVideo;
import com.security.applock.vault.data.GroupVideo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig hideVideoDaoConfig;
    private final HideVideoDao hideVideoDao;
    private final DaoConfig groupVideoDaoConfig;
    private final GroupVideoDao groupVideoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Each session clones the config so it gets its own identity scope, because sharing the
        // master copy would let two sessions share cached objects. If DaoMaster never registered
        // the class, get returns null and the clone call throws.
        hideVideoDaoConfig = daoConfigMap.get(HideVideoDao.class).clone();
        hideVideoDaoConfig.initIdentityScope(type);
        hideVideoDao = new HideVideoDao(hideVideoDaoConfig, this);
        registerDao(HideVideo.class, hideVideoDao);
        groupVideoDaoConfig = daoConfigMap.get(GroupVideoDao.class).clone();
        groupVideoDaoConfig.initIdentityScope(type);
        groupVideoDao = new GroupVideoDao(groupVideoDaoConfig, this);
        registerDao(GroupVideo.class, groupVideoDao);
    }

    public HideVideoDao getHideVideoDao() {
        return hideVideoDao;
    }

    public GroupVideoDao getGroupVideoDao() {
        return groupVideoDao;
    }
}
