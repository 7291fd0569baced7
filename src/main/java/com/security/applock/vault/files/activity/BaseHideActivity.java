/*
 * Template for a vault box screen. Subclasses supply loadGroup, initAdapters, openPicker,
 * deleteSelected and unhideSelected, and call setTitles from their setupTitles. onCreate runs
 * setupTitles, wires the select-all box and the unhide button, calls initAdapters and then
 * showMode, so the adapter and both title ids must be set by then; onResume reloads the shown
 * folder through updateViews. The adapter holds the shown folder and the ticked items, while
 * editMode decides what the title, count, select-all box, edit bar and add button show.
 */
package com.security.applock.vault.files.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gc.materialdesign.views.CheckBox;
import com.gc.materialdesign.widgets.Dialog;
import com.security.applock.vault.R;
import com.security.applock.vault.files.adapter.AdapterListener;
import com.security.applock.vault.files.adapter.FileListAdapter;
import com.security.applock.vault.files.adapter.Selectable;
import com.security.applock.vault.ui.BaseActivity;

import java.util.List;

/**
 * A vault box: the folders and hidden items of one folder (the top one, -1, first). A long press
 * or the edit button enters select mode, where the items can be ticked and then unhidden or
 * deleted; the add button opens the picker of device items to hide.
 */
public abstract class BaseHideActivity extends BaseActivity implements AdapterListener {
    protected FileListAdapter adapter;
    protected TextView addTextView;
    protected int previewTitleRes;

    private TextView titleView;
    private TextView countView;
    private CheckBox selectAllBox;
    private int normalTitleRes;
    private int editTitleRes;
    /**
     * True while items can be ticked; besides the adapter, this is the only state showMode reads.
     */
    private boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_hide);
        // Must run before showMode, which reads titleView and the title ids that setupTitles sets.
        setupTitles();
        selectAllBox = (CheckBox) findViewById(R.id.item_file_checkbox_all);
        selectAllBox.setOncheckListener(new HideCheckListener(this));
        findViewById(R.id.hide_unhide).setOnClickListener(new UnhideClickListener(this));
        // Creates the adapter, which updateViews, the select-all listener and onBackPressed all
        // use.
        initAdapters();
        // Shows normal mode once; the data itself is loaded later, in onResume.
        showMode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up items hidden by the picker while this screen was in
        // the background.
        updateViews();
    }

    protected void setupTitles() {
        titleView = (TextView) findViewById(R.id.hide_title);
        countView = (TextView) findViewById(R.id.hide_count);
        addTextView = (TextView) findViewById(R.id.hide_add);
    }

    /**
     * Only stores the ids; the title changes at the next showMode.
     */
    protected void setTitles(int normalTitleRes, int editTitleRes) {
        this.normalTitleRes = normalTitleRes;
        this.editTitleRes = editTitleRes;
    }

    /**
     * Loads the folders and items of the given folder into the adapter.
     */
    protected abstract void loadGroup(int groupId);

    abstract void initAdapters();

    /**
     * Opens the picker that adds device items to the current folder.
     */
    public abstract void openPicker();

    /**
     * Deletes the ticked items for good.
     */
    protected abstract void deleteSelected();

    protected abstract void unhideSelected();

    /**
     * Shows the empty view when the folder holds nothing.
     */
    protected void bindData(List<?> groups, List<?> items) {
        findViewById(R.id.hide_empty).setVisibility(groups.isEmpty() && items.isEmpty() ? View.VISIBLE : View.GONE);
        // Refreshes the count and the two buttons; onSelectAllChanged ignores its argument and
        // counts the adapter's ticked items itself.
        onSelectAllChanged(false);
    }

    /**
     * Reloads the current folder.
     */
    void updateViews() {
        // The adapter keeps the shown folder, so this reloads that same folder.
        loadGroup(adapter.getPosition());
    }

    void setEditMode(boolean edit) {
        editMode = edit;
        adapter.setSelectMode(edit);
        // Unticks the select-all box on every switch, so entering select mode again starts with
        // the box clear.
        selectAllBox.setChecked(false);
        showMode();
    }

    private void showMode() {
        // e.g. editMode true shows editTitleRes along with the select-all box, the count and the
        // edit bar, and hides the add button; false reverses all of these.
        titleView.setText(editMode ? editTitleRes : normalTitleRes);
        int edit = editMode ? View.VISIBLE : View.GONE;
        selectAllBox.setVisibility(edit);
        countView.setVisibility(edit);
        findViewById(R.id.hide_edit_bar).setVisibility(edit);
        addTextView.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    void selectAll(boolean selected) {
        adapter.selectAll(selected);
    }

    void onHideTimeout() {
        updateViews();
    }

    /**
     * Shows how many items are ticked.
     */
    @Override
    public void onSelectAllChanged(boolean selected) {
        // Outside select mode the count is always 0, so both buttons are disabled; e.g. three
        // ticked items in select mode show 3 and enable both.
        int count = editMode ? adapter.getSelectedItems().size() : 0;
        countView.setText(getString(R.string.file_hide_selected, count));
        findViewById(R.id.hide_unhide).setEnabled(count > 0);
        findViewById(R.id.hide_delete).setEnabled(count > 0);
    }

    /**
     * A long press: select mode, with the pressed item ticked.
     */
    @Override
    public void onItemChecked(Selectable item) {
        // setEditMode comes first because it unticks the select-all box and shows the count; then
        // the pressed item is ticked and the count is refreshed.
        setEditMode(true);
        adapter.selectItem(item);
        onSelectAllChanged(true);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.hide_back:
                onBackPressed();
                break;
            case R.id.hide_edit:
                setEditMode(!editMode);
                break;
            case R.id.hide_add:
                openPicker();
                break;
            case R.id.hide_delete:
                // Deletion waits for confirmation: HideClickListener handles the accept button and
                // CancelClickListener handles cancel.
                Dialog dialog = new Dialog(this, getString(R.string.file_delete_title),
                        getString(R.string.file_delete_message));
                dialog.addCancelButton(getString(R.string.file_cancel));
                dialog.setOnAcceptButtonClickListener(new HideClickListener(this));
                dialog.setOnCancelButtonClickListener(new CancelClickListener(this, dialog));
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Leaves select mode first, then goes back to the top folder, then closes.
     */
    @Override
    public void onBackPressed() {
        if (editMode) {
            setEditMode(false);
        } else if (!adapter.hasNoPosition()) {
            // loadGroup(-1) must leave the adapter with no position, or the next back press lands
            // here again instead of closing.
            loadGroup(-1);
        } else {
            super.onBackPressed();
        }
    }
}
