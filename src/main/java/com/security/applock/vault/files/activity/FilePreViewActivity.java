/*
 * Lets the user walk external storage one folder at a time and pick files to hide. loadData builds
 * the manager and the adapter, then opens the storage root. showFolder lists a folder, drops the
 * dot-named entries, gives the rest to the adapter and turns the hide button off. Tapping a folder
 * opens it through onFileSelected, back climbs to the parent folder until the root is reached, and
 * hideSelected hands each ticked item to HiddenFileManager with the target folder id.
 */
package com.security.applock.vault.files.activity;

import android.os.Environment;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.gc.materialdesign.views.CheckBox;
import com.security.applock.vault.R;
import com.security.applock.vault.ads.StorageUtil;
import com.security.applock.vault.files.adapter.HideFileAdapter;
import com.security.applock.vault.files.adapter.HideFileListener;
import com.security.applock.vault.files.entity.FileItem;
import com.security.applock.vault.model.FileModel;
import com.security.applock.vault.service.HiddenFileManager;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Browses the folders of external storage for files to add to the current folder of the vault.
 * Back goes up one folder until the top.
 */
public class FilePreViewActivity extends BasePreViewActivity implements HideFileListener {
    private HiddenFileManager fileManager;
    HideFileAdapter fileAdapter;
    /**
     * Where browsing starts and where back stops; it is compared with equals against folder.
     */
    private File root;
    /**
     * The folder on show. onBackPressed reads it, which works because loadData has already shown
     * the root during onCreate.
     */
    private File folder;

    @Override
    void loadData() {
        fileManager = new HiddenFileManager(this);
        AdapterView<ListAdapter> filesView = (AdapterView<ListAdapter>) findViewById(R.id.hide_view_list);
        // The adapter starts with no list; showFolder supplies the items for each folder.
        fileAdapter = new HideFileAdapter(this, this, null);
        filesView.setAdapter(fileAdapter);

        root = Environment.getExternalStorageDirectory();
        showFolder(root);
    }

    private void showFolder(File dir) {
        folder = dir;
        List<FileItem> items = FileItem.fromModels(fileManager.listFiles(dir.getPath()));
        // Dot names are hidden ones, the vault's own folder among them, as in the media lists.
        for (Iterator<FileItem> it = items.iterator(); it.hasNext(); ) {
            if (StorageUtil.isHiddenName(it.next().getName())) it.remove();
        }
        fileAdapter.setItems(items);
        // A fresh listing has nothing ticked, so the hide button is turned off again.
        onSelectAllChanged(false);
    }

    @Override
    public void onFileSelected(FileModel fileModel) {
        showFolder(new File(fileModel.getPath()));
    }

    @Override
    public void onBackPressed() {
        // Example: from root/Music/Rock, back shows root/Music, a second back shows root, and a
        // third back leaves the picker through the base handler.
        if (folder.equals(root)) {
            super.onBackPressed();
        } else {
            showFolder(folder.getParentFile());
        }
    }

    @Override
    void initLayout() {
        setContentView(R.layout.activity_file_preview);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText(R.string.file_preview_title_add);
        CheckBox checkBox = (CheckBox) findViewById(R.id.item_file_checkbox_all);
        checkBox.setOncheckListener(new FileCheckListener(this));
    }

    @Override
    void hideSelected() {
        for (FileItem fileItem : (List<FileItem>) (List) fileAdapter.getSelectedItems()) {
            // Runs on the worker thread started by the base class; the long id is narrowed back to
            // the int it was read as.
            fileManager.hideFile(fileItem, (int) groupId);
        }
    }
}
