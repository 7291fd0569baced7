/*
 * onStartCommand reads the URL and hands it to a new thread, which copies the stream into the apk
 * file. The same thread then stops the service with its start id. A failed download is only
 * logged, and an unmounted storage ends the thread without writing.
 */
package com.security.applock.vault.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.security.applock.vault.ads.LogUtil;
import com.security.applock.vault.ads.StorageUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the new version from the "appUrl" extra into the apk file that
 * StorageUtil.prepareApkFile gives, on its own thread, then stops.
 */
public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null extra makes new URL throw MalformedURLException, an IOException, so it is caught
        // and logged in download.
        final String appUrl = intent.getStringExtra("appUrl");
        new Thread() {
            @Override
            public void run() {
                download(appUrl);
                // stopSelf with the start id stops the service only when no later start has
                // arrived, so one download ending does not cut off a newer one.
                stopSelf(startId);
            }
        }.start();
        // After a kill the service is not restarted, and the download is lost.
        return START_NOT_STICKY;
    }

    private void download(String appUrl) {
        StorageUtil.prepareApkFile(getPackageName());
        // No apk file when external storage is not mounted.
        if (StorageUtil.apkFile == null) {
            return;
        }
        try (InputStream in = new URL(appUrl).openStream();
             OutputStream out = new FileOutputStream(StorageUtil.apkFile)) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the stream, which ends the copy.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            LogUtil.logError("UpdateService", "download failed: " + e);
        }
    }
}
