/*
 * Stores a set of package names in the visitorModel database and reports which installed apps are
 * in it. getVisitorLockInfos takes the full app list from AppLockService, marks each entry locked
 * exactly when its package has a row here, and sorts it with the application's comparator.
 * addVisitor, removeVisitor and hasVisitors edit or inspect the same rows.
 */
package com.security.applock.vault.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.data.CommLockInfo;
import com.security.applock.vault.data.VisitorModel;
import com.security.applock.vault.data.VisitorModelDao.DaoMaster;
import com.security.applock.vault.data.VisitorModelDao.DaoSession;
import com.security.applock.vault.data.VisitorModelDao.VisitorModelDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VisitorLockService {

    private Context context = null;
    private VisitorModelDao visitorDao = null;
    private DaoSession daoSession = null;

    public VisitorLockService(Context context){
        this.context = context;
        initDao();
    }

    /**
     * Not guarded, so every call opens a new helper and session and replaces the fields.
     */
    public void initDao(){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "visitorModel", null);
        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(sqLiteDatabase);
        daoSession = daoMaster.newSession();
        visitorDao = daoSession.getVisitorModelDao();
    }

    public boolean addVisitor(String pkgName){
        boolean bret = false;
        if (visitorDao != null) {
            // There is no duplicate check, so adding the same package twice gives two rows.
            VisitorModel newModel = new VisitorModel(null,pkgName);

            visitorDao.insert(newModel);

            bret = true;
        }
        return bret;
    }

    public List<CommLockInfo> getVisitorLockInfos(){
        List<CommLockInfo> lockInfos = new ArrayList<>();
        if (visitorDao != null) {
            List<VisitorModel> visitorModels = visitorDao.loadAll();
            AppLockService appLockService = new AppLockService(context);
            appLockService.initLockInfos();
            lockInfos = appLockService.getAllLockInfos();
            for (CommLockInfo info : lockInfos) {
                boolean locked = false;
                for (VisitorModel visitorModel : visitorModels ) {
                    if (visitorModel.getPackageName().equals(info.getPackageName())) {
                        locked = true;
                        break;
                    }
                }
                // Overwrites whatever lock flag AppLockService set, so entries without a row
                // become unlocked.
                info.setIsLocked(locked);
            }
        }
        // Sorted even when the DAO is null, in which case the list is empty.
        Collections.sort(lockInfos, AppLockApplication.commLockInfoComparator);
        return lockInfos;
    }

    public boolean removeVisitor(String pkgName){
        boolean bret = false;
        if (visitorDao != null) {
            // Deletes every row with this package, so duplicates from addVisitor go together. True
            // means the delete ran, whether or not any row matched.
            visitorDao.queryBuilder().where(VisitorModelDao.Properties.PackageName.eq(pkgName)).buildDelete().executeDeleteWithoutDetachingEntities();
            bret = true;
        }
        return bret;
    }

    public boolean hasVisitors(){
        if (visitorDao != null) {
            // Loads all rows just to test for one.
            if (visitorDao.loadAll().size() > 0) {
                return true;
            }
        }
        return false;
    }
}
