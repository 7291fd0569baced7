/*
 * Wraps greenDAO's TimeManagerInfoDao for the time rules. The session has no identity scope, so
 * every load builds fresh objects from the database.
 */
package com.security.applock.vault.service;

import android.content.Context;

import com.security.applock.vault.data.TimeManagerInfo;
import com.security.applock.vault.data.TimeManagerInfoDao.DaoMaster;
import com.security.applock.vault.data.TimeManagerInfoDao.TimeManagerInfoDao;

import java.util.List;

import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Keeps the time lock rules in the "timeLock" database; their apps are kept by TimeLockAppService.
 */
public class TimeLockManager {
    private final TimeManagerInfoDao timeManagerDao;

    public TimeLockManager(Context context) {
        // This opens the same database file that TimeLockAppService opens.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "timeLock", null);
        // no identity scope: a screen kept open sees the rules another screen changed
        timeManagerDao = new DaoMaster(helper.getWritableDatabase()).newSession(IdentityScopeType.None)
                .getTimeManagerInfoDao();
    }

    /** Every rule, on or off, in the order they were added. */
    public List<TimeManagerInfo> findAllTimeManagers() {
        return timeManagerDao.loadAll();
    }

    /** The rule with this id, or null. */
    public TimeManagerInfo findTimeManagerById(long id) {
        return timeManagerDao.load(id);
    }

    /** Stores a new rule and returns its id, which is also set on it. */
    public long insert(TimeManagerInfo info) {
        return timeManagerDao.insert(info);
    }

    public void update(TimeManagerInfo info) {
        timeManagerDao.update(info);
    }

    public void delete(long id) {
        // Only the rule row goes; its app rows stay until TimeLockAppService.deleteApps removes
        // them.
        timeManagerDao.deleteByKey(id);
    }
}
