/*
 * Persists WIFILockInfo rows in the wifiLockInfo database, each linking an app package to a WiFi
 * lock manager through its BeyoundWifiManager id. Rows are saved one at a time, read or deleted
 * per manager, or deleted per package and manager pair. The DAO is opened once in the constructor,
 * and with a null DAO each method returns false or an empty list.
 */
package com.security.applock.vault.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.security.applock.vault.data.WIFILockInfo;
import com.security.applock.vault.data.WIFILockInfoDao.DaoMaster;
import com.security.applock.vault.data.WIFILockInfoDao.DaoSession;
import com.security.applock.vault.data.WIFILockInfoDao.WIFILockInfoDao;
import com.security.applock.vault.data.WIFILockManager;

import java.util.ArrayList;
import java.util.List;

public class WifiLockInfoService {
    private Context context = null;
    private WIFILockInfoDao wifiLockInfoDao = null;
    private DaoSession daoSession = null;

    public WifiLockInfoService(Context context){
        this.context = context;
        initDao();
    }

    public void initDao(){
        if (wifiLockInfoDao == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "wifiLockInfo", null);
            SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(sqLiteDatabase);
            daoSession = daoMaster.newSession();
            wifiLockInfoDao = daoSession.getWIFILockInfoDao();
        }
    }

    /**
     * 删除 WIFI LOCK info 信息
     */
    public boolean removeLockInfo(WIFILockInfo lockInfo){
        boolean bRet = true;
        // Both the package name and the manager id must match, so the same package under other
        // managers is kept. True means the delete ran, not that a row matched; false comes only
        // from a null DAO or a null argument.
        if (wifiLockInfoDao != null && lockInfo != null) {
            wifiLockInfoDao.queryBuilder()
                           .where(WIFILockInfoDao.Properties.PackageName.eq(lockInfo.getPackageName()),
                              WIFILockInfoDao.Properties.BeyoundWifiManager.eq(lockInfo.getBeyoundWifiManager()))
                           .buildDelete()
                           .executeDeleteWithoutDetachingEntities();
        } else {
            bRet = false;
        }

        return bRet;
    }

    public boolean removeLockInfosForManager(WIFILockManager manager) {
        boolean bRet = false;
        if (wifiLockInfoDao != null && manager != null) {
            // manager.getId() must be non-null. All rows of that manager are deleted, whatever
            // their package.
            wifiLockInfoDao.queryBuilder()
                    .where(WIFILockInfoDao.Properties.BeyoundWifiManager.eq(manager.getId().intValue()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            bRet = true;
        }

        return bRet;
    }

    public List<WIFILockInfo> getLockInfosForManager(WIFILockManager manager){
        List<WIFILockInfo> wifiLockInfos = new ArrayList<>();

        if (wifiLockInfoDao != null) {
            // manager and its id must be non-null. Here the id is compared as its decimal string,
            // so 7 is matched as "7".
            wifiLockInfos = wifiLockInfoDao.queryBuilder().where(WIFILockInfoDao.Properties.BeyoundWifiManager.eq(String.valueOf(manager.getId().intValue()))).list();
        }
        return wifiLockInfos;
    }

    public boolean saveLockInfo(WIFILockInfo lockInfo){
        boolean bRet = false;
        if (wifiLockInfoDao != null && lockInfo != null) {
            // insertOrReplace overwrites an existing row with the same key instead of adding a
            // second one.
            wifiLockInfoDao.insertOrReplace(lockInfo);
            bRet = true;
        }
        return bRet;
    }
}
