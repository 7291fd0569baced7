/*
 * Checks that the vault hides videos, files and audio from the device and brings them back. It
 * drives the picker and box activities, or the manager classes directly, against real files in the
 * test storage and the fake MediaStore from VaultTestBase. A typical test writes files and adds
 * the MediaStore rows a picker lists. It then clicks through the screen and waits with waitFor
 * until the activity finishes, because the moves run on other threads. Finally it checks the disk,
 * the vault's database rows and what MediaStore saw deleted or inserted. Hidden copies are
 * expected at PathUtils.getHiddenDir of the old path, plus the name and
 * PathUtils.getHiddenSuffix().
 */
package com.security.applock.vault.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.security.applock.vault.PathUtils;
import com.security.applock.vault.R;
import com.security.applock.vault.data.HideFile;
import com.security.applock.vault.data.HideVideo;
import com.security.applock.vault.model.AudioModel;
import com.security.applock.vault.model.VideoModel;
import com.security.applock.vault.service.HiddenAudioManager;
import com.security.applock.vault.service.HiddenFileManager;
import com.security.applock.vault.service.HiddenVideoService;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Hiding device items from the pickers, unhiding them, and the clean-up of vanished files.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultHideTest extends VaultTestBase {

    /**
     * Reads the whole file back as UTF-8, the encoding write uses, so contents compare as strings.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    /**
     * Adds a row to the fake video table with the columns the video picker reads; _size comes from
     * the file on disk, so for the five-byte text "video" it is 5.
     */
    private void addVideo(int id, String name, File file) {
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("title", name);
        row.put("_display_name", name);
        row.put("mime_type", "video/mp4");
        row.put("_data", file.getPath());
        row.put("duration", 1000);
        row.put("_size", file.length());
        media.rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).add(row);
    }

    @Test
    public void pickedVideosMoveIntoTheHiddenFolderWithTheirOldPathAndLeaveMediaStore() throws Exception {
        File clip = write("Movies/clip.mp4", "video");
        addVideo(7, "clip.mp4", clip);
        // A second video whose name starts with a dot; the count of 1 below shows the picker
        // leaves it out of its list.
        addVideo(8, ".private.mp4", write("Movies/.private.mp4", "x"));
        // The beyondGroupId extra of 5 is the group the hidden rows are later looked up under, so
        // it decides where the picked video lands.
        VideoPreViewActivity picker = Robolectric.buildActivity(VideoPreViewActivity.class,
                new Intent(app, VideoPreViewActivity.class).putExtra("beyondGroupId", 5)).setup().get();
        assertEquals(1, picker.videoAdapter.getCount());

        // Ticking all and pressing hide starts the move; the picker finishes only once the move is
        // done, which is what waitFor polls for.
        picker.findViewById(R.id.item_file_checkbox_all).performClick();
        picker.findViewById(R.id.preview_hide).performClick();
        waitFor(picker::isFinishing);

        File hidden = new File(PathUtils.getHiddenDir(clip.getPath()) + "clip.mp4" + PathUtils.getHiddenSuffix());
        assertFalse(clip.exists());
        assertEquals("video", read(hidden));
        List<HideVideo> rows = new HiddenVideoService(app).getVideosByGroupId(5);
        assertEquals(1, rows.size());
        assertEquals(clip.getPath(), rows.get(0).getOldPathUrl());
        assertEquals(hidden.getPath(), rows.get(0).getNewPathUrl());
        // The fake provider records deleted URIs, so this proves the original row was removed by
        // its _id of 7.
        assertTrue(media.deleted.contains("/external/video/media/7"));
    }

    @Test
    public void filePickerBrowsesFoldersAndHidesTheTickedFiles() throws Exception {
        File note = write("Documents/note.txt", "n");
        // A dot-file in the same folder; after opening Documents only one entry is listed, so it
        // is skipped.
        write("Documents/.secret", "s");
        FilePreViewActivity picker = Robolectric.buildActivity(FilePreViewActivity.class).setup().get();
        // The adapter's top level lists folders; documents stays -1 if none is named Documents,
        // and the getView call then fails the test.
        int documents = -1;
        for (int i = 0; i < picker.fileAdapter.getCount(); i++) {
            if ("Documents".equals(((com.security.applock.vault.model.FileModel) picker.fileAdapter.getItem(i)).getName())) documents = i;
        }
        // Clicking a folder row's item layout opens that folder, replacing the list with its
        // contents.
        picker.fileAdapter.getView(documents, null, new android.widget.FrameLayout(picker))
                .findViewById(R.id.file_hide_layout_item).performClick();
        assertEquals(1, picker.fileAdapter.getCount());

        // Clicking the file row ticks it, and the hide button is enabled only with something
        // ticked, as the next assertion checks.
        picker.fileAdapter.getView(0, null, new android.widget.FrameLayout(picker))
                .findViewById(R.id.file_hide_layout_item).performClick();
        assertTrue(picker.findViewById(R.id.preview_hide).isEnabled());
        picker.findViewById(R.id.preview_hide).performClick();
        waitFor(picker::isFinishing);

        assertFalse(note.exists());
        // No group extra was passed to this picker, and the hidden row is found under group -1.
        HideFile row = new HiddenFileManager(app).getFilesByGroup(-1).get(0);
        assertEquals(note.getPath(), row.getOldPathUrl());
        assertEquals("n", read(new File(row.getNewPathUrl())));
    }

    @Test
    public void unhideMovesTheAudioBackDropsItsRowAndTellsMediaStore() throws Exception {
        File song = write("Music/song.mp3", "la la");
        HiddenAudioManager audios = new HiddenAudioManager(app);
        // Hiding straight through the manager into group -1 moves the file away before the box is
        // opened.
        assertTrue(audios.hideAudio(new AudioModel(3, "song", "album", "artist", song.getPath(), "song.mp3",
                "audio/mpeg", 1000, song.length()), -1));
        assertFalse(song.exists());
        AudioHideActivity box = Robolectric.buildActivity(AudioHideActivity.class).setup().get();

        // The long press on row 0 comes before the unhide button, which then acts on that audio.
        row(box, 0).performLongClick();
        box.findViewById(R.id.hide_unhide).performClick();

        assertEquals("la la", read(song));
        assertEquals(0, audios.countAudios());
        // Unhiding inserts a fresh MediaStore row: _size is 5 for "la la", and date_modified is in
        // seconds, the file's lastModified divided by 1000.
        ContentValues restored = media.rows(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI).get(0);
        assertEquals(song.getPath(), restored.getAsString("_data"));
        assertEquals("song", restored.getAsString("title"));
        assertEquals(5L, (long) restored.getAsLong("_size"));
        assertEquals(song.lastModified() / 1000, (long) restored.getAsLong("date_modified"));
        // With its only row gone, the box shows its empty view.
        assertTrue(box.findViewById(R.id.hide_empty).isShown());
    }

    @Test
    public void deletingAHiddenAudioLeavesTheOtherSongsInMediaStore() throws Exception {
        // An unrelated song already in MediaStore under _id 1, which must survive deleting the
        // hidden one.
        ContentValues other = new ContentValues();
        other.put("_id", 1);
        other.put("_data", write("Music/other.mp3", "o").getPath());
        media.rows(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI).add(other);
        File song = write("Music/song.mp3", "la");
        HiddenAudioManager audios = new HiddenAudioManager(app);
        audios.hideAudio(new AudioModel(3, "song", null, null, song.getPath(), "song.mp3", "audio/mpeg", 1, 2), -1);

        assertTrue(audios.deleteAudio(audios.getAudiosByGroup(-1).get(0)));
        assertEquals(0, audios.countAudios());
        // Only the unrelated row remains, so deleting the hidden audio touches no other MediaStore
        // entry.
        assertEquals(1, media.rows(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI).size());
    }

    @Test
    public void sameNamesFromTwoFoldersKeepApartAndReturnToTheirOwnFolders() throws Exception {
        File first = write("Download/a.txt", "one");
        File second = write("Documents/a.txt", "two");
        HiddenFileManager files = new HiddenFileManager(app);
        assertTrue(files.hideFile(fileModel(first), -1));
        assertTrue(files.hideFile(fileModel(second), -1));

        List<HideFile> rows = files.getFilesByGroup(-1);
        for (HideFile row : rows) {
            // Both hidden copies live under .applockvault in the storage root and keep the plain
            // name plus the hidden suffix, so only their directories keep them apart, as the
            // assertNotEquals below requires.
            assertTrue(row.getNewPathUrl().startsWith(new File(storage, ".applockvault").getPath()));
            assertTrue(row.getNewPathUrl().endsWith("/a.txt" + PathUtils.getHiddenSuffix()));
        }
        assertNotEquals(rows.get(0).getNewPathUrl(), rows.get(1).getNewPathUrl());

        // Each restore must put its copy back in the folder of its own row's old path, so the two
        // contents end up where they started.
        for (HideFile row : rows) {
            assertTrue(files.restoreFile(row));
        }
        assertEquals("one", read(first));
        assertEquals("two", read(second));
        assertEquals(0, files.countFiles());
    }

    @Test
    public void anItemWhoseFolderIsGoneStaysHidden() throws Exception {
        File clip = write("Clips/clip.mp4", "video");
        File song = write("Clips/song.mp3", "la");
        File note = write("Clips/note.txt", "n");
        HiddenVideoService videos = new HiddenVideoService(app);
        HiddenAudioManager audios = new HiddenAudioManager(app);
        HiddenFileManager files = new HiddenFileManager(app);
        assertTrue(videos.hideVideo(new VideoModel(9, "clip", null, null, "clip", "video/mp4", clip.getPath(),
                clip.length(), 1000), -1));
        assertTrue(audios.hideAudio(new AudioModel(3, "song", null, null, song.getPath(), "song.mp3",
                "audio/mpeg", 1, 2), -1));
        assertTrue(files.hideFile(fileModel(note), -1));
        // File.delete only removes an empty directory; hiding moved all three files out, so Clips
        // is removed here.
        clip.getParentFile().delete();

        HideVideo row = videos.getVideosByGroupId(-1).get(0);
        // With the old folder missing, the restore returns false and the row stays counted; the
        // same holds for audio and files below.
        assertFalse(videos.restoreVideo(row));
        assertEquals(1, videos.getHiddenVideoCount());
        assertFalse(audios.restoreAudio(audios.getAudiosByGroup(-1).get(0)));
        assertEquals(1, audios.countAudios());
        assertFalse(files.restoreFile(files.getFilesByGroup(-1).get(0)));
        assertEquals(1, files.countFiles());
        // A failed restore inserts nothing into MediaStore.
        assertTrue(media.rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).isEmpty());

        // Once the folder exists again, the same row restores and a MediaStore row is written,
        // with _size 5 for "video".
        clip.getParentFile().mkdirs();
        assertTrue(videos.restoreVideo(row));
        ContentValues restored = media.rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).get(0);
        assertEquals("clip", restored.getAsString("title"));
        assertEquals(5L, (long) restored.getAsLong("_size"));
        assertEquals(clip.lastModified() / 1000, (long) restored.getAsLong("date_modified"));
    }

    @Test
    public void openingTheBoxDropsRowsWhoseHiddenFileVanished() throws Exception {
        File kept = write("Download/kept.txt", "k");
        File lost = write("Download/lost.txt", "l");
        HiddenFileManager files = new HiddenFileManager(app);
        files.hideFile(fileModel(kept), -1);
        files.hideFile(fileModel(lost), -1);
        for (HideFile row : files.getFilesByGroup(-1)) {
            // Deletes only the hidden copy of lost.txt, leaving its database row pointing at
            // nothing.
            if (row.getOldPathUrl().equals(lost.getPath())) new File(row.getNewPathUrl()).delete();
        }
        // A new file at the lost row's old path, with other content, to show the clean-up does not
        // touch the old location.
        File newer = write("Download/lost.txt", "a new file of the user");

        // Opening the file box runs the clean-up, which drops the row whose hidden file is gone
        // and leaves kept.txt's row alone.
        Robolectric.buildActivity(FileHideActivity.class).setup();
        waitFor(() -> files.countFiles() == 1);
        assertEquals(kept.getPath(), files.getFilesByGroup(-1).get(0).getOldPathUrl());
        // A short pause gives any further background work time to act before the check that the
        // user's new file is unchanged.
        Thread.sleep(100);
        assertEquals("a new file of the user", read(newer));
    }
}
