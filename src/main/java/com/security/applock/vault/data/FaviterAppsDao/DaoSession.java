/*
 * Gives each session its own DAO. It clones the FaviterAppsDao config from the master's map so
 * this session's identity scope is private, builds the DAO on it, and registers it under
 * FaviterApps so session-level calls find it. The master must have registered FaviterAppsDao, or
 * the lookup gives null and the clone fails.
 */
package com.security.applock.vault.data.FaviterAppsDao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import com.security.applock.vault.data.FaviterApps;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig faviterAppsDaoConfig;

    private final FaviterAppsDao faviterAppsDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        faviterAppsDaoConfig = daoConfigMap.get(FaviterAppsDao.class).clone();
        faviterAppsDaoConfig.initIdentityScope(type);

        faviterAppsDao = new FaviterAppsDao(faviterAppsDaoConfig, this);

        registerDao(FaviterApps.class, faviterAppsDao);
    }

    public FaviterAppsDao getFaviterAppsDao() {
        return faviterAppsDao;
    }

}
