/*
 * Opens a stored file with whichever installed app handles its MIME type. The type is looked up
 * from the extension left after the hidden suffix is cut off. The file is passed as a content URI
 * with read permission granted. One shared instance comes from getInstance.
 */
package com.security.applock.vault.files.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.security.applock.vault.PathUtils;
import com.security.applock.vault.R;
import com.security.applock.vault.ads.ToastUtil;

import java.io.File;
import java.util.Locale;

/**
 * Opens a file with the app that views its type. A hidden file carries the vault suffix, so its
 * type comes from the name in front of it.
 */
public class FileLauncher {
    private static FileLauncher instance;

    /**
     * Synchronized so two threads calling it for the first time at once still share one instance.
     */
    public static synchronized FileLauncher getInstance() {
        if (instance == null) {
            instance = new FileLauncher();
        }
        return instance;
    }

    /**
     * Needs a FileProvider declared with the authority package name plus ".files" whose paths
     * cover path; otherwise getUriForFile throws IllegalArgumentException before any activity
     * starts.
     */
    public void openFile(Context context, String path) {
        String name = new File(path).getName();
        // A name "notes.pdf" followed by the suffix becomes "notes.pdf", whose extension "pdf"
        // then gives the type.
        if (name.endsWith(PathUtils.getHiddenSuffix())) {
            name = name.substring(0, name.length() - PathUtils.getHiddenSuffix().length());
        }
        // Without a dot lastIndexOf gives -1, so the whole name becomes the extension.
        // Lower-casing lets "PDF" match as well.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // Other apps may not read file:// paths: the file is handed over through the FileProvider.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".files",
                        new File(path)), mimeType != null ? mimeType : "*/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // When no app takes the type, the exception turns into a toast instead of a crash.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(R.string.file_open_none);
        }
    }
}
