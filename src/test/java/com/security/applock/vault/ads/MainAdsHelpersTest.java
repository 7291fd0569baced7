/*
 * Checks the small helper classes under ads. It covers clock formatting, the two MD5 helpers, a
 * centred toast, where storage folders go with and without external storage mounted, Chinese
 * locale detection, and the share image that is written only once.
 */
package com.security.applock.vault.ads;

import static org.junit.Assert.*;

import android.graphics.*;
import android.os.*;
import android.view.*;
import com.security.applock.vault.*;
import java.io.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Job 16: the ads/ helpers. */
@RunWith(RobolectricTestRunner.class)
public class MainAdsHelpersTest {

    @Test
    public void formatTimeGivesPaddedHoursAndMinutes() {
        Calendar time = Calendar.getInstance();
        // Calendar months count from zero, so 0 is January, and single-digit hours and minutes
        // must be padded: 9:05 gives "09:05".
        time.set(2020, 0, 1, 9, 5);
        assertEquals("09:05", HashUtil.formatTime(time.getTimeInMillis()));
        time.set(2020, 0, 1, 23, 59);
        assertEquals("23:59", HashUtil.formatTime(time.getTimeInMillis()));
    }

    @Test
    public void md5HelpersDifferOnlyInCase() {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", HashUtil.md5("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        // For empty input HashUtil returns null and not the hash of zero bytes.
        assertNull(HashUtil.md5(""));
    }

    @Test
    public void toastIsShortAndCentred() {
        ToastUtil.showToast(R.string.lock_ok);
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }

    @Test
    public void storageFoldersFallBackToTheAppFilesWhenNoCardIsMounted() {
        // With external storage marked removed, the photo cache must be created under the app's
        // internal files directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        File cache = StorageUtil.getPhotoCacheDir();
        assertTrue(cache.isDirectory());
        assertTrue(cache.getPath().startsWith(RuntimeEnvironment.getApplication().getFilesDir().getPath()));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Once external storage is mounted, cache folders are placed under the external storage
        // root.
        assertTrue(StorageUtil.getCacheDir("x").getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        assertTrue(StorageUtil.isHiddenName(".nomedia"));
        assertFalse(StorageUtil.isHiddenName("a.jpg"));
    }

    @Test
    public void localeIsChineseForAnyChineseRegion() {
        Locale original = Locale.getDefault();
        // Taiwan counts as Chinese, so the check is not limited to one Chinese region.
        Locale.setDefault(Locale.TAIWAN);
        assertTrue(LocaleUtil.isChineseLocale());
        Locale.setDefault(Locale.US);
        assertFalse(LocaleUtil.isChineseLocale());
        // Restores the default locale so that later tests in the same JVM see the original one.
        Locale.setDefault(original);
    }

    @Test
    public void shareImageIsWrittenOnce() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The returned path is the file that was written, and the second argument is passed as
        // null in both calls.
        File file = new File(ShareImage.saveShareImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), null));
        long length = file.length();
        assertTrue(length > 0);
        ShareImage.saveShareImage(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), null);
        // A second save with a much larger bitmap leaves the length unchanged, which shows the
        // existing file is not rewritten.
        assertEquals(length, file.length());
    }
}
