/*
 * Shows the vault's hidden pictures by folder in a grid. loadGroup fetches a folder's subfolders
 * and pictures from AppListLoader and passes them to the adapter and to bindData. A folder tap
 * reloads the grid with that folder's id, or with -1 for none. initAdapters sizes the cells from
 * the column count, openPicker starts the picture picker for the folder on show, and delete and
 * unhide pass each selected picture to the loader.
 */
package com.security.applock.vault.files.activity;

import android.content.Intent;

import com.security.applock.vault.R;
import com.security.applock.vault.data.GroupImage;
import com.security.applock.vault.data.HideImage;
import com.security.applock.vault.files.adapter.AdapterListener;
import com.security.applock.vault.files.adapter.HideImageAdapter;
import com.security.applock.vault.files.entity.HideImageExt;
import com.security.applock.vault.files.widget.BGridView;
import com.security.applock.vault.service.AppListLoader;

import java.util.List;

/**
 * Shows hidden pictures by folder in a grid and acts on the selected ones; a tap on a picture
 * opens it full screen.
 */
public class PicHideActivity extends BaseHideActivity implements AdapterListener {
    protected AppListLoader imageLoader;

    @Override
    protected void setupTitles() {
        super.setupTitles();
        setTitles(R.string.pic_hide_title, R.string.pic_hide_title_edit);
        addTextView.setText(R.string.file_hide_txt_add_pic);
    }

    @Override
    protected void loadGroup(int groupId) {
        List<GroupImage> groups = imageLoader.getSubGroups(groupId);
        List<HideImage> images = imageLoader.getImagesByGroup(groupId);

        adapter.setData(groups, images, groupId);
        bindData(groups, images);
    }

    @Override
    public void onItemClicked(Object clickedObject) {
        GroupImage group = (GroupImage) clickedObject;
        loadGroup(group != null ? group.getId().intValue() : -1);
    }

    @Override
    void initAdapters() {
        BGridView gridView = (BGridView) findViewById(R.id.hide_view_list);
        // The cell width below is the screen width split evenly across these columns; for example,
        // 1080 px over 4 columns gives 270 px cells.
        int columns = gridView.computeColumns(getWindowManager(), 4, 4);
        imageLoader = new AppListLoader(this);

        adapter = new HideImageAdapter(this, this, getResources().getDisplayMetrics().widthPixels / columns);
        gridView.setAdapter(adapter);
    }

    @Override
    public void openPicker() {
        // The folder on show is passed as the target, so the picked pictures are hidden into it.
        startActivity(new Intent(this, PicPreViewActivity.class).putExtra("beyondGroupId", adapter.getPosition()));
    }

    @Override
    protected void deleteSelected() {
        // The raw cast relies on the selected items being HideImageExt cells.
        for (HideImageExt image : (List<HideImageExt>) (List) adapter.getSelectedItems()) {
            imageLoader.deleteImage(image);
        }
    }

    @Override
    protected void unhideSelected() {
        for (HideImageExt image : (List<HideImageExt>) (List) adapter.getSelectedItems()) {
            // Each selected picture goes back through the loader, with one call per item in the
            // order the adapter reports them.
            imageLoader.restoreImage(image);
        }
    }
}
