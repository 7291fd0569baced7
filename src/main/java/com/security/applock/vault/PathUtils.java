/*
 * Builds the paths where the vault keeps its data. Database files go through the Context's
 * database path. Hidden files go into a per-source-folder directory under external storage, named
 * by the hex hash of the source's parent path.
 */
package com.security.applock.vault;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the vault keeps its databases and its hidden files. A file is hidden by moving it into
 * <external storage>/.applockvault/<one folder per source folder>/ under its own name plus
 * HIDDEN_SUFFIX; the dot folder keeps media scanners out of it.
 */
public class PathUtils {
    private static final String HIDDEN_ROOT = ".applockvault";
    private static final String HIDDEN_SUFFIX = ".vlt";

    /**
     * The full path of the database of that name, in the app's own database folder.
     */
    public static String getDbPath(Context context, String name) {
        return context.getDatabasePath(name).getPath();
    }

    /**
     * The hidden folder for a file at srcPath, ending with a separator, or "" when it cannot be
     * made. Files from different folders go to different hidden folders, so equal names don't
     * replace each other.
     */
    public static String getHiddenDir(String srcPath) {
        // A path without a parent, such as a bare file name, gives null, which String.valueOf
        // turns into "null"; all such files share one folder.
        String parent = String.valueOf(new File(srcPath).getParent());
        File dir = new File(new File(Environment.getExternalStorageDirectory(), HIDDEN_ROOT),
                Integer.toHexString(parent.hashCode()));
        // isDirectory short-circuits, so mkdirs runs only when the folder is missing; callers must
        // treat "" as failure.
        return dir.isDirectory() || dir.mkdirs() ? dir.getPath() + File.separator : "";
    }

    public static String getHiddenSuffix() {
        return HIDDEN_SUFFIX;
    }
}
