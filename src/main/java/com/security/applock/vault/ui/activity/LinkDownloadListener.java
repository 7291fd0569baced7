package com.security.applock.vault.ui.activity;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.security.applock.vault.R;

class LinkDownloadListener implements DownloadListener {
final AppsLinkActivity activity;

LinkDownloadListener(AppsLinkActivity activity) {
  this.activity = activity;
}

/**
 * Queues any file the page offers with the system DownloadManager, saved under the public
 * Downloads folder.
 */
@Override
public void onDownloadStart(String url, String userAgent,
        String contentDisposition, String mimetype, long contentLength) {
    try {
        // The file name is everything after the last slash, e.g. ".../files/app.apk" gives
        // "app.apk". Any query string stays in the name.
        int position = url.lastIndexOf("/");
        String fileName = url.substring(position + 1);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        activity.downloadManager.enqueue(request);
        // Only a queued download is reported.
        Toast.makeText(activity, R.string.downloadtips, Toast.LENGTH_SHORT)
                .show();
        // Reloads the link page after the download is queued.
        activity.webView.loadUrl(activity.linkUrl);
        // The completion receiver is registered with the first download queued, and serves all.
        if (!activity.downloadReceiverRegistered) {
            activity.registerReceiver(activity.downloadReceiver,
                    new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            activity.downloadReceiverRegistered = true;
        }

    } catch (Exception e) {
        // Any Exception or Error while setting up the download is printed and the download is
        // skipped, with no toast.
        e.printStackTrace();
    } catch (Error error) {
        error.printStackTrace();
    }
}

}
