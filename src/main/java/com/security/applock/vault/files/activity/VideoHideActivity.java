/*
 * Shows the hidden videos of one group alongside its sub-groups, and lets the user restore or
 * delete the selected videos. initAdapters must run before any loading, because it creates both
 * loaders and the adapter that loadGroup fills. Clicking a group reloads the screen with that
 * group's content. openPicker passes the adapter's current position to the add-videos screen.
 */
package com.security.applock.vault.files.activity;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.security.applock.vault.R;
import com.security.applock.vault.data.GroupVideo;
import com.security.applock.vault.data.HideVideo;
import com.security.applock.vault.files.adapter.AdapterListener;
import com.security.applock.vault.files.adapter.VideoGroupAdapter;
import com.security.applock.vault.files.entity.HideVideoItem;
import com.security.applock.vault.service.HiddenVideoService;
import com.security.applock.vault.service.VideoGroupLoader;

import java.util.List;

/**
 * Shows hidden videos by group and acts on the selected ones.
 * Clicking a group loads its sub-groups and videos.
 * Opens {@link com.security.applock.vault.files.activity.VideoPreViewActivity} to add new videos.
 */
public class VideoHideActivity extends BaseHideActivity implements AdapterListener {


    protected VideoGroupLoader groupLoader;
    protected HiddenVideoService videoLoader;


    @Override
    protected void setupTitles() {
        super.setupTitles();
        setTitles(R.string.video_preview_title, R.string.video_preview_title_edit);
        addTextView.setText(R.string.file_hide_txt_add_video);
        previewTitleRes = R.string.video_preview;
    }


    @Override
    protected void loadGroup(int groupId) {
        // Sub-groups and videos are fetched for the same id, so the adapter and bindData are given
        // matching contents for one group.
        List<GroupVideo> groups = groupLoader.getSubGroups(groupId);
        List<HideVideo> videos = videoLoader.getVideosByGroupId(groupId);

        adapter.setData(groups, videos, groupId);
        bindData(groups, videos);
    }

    @Override
    public void onItemClicked(Object clickedObject) {
        GroupVideo group = (GroupVideo) clickedObject;
        // A null group maps to id -1, so loadGroup is asked for that id instead of failing on the
        // null reference.
        loadGroup(group != null ? group.getId().intValue() : -1);
    }

    @Override
    void initAdapters() {
        AdapterView<ListAdapter> listView = (AdapterView<ListAdapter>) findViewById(R.id.hide_view_list);
        groupLoader = new VideoGroupLoader(this);
        videoLoader = new HiddenVideoService(this);

        adapter = new VideoGroupAdapter(this, this);
        listView.setAdapter(adapter);
    }


    @Override
    public void openPicker() {
        Intent intent = new Intent(this, VideoPreViewActivity.class);
        intent.putExtra("beyondGroupId", adapter.getPosition());

        startActivity(intent);
    }


    @Override
    protected void deleteSelected() {
        // The raw List cast treats the selected items as HideVideoItem without any check; an item
        // of another type would fail with ClassCastException only inside the loop.
        List<HideVideoItem> renderItems = (List<HideVideoItem>) (List) adapter.getSelectedItems();

        for (HideVideoItem videoItem : renderItems) {
            videoLoader.deleteHiddenFile(videoItem);
        }
    }

    @Override
    protected void unhideSelected() {
        // Each selected video is restored one at a time; setting edit mode and refreshing the
        // views is left to the caller.
        List<HideVideoItem> renderItems = (List<HideVideoItem>) (List) adapter.getSelectedItems();

        for (HideVideoItem videoItem : renderItems) {
            videoLoader.restoreVideo(videoItem);
        }
    }
}
