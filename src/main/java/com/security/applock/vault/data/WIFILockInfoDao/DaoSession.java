/*
 * Builds one WIFILockInfoDao with its own cloned config and identity scope, then registers it so
 * session-level calls for WIFILockInfo reach it.
 */
package com.security.applock.vault.data.WIFILockInfoDao;

import android.database.sqlite.SQLiteDatabase;

import com.security.applock.vault.data.WIFILockInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final WIFILockInfoDao wIFILockInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives this session its own identity scope; a class missing from the map makes
        // get return null and this line throw.
        DaoConfig wIFILockInfoDaoConfig = daoConfigMap.get(WIFILockInfoDao.class).clone();
        wIFILockInfoDaoConfig.initIdentityScope(type);
        wIFILockInfoDao = new WIFILockInfoDao(wIFILockInfoDaoConfig, this);
        // Registration lets generic session methods find the DAO by entity class.
        registerDao(WIFILockInfo.class, wIFILockInfoDao);
    }

    public WIFILockInfoDao getWIFILockInfoDao() {
        return wIFILockInfoDao;
    }
}
