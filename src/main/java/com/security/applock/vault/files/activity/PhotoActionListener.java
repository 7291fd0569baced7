package com.security.applock.vault.files.activity;

import android.view.View;

/**
 * Forwards a click to the photo screen's unhideImage.
 */
class PhotoActionListener implements View.OnClickListener
{

    final PhotoPreViewActivity activity;


    PhotoActionListener(PhotoPreViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.unhideImage();
    }
}
