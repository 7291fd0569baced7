/*
 * Shows the hidden pictures of one folder full screen in a pager. onCreate loads that folder's
 * pictures from AppListLoader using the beyondGroupId extra, wraps them for the pager and opens at
 * the position extra. Every action works on currentImage, the picture under the pager's current
 * item: unhide restores it and drops it on success, delete asks for confirmation first, and info
 * shows its old path, size and move date. removeImage rebuilds the list without the picture and
 * closes the screen when it was the last one.
 */
package com.security.applock.vault.files.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.View;

import com.gc.materialdesign.widgets.Dialog;
import com.security.applock.vault.R;
import com.security.applock.vault.files.entity.HideImageExt;
import com.security.applock.vault.service.AppListLoader;
import com.security.applock.vault.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The hidden pictures of a folder full screen, from the one at the "position" extra; a tap shows or
 * hides the bottom bar, whose buttons unhide, delete or describe the picture shown.
 */
public class PhotoPreViewActivity extends BaseActivity {
    View bottomBar;
    private ViewPager pager;
    private PhotoPagerAdapter pagerAdapter;
    private AppListLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        bottomBar = findViewById(R.id.photo_bottom_bar);
        findViewById(R.id.photo_unhide).setOnClickListener(new PhotoActionListener(this));
        findViewById(R.id.photo_info).setOnClickListener(new PhotoInfoListener(this));
        imageLoader = new AppListLoader(this);
        pagerAdapter = new PhotoPagerAdapter(this, HideImageExt.fromHideImages(
                imageLoader.getImagesByGroup(getIntent().getIntExtra("beyondGroupId", -1))));
        pager = (ViewPager) findViewById(R.id.photo_pager);
        pager.setAdapter(pagerAdapter);
        // The position extra counts pictures only; ImageOpenListener subtracts the folder cells
        // before sending it.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    private HideImageExt currentImage() {
        // Reads the pager's list on every call, so after a removal it names the picture now on
        // show.
        return pagerAdapter.getImages().get(pager.getCurrentItem());
    }

    /**
     * Takes the picture out of the pager; closes when none is left.
     */
    private void removeImage(HideImageExt image) {
        // Works on a copy and passes it back through setImages rather than changing the list that
        // getImages returned.
        List<HideImageExt> images = new ArrayList<>(pagerAdapter.getImages());
        // List.remove(Object) drops the first element equal to image; image came from this same
        // list, so a match exists.
        images.remove(image);
        // Example: with one picture left, removing it finishes the screen instead of handing an
        // empty list to the pager.
        if (images.isEmpty()) {
            finish();
        } else {
            pagerAdapter.setImages(images);
        }
    }

    /**
     * Unhides the picture shown.
     */
    void unhideImage() {
        HideImageExt image = currentImage();
        // The picture leaves the pager only when the restore reports success; otherwise it stays
        // on show.
        if (imageLoader.restoreImage(image)) {
            removeImage(image);
        }
    }

    void showInfo() {
        HideImageExt image = currentImage();
        // The message is filled with the old path, the size formatted for this context, and the
        // move date in the device's date format.
        Dialog dialog = new Dialog(this, image.getDisplayName(), getString(R.string.photo_info_message,
                image.getOldPathUrl(), Formatter.formatFileSize(this, image.getSize()),
                DateFormat.getDateFormat(this).format(image.getMoveDate())));
        dialog.setOnAcceptButtonClickListener(new PhotoDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.photo_delete) {
            // Captured before the dialog opens, so confirming deletes the picture that was on show
            // when delete was tapped, even if the pager has moved since.
            final HideImageExt image = currentImage();
            Dialog dialog = new Dialog(this, getString(R.string.file_delete_title),
                    getString(R.string.photo_delete_message));
            dialog.addCancelButton(getString(R.string.file_cancel));
            dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On confirm the picture is deleted and then taken out of the pager, which
                    // closes the screen if no pictures remain.
                    imageLoader.deleteImage(image);
                    removeImage(image);
                }
            });
            dialog.setOnCancelButtonClickListener(new PhotoCancelListener(this, dialog));
            dialog.show();
        }
    }
}
