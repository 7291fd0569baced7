/*
 * Creates the TimeManagerInfoDao and TimeLockAppDao used by one session and registers each under
 * its entity class. Both share the SQLiteDatabase passed in, and the getters return these same
 * instances for the life of the session.
 */
package com.security.applock.vault.data.TimeManagerInfoDao;

import android.database.sqlite.SQLiteDatabase;

import com.security.applock.vault.data.TimeManagerInfo;
import com.security.applock.vault.data.TimeLockApp;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final TimeManagerInfoDao timeManagerInfoDao;
    private final TimeLockAppDao timeLockAppDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set up next belongs to this session only. With
        // IdentityScopeType.Session, loading a rule twice in this session returns the same object.
        DaoConfig timeManagerInfoDaoConfig = daoConfigMap.get(TimeManagerInfoDao.class).clone();
        timeManagerInfoDaoConfig.initIdentityScope(type);
        timeManagerInfoDao = new TimeManagerInfoDao(timeManagerInfoDaoConfig, this);
        registerDao(TimeManagerInfo.class, timeManagerInfoDao);

        DaoConfig timeLockAppDaoConfig = daoConfigMap.get(TimeLockAppDao.class).clone();
        timeLockAppDaoConfig.initIdentityScope(type);
        timeLockAppDao = new TimeLockAppDao(timeLockAppDaoConfig, this);
        registerDao(TimeLockApp.class, timeLockAppDao);
    }

    public TimeManagerInfoDao getTimeManagerInfoDao() {
        return timeManagerInfoDao;
    }

    public TimeLockAppDao getTimeLockAppDao() {
        return timeLockAppDao;
    }
}
