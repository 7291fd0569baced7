/*
 * Checks pictures and videos in the vault. Pictures picked from the image picker leave both the
 * disk and MediaStore. They then open full screen from the picture box, where the bar unhides or
 * deletes the page shown, and a tap on a hidden video starts a viewer intent. Both tests go
 * through the activities with the fake MediaStore and the files from VaultTestBase.
 */
package com.security.applock.vault.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.security.applock.vault.R;
import com.security.applock.vault.model.VideoModel;
import com.security.applock.vault.service.AppListLoader;
import com.security.applock.vault.service.HiddenVideoService;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Pictures hidden from the picker and shown full screen; hidden videos opened in a viewer app.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultPhotoTest extends VaultTestBase {

    /**
     * Writes DCIM/name with the name itself as content, so a restored file can be checked by
     * reading its name back, and adds a matching image row.
     */
    private File addImage(int id, String name) throws Exception {
        File file = write("DCIM/" + name, name);
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("_display_name", name);
        row.put("mime_type", "image/jpeg");
        row.put("_data", file.getPath());
        row.put("_size", file.length());
        media.rows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).add(row);
        return file;
    }

    @Test
    public void hiddenPicturesShowFullScreenAndTheBarUnhidesOrDeletesTheOneShown() throws Exception {
        File first = addImage(1, "one.jpg");
        File second = addImage(2, "two.jpg");
        PicPreViewActivity picker = Robolectric.buildActivity(PicPreViewActivity.class).setup().get();
        picker.findViewById(R.id.item_file_checkbox_all).performClick();
        picker.findViewById(R.id.preview_hide).performClick();
        waitFor(picker::isFinishing);
        assertFalse(first.exists() || second.exists());
        // Hiding removed both rows from the fake image table.
        assertTrue(media.rows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isEmpty());

        PicHideActivity box = Robolectric.buildActivity(PicHideActivity.class).setup().get();
        assertEquals(2, box.adapter.getCount());
        // Clicking row 1 starts the preview; its intent is taken from the box and used to build
        // the preview activity, which opens on that same position.
        row(box, 1).performClick();
        Intent open = shadowOf(box).getNextStartedActivity();
        PhotoPreViewActivity photos = Robolectric.buildActivity(PhotoPreViewActivity.class, open).setup().get();
        // Runs main-looper work posted during setup so the pager has its pages before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) photos.findViewById(R.id.photo_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // A tap on the page hides the bottom bar, and a second tap shows it again.
        pager.getChildAt(0).performClick();
        assertEquals(View.GONE, photos.bottomBar.getVisibility());
        pager.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, photos.bottomBar.getVisibility());

        // Unhide acts on page 1, two.jpg: the file returns with its content, the pager drops to
        // one page and MediaStore regains a row for its path.
        photos.findViewById(R.id.photo_unhide).performClick();
        assertEquals("two.jpg", new String(java.nio.file.Files.readAllBytes(second.toPath()), "UTF-8"));
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(second.getPath(), media.rows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).get(0).getAsString("_data"));

        photos.findViewById(R.id.photo_delete).performClick();
        // The delete asks for confirmation, and clickText finds the OK button by its text.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                photos.getString(android.R.string.ok)));
        // Deleting the last page finishes the preview and leaves no pictures counted.
        assertTrue(photos.isFinishing());
        assertFalse(first.exists());
        assertEquals(0, new AppListLoader(app).countPictures());
    }

    @Test
    public void aTapOnAHiddenVideoOpensItWithItsOwnType() throws Exception {
        // Maps the mp4 extension in the shadow MimeTypeMap, so a type lookup by extension gives
        // video/mp4.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        File clip = write("Movies/clip.mp4", "video");
        new HiddenVideoService(app).hideVideo(new VideoModel(4, "clip", null, null, "clip.mp4", "video/mp4",
                clip.getPath(), clip.length(), 1000), -1);
        VideoHideActivity box = Robolectric.buildActivity(VideoHideActivity.class).setup().get();

        row(box, 0).performClick();
        Intent view = shadowOf(box).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
        // The viewer gets a content URI whose path ends in the hidden name, not a plain file path.
        assertEquals("content", view.getData().getScheme());
        assertTrue(view.getData().getPath().endsWith("/clip.mp4.vlt"));
    }
}
