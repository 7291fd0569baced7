/*
 * Drives the hidden-file box through Robolectric. It covers the box count on the main list, the
 * empty view, folder navigation, select mode and confirmed deletion. Files are hidden through
 * HiddenFileManager before the activity opens, using the app, write, fileModel, row and clickText
 * members inherited from VaultTestBase. Each check then reads the activity's adapter and views.
 */
package com.security.applock.vault.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.security.applock.vault.PathUtils;
import com.security.applock.vault.R;
import com.security.applock.vault.data.GroupFile;
import com.security.applock.vault.data.GroupFileDao.DaoMaster;
import com.security.applock.vault.service.HiddenFileManager;
import com.security.applock.vault.ui.adapter.SafeBoxAdapter;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The vault's boxes: their counts, browsing the file box, select mode and deleting for good.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultBoxTest extends VaultTestBase {

    /**
     * A new activity is built each time, so it lists whatever was hidden before the call.
     */
    private FileHideActivity openFileBox() {
        return Robolectric.buildActivity(FileHideActivity.class).setup().get();
    }

    private static String count(FileHideActivity activity) {
        return ((TextView) activity.findViewById(R.id.hide_count)).getText().toString();
    }

    @Test
    public void boxCountFollowsHiddenFilesAndItsRowOpensTheBox() throws Exception {
        FileHideActivity context = openFileBox();
        SafeBoxAdapter boxes = new SafeBoxAdapter(context);
        // Position 3 of the box adapter is the file box, whose detail line shows the hidden file
        // count.
        View fileBox = boxes.getView(3, null, new FrameLayout(context));
        assertEquals(app.getString(R.string.main_box_file_detail, 0),
                ((TextView) fileBox.findViewById(R.id.tv_detail)).getText().toString());

        new HiddenFileManager(app).hideFile(fileModel(write("Download/a.txt", "a")), -1);
        // The earlier row is passed back as the recycled view, so the count must refresh in a
        // reused view and not only in a new one.
        fileBox = boxes.getView(3, fileBox, new FrameLayout(context));
        assertEquals(app.getString(R.string.main_box_file_detail, 1),
                ((TextView) fileBox.findViewById(R.id.tv_detail)).getText().toString());

        // Tapping the row starts the file box activity.
        fileBox.findViewById(R.id.layout_item).performClick();
        assertEquals(FileHideActivity.class.getName(),
                shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fileBoxListsHiddenFilesOrShowsItsEmptyView() throws Exception {
        FileHideActivity empty = openFileBox();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.hide_empty).getVisibility());

        new HiddenFileManager(app).hideFile(fileModel(write("Download/a.txt", "a")), -1);
        FileHideActivity box = openFileBox();
        assertEquals(View.GONE, box.findViewById(R.id.hide_empty).getVisibility());
        assertEquals(1, box.adapter.getCount());
        assertEquals("a.txt", name(row(box, 0)));
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.pre_preView_txt)).getText().toString();
    }

    @Test
    public void aFolderRowOpensTheFolderAndBackGoesUpThenCloses() throws Exception {
        // Inserts a folder named "Work" under parent -1 straight into the group database and keeps
        // its row id for hiding a file inside it.
        long folder = new DaoMaster(new DaoMaster.DevOpenHelper(app, PathUtils.getDbPath(app, "groupfile"), null)
                .getWritableDatabase()).newSession().getGroupFileDao().insert(new GroupFile(null, -1, "Work"));
        HiddenFileManager files = new HiddenFileManager(app);
        files.hideFile(fileModel(write("Download/top.txt", "t")), -1);
        // This file goes into the folder, so the top level shows the folder and top.txt, but not
        // inner.txt.
        files.hideFile(fileModel(write("Download/inner.txt", "i")), (int) folder);
        FileHideActivity box = openFileBox();
        assertEquals(2, box.adapter.getCount());
        // Folders are listed before files.
        assertEquals("Work", name(row(box, 0)));
        // a file's row reused for the folder keeps none of the file's listeners
        View reused = box.adapter.getView(0, row(box, 1), new FrameLayout(box));
        // The row is attached to a parent before it is long-pressed.
        new FrameLayout(box).addView(reused);
        // A false result means no long-click listener handled the press, so nothing is selected.
        assertFalse(reused.performLongClick());
        assertEquals(0, box.adapter.getSelectedItems().size());

        // Opening the folder swaps the list to its contents, leaving only inner.txt.
        row(box, 0).performClick();
        assertEquals(1, box.adapter.getCount());
        assertEquals("inner.txt", name(row(box, 0)));

        // The first back goes up to the top level, where top.txt is again second after the folder,
        // and the activity stays open.
        box.onBackPressed();
        assertEquals("top.txt", name(row(box, 1)));
        assertFalse(box.isFinishing());
        // At the top level, back closes the box.
        box.onBackPressed();
        assertTrue(box.isFinishing());
    }

    @Test
    public void longPressTicksTheItemAndSelectAllTicksEveryOne() throws Exception {
        HiddenFileManager files = new HiddenFileManager(app);
        files.hideFile(fileModel(write("Download/a.txt", "a")), -1);
        files.hideFile(fileModel(write("Download/b.txt", "b")), -1);
        FileHideActivity box = openFileBox();

        // A long press returns true, opens the edit bar and selects that one row.
        assertTrue(row(box, 1).performLongClick());
        assertEquals(View.VISIBLE, box.findViewById(R.id.hide_edit_bar).getVisibility());
        assertEquals(app.getString(R.string.file_hide_selected, 1), count(box));
        assertEquals(1, box.adapter.getSelectedItems().size());

        // The select-all box toggles: the first tap ticks both files and the second clears them,
        // which brings the count back to 0.
        box.findViewById(R.id.item_file_checkbox_all).performClick();
        assertEquals(app.getString(R.string.file_hide_selected, 2), count(box));
        box.findViewById(R.id.item_file_checkbox_all).performClick();
        assertEquals(app.getString(R.string.file_hide_selected, 0), count(box));

        // In select mode a tap ticks instead of opening the file.
        row(box, 0).performClick();
        assertEquals(app.getString(R.string.file_hide_selected, 1), count(box));
        assertTrue(shadowOf(box).getNextStartedActivity() == null);

        // Back leaves select mode first and hides the edit bar instead of closing the activity.
        box.onBackPressed();
        assertEquals(View.GONE, box.findViewById(R.id.hide_edit_bar).getVisibility());
        assertFalse(box.isFinishing());
    }

    @Test
    public void deleteAfterConfirmingRemovesTheFilesAndTheirRows() throws Exception {
        File source = write("Download/a.txt", "a");
        HiddenFileManager files = new HiddenFileManager(app);
        files.hideFile(fileModel(source), -1);
        // The hidden copy's path, taken before the delete, so the test can check afterwards that
        // it is gone.
        String hidden = files.getFilesByGroup(-1).get(0).getNewPathUrl();
        // The user has since put a new file where an other hidden one came from: it stays.
        files.hideFile(fileModel(write("Download/b.txt", "b")), -1);
        // Writes new content at b.txt's original path after it was hidden; the delete must leave
        // this newer file alone.
        File newer = write("Download/b.txt", "new b");
        FileHideActivity box = openFileBox();

        // Edit mode is entered through the edit button this time, not by a long press.
        box.findViewById(R.id.hide_edit).performClick();
        box.findViewById(R.id.item_file_checkbox_all).performClick();
        box.findViewById(R.id.hide_delete).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Deletion only happens after the dialog's OK button is tapped.
        assertTrue(clickText(dialog.getWindow().getDecorView(), app.getString(android.R.string.ok)));

        // Both records and the hidden copy of a.txt are gone.
        assertEquals(0, files.countFiles());
        assertFalse(new File(hidden).exists());
        // The file at a.txt's original path has been removed as well.
        assertFalse(source.exists());
        // The newer file at b.txt's path keeps its content, so deletion does not touch a file that
        // replaced the original.
        assertEquals("new b", new String(java.nio.file.Files.readAllBytes(newer.toPath()), "UTF-8"));
        // With no files left, the empty view shows again.
        assertEquals(View.VISIBLE, box.findViewById(R.id.hide_empty).getVisibility());
    }
}
