/*
 * Forwards each download-complete broadcast to the owning AppsLinkActivity, passing along the
 * download id taken from the intent.
 */
package com.security.applock.vault.ui.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadCompleteReceiver extends BroadcastReceiver {
final AppsLinkActivity activity;

DownloadCompleteReceiver(AppsLinkActivity activity) {
  this.activity = activity;
}

@Override
public void onReceive(Context context, Intent intent) {

      // Falls back to 0 when the intent carries no download id.
      long downloadApkId = intent.getLongExtra(
              DownloadManager.EXTRA_DOWNLOAD_ID, 0);
      activity.onDownloadComplete(downloadApkId);
    
}

}
