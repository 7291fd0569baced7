/*
 * Saves a bitmap to a fixed JPEG file under a folder at the external storage root and returns that
 * file's path for sharing. saveShareImage creates the folder if needed and calls saveBitmap only
 * when the file is absent, so later calls return the existing file unchanged even when given a
 * different bitmap.
 */
package com.security.applock.vault.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

//分享图片分享方法
public class ShareImage {
    /**
     * The same path is returned whether or not the write succeeded, since the save result is only
     * logged; context is unused.
     */
    public static String saveShareImage(Bitmap bitmap, Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), "lockwiz");
        if (!dir.exists()) {
            dir.mkdir();
        }
        String fileName = "lockwiz_show_2.0.jpg";
        File file = new File(dir.getAbsolutePath(), fileName);
        if (!file.exists()) {
            boolean saved = saveBitmap(bitmap, dir.getAbsolutePath(), fileName, false);
            LogUtil.logDebug("demo3", "share pic :" + saved);
        }
        LogUtil.logDebug("demo3", "file:" + file.getAbsolutePath());
        LogUtil.logDebug("demo3", "uri:" + Uri.fromFile(file).toString());
        return file.getAbsolutePath();
    }

    /**
     * Returns true only when compress reports success; failures to open or write are printed and
     * leave false.
     */
    private static boolean saveBitmap(Bitmap bitmap, String path, String fileName, boolean isPNG) {
        boolean result = false;
        FileOutputStream fileOutputStream = null;
        try {
            File parent = new File(path);
            if (!parent.exists()) {
                parent.mkdirs();
            }

            LogUtil.logDebug("demo3", "save:" + path + "/" + fileName);
            fileOutputStream = new FileOutputStream(path + "/" + fileName);
            if (fileOutputStream != null) {
                if (isPNG) {
                    // Quality 60 affects JPEG output; PNG is lossless and ignores it.
                    result = bitmap.compress(Bitmap.CompressFormat.PNG, 60, fileOutputStream);
                } else {
                    result = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        } finally {
            // Closing in finally releases the stream whether compression succeeded or threw.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
