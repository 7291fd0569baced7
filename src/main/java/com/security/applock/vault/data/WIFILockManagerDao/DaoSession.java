/*
 * Creates one WIFILockManagerDao with a cloned config and its own identity scope, then registers
 * it so session-wide calls for WIFILockManager are routed to it.
 */
package com.security.applock.vault.data.WIFILockManagerDao;

import android.database.sqlite.SQLiteDatabase;

import com.security.applock.vault.data.WIFILockManager;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final WIFILockManagerDao wIFILockManagerDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions; if the class was
        // never registered, get returns null and this line throws.
        DaoConfig wIFILockManagerDaoConfig = daoConfigMap.get(WIFILockManagerDao.class).clone();
        wIFILockManagerDaoConfig.initIdentityScope(type);
        wIFILockManagerDao = new WIFILockManagerDao(wIFILockManagerDaoConfig, this);
        // Registration lets generic session methods find the DAO from the entity class.
        registerDao(WIFILockManager.class, wIFILockManagerDao);
    }

    public WIFILockManagerDao getWIFILockManagerDao() {
        return wIFILockManagerDao;
    }
}
