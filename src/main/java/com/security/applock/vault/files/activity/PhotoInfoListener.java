/*
 * Forwards a click to the photo screen's showInfo, with no state of its own beyond that screen
 * reference.
 */
package com.security.applock.vault.files.activity;

import android.view.View;

class PhotoInfoListener implements View.OnClickListener
{

    final PhotoPreViewActivity activity;


    PhotoInfoListener(PhotoPreViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.showInfo();
    }
}
