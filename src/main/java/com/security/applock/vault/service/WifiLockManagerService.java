/*
 * Stores WIFILockManager records in the wifiLockManager database and combines them with app and
 * WiFi information. getLockedAppsForManager joins the full app list from AppLockService with the
 * package rows WifiLockInfoService holds for one manager id, and marks matches locked.
 * getWifiSsids reads the device's saved networks, switching WiFi on for the read when it is off.
 * The DAO opened in the constructor is shared by every record method.
 */
package com.security.applock.vault.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.security.applock.vault.AppLockApplication;
import com.security.applock.vault.data.CommLockInfo;
import com.security.applock.vault.data.WIFILockInfo;
import com.security.applock.vault.data.WIFILockManager;
import com.security.applock.vault.data.WIFILockManagerDao.DaoMaster;
import com.security.applock.vault.data.WIFILockManagerDao.DaoSession;
import com.security.applock.vault.data.WIFILockManagerDao.WIFILockManagerDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class WifiLockManagerService {
    private WIFILockManagerDao wifiLockManagerDao = null;
    private Context context = null;
    private DaoSession daoSession = null;

    public WifiLockManagerService(Context context){
        this.context = context;
        initDao(context);
    }

    public long insertManager(WIFILockManager manager){
        // -1 when there is no DAO; otherwise the row id that insert returns.
        long rowId = -1;
        if (wifiLockManagerDao != null) {
            rowId = wifiLockManagerDao.insert(manager);
        }

        return rowId;
    }

    public WIFILockManager getManagerById(long id){
        WIFILockManager manager = null;
        if (wifiLockManagerDao != null) {
            List<WIFILockManager> managers = wifiLockManagerDao.queryBuilder()
                                                               .where(WIFILockManagerDao.Properties.Id.eq(id))
                                                               .list();
            Iterator<WIFILockManager> iterator = managers.iterator();
            // Returns the first match, or null when none matches or the DAO is null.
            if (iterator.hasNext()) manager = iterator.next();
        }
        return manager;
    }

    public List<WIFILockManager> getAllManagers(){
        List<WIFILockManager> managers = new ArrayList<>();
        if (wifiLockManagerDao != null) {
            managers = wifiLockManagerDao.loadAll();
        }
        return managers;
    }


    public void initDao(Context context){
        // Guarded, so repeat calls keep the first session.
        if (wifiLockManagerDao == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "wifiLockManager", null);
            SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(sqLiteDatabase);
            daoSession = daoMaster.newSession();
            wifiLockManagerDao = daoSession.getWIFILockManagerDao();
        }
    }

    public List<String> getWifiSsids() {
        List<String> ssids = new ArrayList<>();
        final WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        int state = wifiManager.getWifiState();

         /* 如果Wifi被禁用则启用Wifi */
        if (state == WifiManager.WIFI_STATE_DISABLED || state == WifiManager.WIFI_STATE_DISABLING || state == WifiManager.WIFI_STATE_UNKNOWN) {
            // WiFi is switched on only for the read and switched off again afterwards, so the
            // radio ends in the off state even if it was only disabling before.
            wifiManager.setWifiEnabled(true);
            List<WifiConfiguration> lists = wifiManager.getConfiguredNetworks();
            if (lists != null && lists.size() > 0) {
                for (WifiConfiguration network:lists) {
                    // Saved SSIDs carry quotes, so "\"Home\"" becomes Home. Every quote is
                    // removed, not just the outer pair.
                    ssids.add(network.SSID.replace("\"", ""));
                }
            }
            wifiManager.setWifiEnabled(false);
        } else {
            List<WifiConfiguration> lists = wifiManager.getConfiguredNetworks();
            if (lists != null && lists.size() > 0) {
                for (WifiConfiguration network : lists) {
                    ssids.add(network.SSID.replace("\"", ""));
                }
            }
        }
        return  ssids;
    }

    public List<CommLockInfo> getLockedAppsForManager(long managerId){
        List<CommLockInfo> lockInfos = new ArrayList<>();
        if (wifiLockManagerDao != null) {

            AppLockService appLockService = new AppLockService(context);
            appLockService.initLockInfos();
            lockInfos = appLockService.getAllLockInfos();

            // Only the id matters, because getLockInfosForManager reads nothing but getId; the
            // other fields are left empty.
            WIFILockManager manager = new WIFILockManager(managerId,"","",false);

            // A new WifiLockInfoService opens its own DAO on every call.
            WifiLockInfoService wifiLockInfoService = new WifiLockInfoService(context);

            List<WIFILockInfo> wifiLockInfos = wifiLockInfoService.getLockInfosForManager(manager);

            for (CommLockInfo info : lockInfos) {
                boolean isLocked = false;
                for (WIFILockInfo lockInfo : wifiLockInfos) {
                    if (info.getPackageName().equals(lockInfo.getPackageName())) {
                        isLocked = true;
                        break;
                    }
                }

                // Overwrites the flag from AppLockService, so apps without a row for this manager
                // become unlocked.
                info.setIsLocked(isLocked);
            }
        }

        // Sorted even when the DAO is null, in which case the list is empty.
        Collections.sort(lockInfos, AppLockApplication.commLockInfoComparator);
        return lockInfos;
    }

    public boolean removeManager(WIFILockManager manager){
        boolean bRet = false;
        if (wifiLockManagerDao != null) {
            // manager.getId() must be non-null. Only the manager row is deleted; its rows in the
            // wifiLockInfo database are removed by WifiLockInfoService.removeLockInfosForManager,
            // not here.
            wifiLockManagerDao.queryBuilder()
                              .where(WIFILockManagerDao.Properties.Id.eq(manager.getId().intValue()))
                              .buildDelete()
                              .executeDeleteWithoutDetachingEntities();

            bRet = true;
        }
        return bRet;
    }

    public boolean isWifiEnabled() {
        WifiManager mWifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        // Only WIFI_STATE_ENABLED counts, so a radio that is still enabling reports false.
        if (mWifiManager != null && mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            return true;
        }

        return false;
    }

    public boolean saveManager(WIFILockManager manager){
        if (wifiLockManagerDao != null) {
            // Replaces an existing record with the same key, unlike insertManager, which always
            // adds a row.
            wifiLockManagerDao.insertOrReplace(manager);
            return true;
        }

        return false;
    }
}
