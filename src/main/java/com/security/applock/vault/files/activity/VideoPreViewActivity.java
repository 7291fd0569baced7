/*
 * loadData creates the video service and adapter, then fills the list from that service's video
 * models. hideSelected later hides each checked item into the current group through the same
 * service, so loadData must have run first. The select-all check box forwards its state to the
 * adapter.
 */
package com.security.applock.vault.files.activity;

import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.gc.materialdesign.views.CheckBox;
import com.security.applock.vault.R;
import com.security.applock.vault.files.adapter.VideoPreviewAdapter;
import com.security.applock.vault.files.entity.VideoItem;
import com.security.applock.vault.model.VideoModel;
import com.security.applock.vault.service.HiddenVideoService;

import java.util.List;

/**
 * Lists videos that can be added to the current group.
 */
public class VideoPreViewActivity extends BasePreViewActivity {

    private HiddenVideoService videoLoader;
    VideoPreviewAdapter videoAdapter;

    @Override
    void loadData() {
        videoLoader = new HiddenVideoService(this);
        AdapterView<ListAdapter> videosView = (AdapterView<ListAdapter>) findViewById(R.id.hide_view_list);
        // The adapter starts with no items; setItems below supplies them once the list view holds
        // the adapter.
        videoAdapter = new VideoPreviewAdapter(this, this, null);
        videosView.setAdapter(videoAdapter);

        videoAdapter.setItems(VideoItem.fromModels((List<VideoModel>) videoLoader.getList()));
    }

    @Override
    void initLayout() {
        setContentView(R.layout.activity_file_preview);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText(R.string.video_preview_title_add);
        CheckBox checkBox = (CheckBox) findViewById(R.id.item_file_checkbox_all);
        checkBox.setOncheckListener(new VideoCheckListener(this));
    }

    @Override
    void hideSelected() {
        List<VideoItem> selectedItems = (List<VideoItem>) (List) videoAdapter.getSelectedItems();
        for (VideoItem videoItem : selectedItems) {
            // groupId is narrowed to int for each call, so a value outside int range would wrap.
            videoLoader.hideVideo(videoItem, (int) groupId);
        }
    }
}
