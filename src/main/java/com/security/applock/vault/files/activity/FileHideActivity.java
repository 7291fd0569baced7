/*
 * Shows the vault's hidden files by folder. loadGroup fetches a folder's subfolders and hidden
 * files from the two managers, hands them to the adapter together with the folder id, and then
 * passes them to bindData. A folder tap reloads the list with that folder's id, or with -1 when
 * the clicked object is null. openPicker starts the file picker with the adapter's position as the
 * target folder, and the delete and unhide actions walk the adapter's selected items through
 * HiddenFileManager.
 */
package com.security.applock.vault.files.activity;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.security.applock.vault.R;
import com.security.applock.vault.data.GroupFile;
import com.security.applock.vault.data.HideFile;
import com.security.applock.vault.files.adapter.AdapterListener;
import com.security.applock.vault.files.adapter.FileAdapter;
import com.security.applock.vault.files.entity.HideFileItem;
import com.security.applock.vault.service.GroupFileManager;
import com.security.applock.vault.service.HiddenFileManager;

import java.util.List;

/**
 * Shows hidden files by folder and acts on the selected ones.
 */
public class FileHideActivity extends BaseHideActivity implements AdapterListener {
    /**
     * Both managers are created in initAdapters, and loadGroup reads both, so they must exist
     * before the first load.
     */
    protected GroupFileManager groupManager;
    protected HiddenFileManager fileManager;

    @Override
    protected void setupTitles() {
        super.setupTitles();
        setTitles(R.string.file_hide_title, R.string.file_hide_title_edit);
        addTextView.setText(R.string.file_hide_txt_add_file);
    }

    @Override
    protected void loadGroup(int groupId) {
        List<GroupFile> groups = groupManager.getGroupFiles(groupId);
        List<HideFile> files = fileManager.getFilesByGroup(groupId);

        adapter.setData(groups, files, groupId);
        bindData(groups, files);
    }

    @Override
    public void onItemClicked(Object clickedObject) {
        GroupFile group = (GroupFile) clickedObject;
        // A null group stands for the top folder, id -1, which is the same value the pickers use
        // for it.
        loadGroup(group != null ? group.getId().intValue() : -1);
    }

    @Override
    void initAdapters() {
        AdapterView<ListAdapter> listView = (AdapterView<ListAdapter>) findViewById(R.id.hide_view_list);
        groupManager = new GroupFileManager(this);
        fileManager = new HiddenFileManager(this);

        // The activity is both the context and the AdapterListener that receives folder taps and
        // checks.
        adapter = new FileAdapter(this, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void openPicker() {
        // The adapter's position is sent as beyondGroupId, which the picker reads back as the
        // folder that newly hidden files go into.
        startActivity(new Intent(this, FilePreViewActivity.class).putExtra("beyondGroupId", adapter.getPosition()));
    }

    /**
     * Deletes each hidden file where it lies, leaving any file at the old path alone; restoreFile
     * then drops the row, with nothing left to move back.
     */
    @Override
    protected void deleteSelected() {
        // The raw cast relies on this adapter's selected items being HideFileItem rows; any other
        // type throws ClassCastException in the loop.
        for (HideFileItem fileItem : (List<HideFileItem>) (List) adapter.getSelectedItems()) {
            // restoreFile runs only when the delete reports success, so a file that could not be
            // deleted keeps its row.
            if (fileManager.deleteFile(fileItem.getNewPathUrl())) {
                fileManager.restoreFile(fileItem);
            }
        }
    }

    @Override
    protected void unhideSelected() {
        for (HideFileItem fileItem : (List<HideFileItem>) (List) adapter.getSelectedItems()) {
            fileManager.restoreFile(fileItem);
        }
    }
}
