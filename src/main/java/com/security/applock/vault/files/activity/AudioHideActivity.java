/*
 * Fills the generic vault box with audio: loadGroup fetches the sub-folders from GroupAudioManager
 * and the hidden files from HiddenAudioManager for one folder id and hands both to the adapter.
 * initAdapters runs in the base onCreate, before onResume first reloads, and creates both
 * managers, so every other method depends on it having run. Tapping a folder opens it, the add
 * button starts AudioPreViewActivity for the shown folder, and delete or unhide act on each ticked
 * item.
 */
package com.security.applock.vault.files.activity;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.security.applock.vault.R;
import com.security.applock.vault.data.GroupAudio;
import com.security.applock.vault.data.HideAudio;
import com.security.applock.vault.files.adapter.AdapterListener;
import com.security.applock.vault.files.adapter.AudioGroupAdapter;
import com.security.applock.vault.files.entity.HideAudioItem;
import com.security.applock.vault.service.GroupAudioManager;
import com.security.applock.vault.service.HiddenAudioManager;

import java.util.List;

/**
 * Shows hidden audio by folder and acts on the selected files.
 */
public class AudioHideActivity extends BaseHideActivity implements AdapterListener {
    protected GroupAudioManager groupManager;
    protected HiddenAudioManager audioManager;

    @Override
    protected void setupTitles() {
        // The base call must come first because it looks up addTextView, which is used two lines
        // below.
        super.setupTitles();
        setTitles(R.string.audio_hide_title, R.string.audio_hide_title_edit);
        addTextView.setText(R.string.file_hide_txt_add_audio);
    }

    @Override
    protected void loadGroup(int groupId) {
        List<GroupAudio> groups = groupManager.getGroupAudios(groupId);
        List<HideAudio> audios = audioManager.getAudiosByGroup(groupId);

        // The folder id goes to the adapter too; updateViews and openPicker later read the shown
        // folder back through adapter.getPosition().
        adapter.setData(groups, audios, groupId);
        // Also toggles the empty view and resets the ticked count after the reload.
        bindData(groups, audios);
    }

    @Override
    public void onItemClicked(Object clickedObject) {
        GroupAudio group = (GroupAudio) clickedObject;
        // A null clicked object loads folder -1, the top level; otherwise the Long id is narrowed
        // to int.
        loadGroup(group != null ? group.getId().intValue() : -1);
    }

    @Override
    void initAdapters() {
        AdapterView<ListAdapter> listView = (AdapterView<ListAdapter>) findViewById(R.id.hide_view_list);
        groupManager = new GroupAudioManager(this);
        audioManager = new HiddenAudioManager(this);

        adapter = new AudioGroupAdapter(this, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void openPicker() {
        // Sends the shown folder's id as the extra beyondGroupId to the picker.
        startActivity(new Intent(this, AudioPreViewActivity.class).putExtra("beyondGroupId", adapter.getPosition()));
    }

    @Override
    protected void deleteSelected() {
        // The cast through raw List reinterprets the adapter's list without converting anything,
        // so every ticked item must be a HideAudioItem or the loop throws ClassCastException. The
        // list is not reloaded here.
        for (HideAudioItem audioItem : (List<HideAudioItem>) (List) adapter.getSelectedItems()) {
            audioManager.deleteAudio(audioItem);
        }
    }

    @Override
    protected void unhideSelected() {
        // Same cast rule as deleteSelected: each ticked item is handed to restoreAudio in turn.
        for (HideAudioItem audioItem : (List<HideAudioItem>) (List) adapter.getSelectedItems()) {
            audioManager.restoreAudio(audioItem);
        }
    }
}
