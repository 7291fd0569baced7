/*
 * Maps time rules to package names with one row per pair, matched by the rule's id through
 * greenDAO queries. getApps builds the plain name list that LockService.isLockedNow searches.
 * addPackage uses the same list to avoid duplicates. The rule must already have its id, which
 * TimeLockManager.insert sets.
 */
package com.security.applock.vault.service;

import android.content.Context;

import com.security.applock.vault.data.TimeLockApp;
import com.security.applock.vault.data.TimeManagerInfo;
import com.security.applock.vault.data.TimeManagerInfoDao.DaoMaster;
import com.security.applock.vault.data.TimeManagerInfoDao.TimeLockAppDao;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;

/**
 * Keeps the apps of each time lock rule: one TimeLockApp row per rule and package, in the
 * "timeLock" database beside the rules.
 */
public class TimeLockAppService {
    private final TimeLockAppDao timeLockAppDao;

    public TimeLockAppService(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "timeLock", null);
        // Each instance opens its own session on the shared "timeLock" database.
        timeLockAppDao = new DaoMaster(helper.getWritableDatabase()).newSession().getTimeLockAppDao();
    }

    private QueryBuilder<TimeLockApp> queryApps(TimeManagerInfo info) {
        // Every query and delete here is limited to the rows of this rule's id.
        return timeLockAppDao.queryBuilder().where(TimeLockAppDao.Properties.TimeManagerId.eq(info.getId()));
    }

    /** Adds the app to the rule; an app already there is not added twice. */
    public void addPackage(String packageName, TimeManagerInfo info) {
        // The duplicate check reads the rule's whole list before inserting.
        if (!getApps(info).contains(packageName)) {
            timeLockAppDao.insert(new TimeLockApp(null, info.getId(), packageName));
        }
    }

    public void removePackage(String packageName, TimeManagerInfo info) {
        // The rows are deleted in the database directly, without going through loaded entities.
        queryApps(info).where(TimeLockAppDao.Properties.PackageName.eq(packageName))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /** The package names of the rule's apps. */
    public List<String> getApps(TimeManagerInfo info) {
        List<String> packages = new ArrayList<>();
        for (TimeLockApp app : queryApps(info).list()) {
            packages.add(app.getPackageName());
        }
        return packages;
    }

    public void deleteApps(TimeManagerInfo info) {
        queryApps(info).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
