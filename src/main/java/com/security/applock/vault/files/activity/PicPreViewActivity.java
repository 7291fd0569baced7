/*
 * Lists images that can be hidden into the current group as a grid, and hides the chosen ones.
 * initLayout sets the layout and measures how many columns fit, and loadData hands that count to
 * the adapter, so the measurement has to happen before the adapter is built. The select-all check
 * box drives the adapter, and hideSelected moves each selected image into the group. The adapter
 * is released when the screen is destroyed.
 */
package com.security.applock.vault.files.activity;

import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.gc.materialdesign.views.CheckBox;
import com.security.applock.vault.R;
import com.security.applock.vault.files.adapter.ImagePreviewAdapter;
import com.security.applock.vault.files.entity.ImageItem;
import com.security.applock.vault.files.widget.BGridView;
import com.security.applock.vault.model.ImageModel;
import com.security.applock.vault.service.AppListLoader;

import java.util.List;

public class PicPreViewActivity extends BasePreViewActivity {
    ImagePreviewAdapter imageAdapter;
    private AppListLoader imageLoader;
    private int columnCount;

    private void computeColumnCount() {
        BGridView imagesView = (BGridView) findViewById(R.id.hide_view_list);
        // Asks the grid how many columns fit the window; columnCount stays zero if this has not
        // run before loadData.
        columnCount = imagesView.computeColumns(getWindowManager(), 4, 4);
    }

    @Override
    void loadData() {
        imageLoader = new AppListLoader(this);
        AdapterView<ListAdapter> imagesView = (AdapterView<ListAdapter>) findViewById(R.id.hide_view_list);
        imageAdapter = new ImagePreviewAdapter(this, this, null, columnCount);
        imagesView.setAdapter(imageAdapter);
        // The adapter is created empty and filled here, after it has been attached to the grid.
        imageAdapter.setItems(ImageItem.fromModels((List<ImageModel>) imageLoader.getList()));
    }

    @Override
    void initLayout() {
        setContentView(R.layout.activity_file_preview_group);
        computeColumnCount();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText(R.string.pic_preview_title_add);
        CheckBox checkBox = (CheckBox) findViewById(R.id.item_file_checkbox_all);
        checkBox.setOncheckListener(new PicCheckListener(this));
    }

    @Override
    void hideSelected() {
        List<ImageItem> selectedItems = (List<ImageItem>) (List) imageAdapter.getSelectedItems();
        for (ImageItem fileItem : selectedItems) {
            // groupId is narrowed to int for each call, so a value outside int range would wrap.
            imageLoader.hideImage(fileItem, (int) groupId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageAdapter.release();
    }
}
