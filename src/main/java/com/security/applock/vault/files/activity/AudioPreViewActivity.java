/*
 * Picker that lists every audio file HiddenAudioManager returns and hides the ticked ones into the
 * folder groupId, which is a field of BasePreViewActivity. loadData creates the manager and the
 * adapter and fills the list, so hideSelected depends on it having run first.
 */
package com.security.applock.vault.files.activity;

import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.gc.materialdesign.views.CheckBox;
import com.security.applock.vault.R;
import com.security.applock.vault.files.adapter.AudioPreviewAdapter;
import com.security.applock.vault.files.entity.AudioItem;
import com.security.applock.vault.model.AudioModel;
import com.security.applock.vault.service.HiddenAudioManager;

import java.util.List;

/**
 * Lists the device's audio files that can be added to the current folder.
 */
public class AudioPreViewActivity extends BasePreViewActivity {
    private HiddenAudioManager audioLoader;
    AudioPreviewAdapter audioAdapter;

    @Override
    void loadData() {
        audioLoader = new HiddenAudioManager(this);
        AdapterView<ListAdapter> audiosView = (AdapterView<ListAdapter>) findViewById(R.id.hide_view_list);
        audioAdapter = new AudioPreviewAdapter(this, this, null);
        audiosView.setAdapter(audioAdapter);

        // getList's result is cast to List<AudioModel> and turned into AudioItem rows; the list is
        // read once, so files added later appear only after another load.
        audioAdapter.setItems(AudioItem.fromModels((List<AudioModel>) audioLoader.getList()));
    }

    @Override
    void initLayout() {
        setContentView(R.layout.activity_file_preview);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText(R.string.audio_preview_title_add);
        CheckBox checkBox = (CheckBox) findViewById(R.id.item_file_checkbox_all);
        // The select-all box drives the list through AudioCheckListener.
        checkBox.setOncheckListener(new AudioCheckListener(this));
    }

    @Override
    void hideSelected() {
        // The raw List cast requires every ticked item to be an AudioItem; otherwise the loop
        // throws ClassCastException.
        for (AudioItem audioItem : (List<AudioItem>) (List) audioAdapter.getSelectedItems()) {
            // groupId is narrowed to int, the folder type hideAudio takes.
            audioLoader.hideAudio(audioItem, (int) groupId);
        }
    }
}
