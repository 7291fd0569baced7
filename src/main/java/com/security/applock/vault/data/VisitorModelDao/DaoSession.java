/*
 * Gives one VisitorModelDao a private copy of its config with the chosen identity scope, then
 * registers it so the base session can route calls to it by entity class.
 */
package com.security.applock.vault.data.VisitorModelDao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import com.security.applock.vault.data.VisitorModel;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig visitorModelDaoConfig;

    private final VisitorModelDao visitorModelDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that each session gets its own identity scope; if the class was
        // never registered, get returns null and the clone call throws.
        visitorModelDaoConfig = daoConfigMap.get(VisitorModelDao.class).clone();
        visitorModelDaoConfig.initIdentityScope(type);

        visitorModelDao = new VisitorModelDao(visitorModelDaoConfig, this);

        // Registering lets generic session methods, such as an insert of a VisitorModel, find this
        // DAO through the entity's class.
        registerDao(VisitorModel.class, visitorModelDao);
    }

    public VisitorModelDao getVisitorModelDao() {
        return visitorModelDao;
    }

}
