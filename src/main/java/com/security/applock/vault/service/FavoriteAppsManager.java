package com.security.applock.vault.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.security.applock.vault.data.FaviterApps;
import com.security.applock.vault.data.FaviterAppsDao.DaoMaster;
import com.security.applock.vault.data.FaviterAppsDao.DaoSession;
import com.security.applock.vault.data.FaviterAppsDao.FaviterAppsDao;

/**
 * Stores package names marked as favourites.
 */
public class FavoriteAppsManager {
    private Context context = null;
    private DaoSession session = null;
    private FaviterAppsDao favoriteAppsDao = null;

    public FavoriteAppsManager(Context context) {
        this.context = context;
        this.initDatabase();
    }

    /**
     * Returns the new row id, or -1 when no database is open.
     */
    public long insertFavoriteApp(String packageName) {
        if (this.favoriteAppsDao != null) {
            return this.favoriteAppsDao.insert(new FaviterApps(null, packageName));
        } else {
            return -1L;
        }
    }

    public void initDatabase() {
        if (this.favoriteAppsDao == null) {
            // Unlike the other managers, this uses the bare name "faviterApps" rather than a path
            // from PathUtils.getDbPath.
            SQLiteDatabase database = (new DaoMaster.DevOpenHelper(this.context, "faviterApps", null)).getWritableDatabase();
            this.session = (new DaoMaster(database)).newSession();
            this.favoriteAppsDao = this.session.getFaviterAppsDao();
        }

    }

    /**
     * True when at least one row holds this package name. False when no database is open.
     */
    public boolean isFavoriteApp(String packageName) {
        if (this.favoriteAppsDao != null) {
            if (this.favoriteAppsDao.queryBuilder().where(FaviterAppsDao.Properties.PackageName.eq(packageName)).list().size() > 0) {
                return true;
            }
        }

        return false;
    }
}
