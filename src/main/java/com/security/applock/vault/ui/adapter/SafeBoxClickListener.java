/*
 * Opens the hidden-content screen for a safe box when its row is tapped: id 1 opens pictures, 2
 * videos, 3 audio and 4 files. Any other id does nothing. The activity is started from the
 * adapter's context.
 */
package com.security.applock.vault.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.security.applock.vault.files.activity.AudioHideActivity;
import com.security.applock.vault.files.activity.FileHideActivity;
import com.security.applock.vault.files.activity.PicHideActivity;
import com.security.applock.vault.files.activity.VideoHideActivity;
import com.security.applock.vault.model.SafeBoxMgr.SafeBox;

class SafeBoxClickListener implements View.OnClickListener {

	final SafeBoxAdapter owner;
	private SafeBox box;

	public SafeBoxClickListener(SafeBoxAdapter adapter, SafeBox box) {
		owner = adapter;
		this.box = box;
	}

	@Override
	public void onClick(View v) {

		switch (box.getId()) {
		case 1:
			owner.context.startActivity(new Intent(owner.context,
					PicHideActivity.class));
			break;
		case 2:
			owner.context.startActivity(new Intent(owner.context,
					VideoHideActivity.class));
			break;
		case 3:
			owner.context.startActivity(new Intent(owner.context,
					AudioHideActivity.class));
			break;
		case 4:
			owner.context.startActivity(new Intent(owner.context,
					FileHideActivity.class));
			break;
		default:
			break;
		}

	}
}
