/*
 * Shared set-up for the vault tests. Before each test it marks external storage mounted, keeps the
 * app and the storage root, and registers FakeMediaStore as the media provider. Helpers write
 * files under storage, build FileModels, bind list rows, poll until background work finishes and
 * click dialog buttons by their text.
 */
package com.security.applock.vault.files.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.security.applock.vault.R;
import com.security.applock.vault.model.FileModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Files in the test's external storage, the test's MediaStore, and waits for the vault's threads.
 */
public abstract class VaultTestBase {
    /**
     * Set afresh by setUpStorage before each test.
     */
    Application app;
    FakeMediaStore media;
    File storage;

    @Before
    public void setUpStorage() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        storage = Environment.getExternalStorageDirectory();
        // Registered under the authority "media", so the app's MediaStore URIs resolve to this
        // fake.
        media = Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    /**
     * Paths are relative to the storage root; missing parent folders are created and an existing
     * file is overwritten.
     */
    File write(String path, String text) throws IOException {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return file;
    }

    /**
     * Only the type, name and path are set, which is all the managers' hideFile calls here need.
     */
    static FileModel fileModel(File file) {
        FileModel model = new FileModel();
        model.setFileType(FileModel.FILE_FILE);
        model.setName(file.getName());
        model.setPath(file.getPath());
        return model;
    }

    /** A row of a box's list, bound as the list binds it. */
    static View row(BaseHideActivity box, int position) {
        AdapterView<?> list = (AdapterView<?>) box.findViewById(R.id.hide_view_list);
        // A fresh parent and a null convertView give a row bound by the adapter, with its click
        // handlers attached.
        return list.getAdapter().getView(position, null, new FrameLayout(box));
    }

    /** Runs the main looper until the condition holds (the vault moves files on its own threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Fails the test after five seconds; each pass runs queued main-thread tasks so completion
        // callbacks can run, then sleeps 10 ms to let the background threads progress.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Clicks the button showing this text under root (a dialog's buttons have no ids). */
    static boolean clickText(View root, String text) {
        // Searches depth first, stops at the first button whose text matches, and returns what
        // performClick returned.
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
