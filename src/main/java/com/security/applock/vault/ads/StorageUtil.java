/*
 * Finds and creates folders on external storage, with cache folders falling back to the app's
 * internal files directory when storage is not mounted. prepareApkFile fills the shared static
 * fields appDir and apkFile.
 */
package com.security.applock.vault.ads;

import android.os.Environment;

import com.security.applock.vault.AppLockApplication;

import java.io.File;
import java.io.IOException;

public class StorageUtil {
	
	/**
	 * Both stay null until prepareApkFile runs with storage mounted; each later call overwrites
	 * them.
	 */
	public static  File appDir=null;
	public static File apkFile=null;


	public static File getPhotoCacheDir() {
		return getCacheDir(".photocat/cache");
	}
	/**
	 * Creates an empty file named after the package, e.g. "com.example" gives
	 * appLock/com.example.apk; an existing file is kept.
	 */
	public static void prepareApkFile(String packageName) {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {

			appDir = new File(Environment.getExternalStorageDirectory()+ "/appLock");

			apkFile = new File(appDir+"/" + packageName+ ".apk");
			if (!appDir.exists()) {
				appDir.mkdirs();
			}
			if (!apkFile.exists()) {
				try {
					apkFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	 
	}

	/**
	 * A relative name such as ".photocat/cache" resolves under the storage root, or under filesDir
	 * when that is null.
	 */
	public static File getCacheDir(String cacheDirName) {
		String sdCardDir = getExternalStorageDir();
		if (sdCardDir == null)
			sdCardDir = AppLockApplication.getInstance().getFilesDir().getPath();

		String path = sdCardDir + File.separator + cacheDirName;
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
 
	public static String getExternalStorageDir() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		
		return null;
	}
	
	/**
	 * True only when the first character is a dot; null and "" give false.
	 */
	public static boolean isHiddenName(String name) {
		return name != null && name.length() > 0 && name.substring(0, 1).equals(".");
	}
	
}
