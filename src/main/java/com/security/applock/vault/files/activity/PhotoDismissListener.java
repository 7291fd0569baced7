/*
 * Dismisses the dialog it was built with when its view is clicked, and changes no other state of
 * the photo screen it holds.
 */
package com.security.applock.vault.files.activity;

import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

class PhotoDismissListener implements View.OnClickListener
{

    final PhotoPreViewActivity activity;
    final Dialog dialog;


    PhotoDismissListener(PhotoPreViewActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
