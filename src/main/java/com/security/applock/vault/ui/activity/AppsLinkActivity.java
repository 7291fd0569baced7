/*
 * Shows the page at the link from the app's strings in a WebView with JavaScript on, and picks the
 * page client by whether the link is remote. The chrome client and the download listener are built
 * on this activity. The download receiver also holds this activity and calls back into
 * onDownloadComplete with the download's id, which opens the saved file in whatever app claims its
 * type. The receiver is unregistered once, when the activity is destroyed.
 */
package com.security.applock.vault.ui.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.TextView;

import com.security.applock.vault.R;
import com.security.applock.vault.ui.BaseActivity;

/**
 * The page of related apps. A download link on it is saved by the DownloadManager, and the
 * finished file is opened.
 */
public class AppsLinkActivity extends BaseActivity {

    View loadingView;
    WebView webView;
    String linkUrl;
    DownloadManager downloadManager;
    BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);
    boolean downloadReceiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_link);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.main_setting_apps_link);
        linkUrl = getString(R.string.main_apps_link_url);
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        loadingView = findViewById(R.id.layout_loading);
        webView = (WebView) findViewById(R.id.wv_link);
        webView.getSettings().setJavaScriptEnabled(true);
        // isNetworkUrl is true only for http and https links, so any other link counts as local
        // and is shown at once, before its load starts.
        boolean remote = URLUtil.isNetworkUrl(linkUrl);
        // A remote page shows the loading view until it has loaded.
        webView.setWebViewClient(remote ? new RemoteLinkWebViewClient(this) : new LocalLinkWebViewClient(this));
        if (!remote) {
            loadingView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
        webView.setWebChromeClient(new LinkChromeClient(this));
        webView.setDownloadListener(new LinkDownloadListener(this));
        webView.loadUrl(linkUrl);
    }

    /**
     * The DownloadManager gives the content URI and the MIME type for the id, and the ACTION_VIEW
     * intent carries both to the app that will show the file.
     */
    void onDownloadComplete(long downloadId) {
        Intent open = new Intent(Intent.ACTION_VIEW);
        open.setDataAndType(downloadManager.getUriForDownloadedFile(downloadId),
                downloadManager.getMimeTypeForDownloadedFile(downloadId));
        // The viewer gets read access to the content URI through this flag, without a storage
        // permission of its own.
        open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Nothing opens an unknown id or a file no app can show.
        if (open.getData() != null && open.resolveActivity(getPackageManager()) != null) {
            startActivity(open);
        }
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it lets super.onDestroy always run.
        try {
            unregisterReceiver(downloadReceiver);
        } catch (IllegalArgumentException e) {
            // no download was started
        }
        super.onDestroy();
    }

    @Override
    public void onClickEvent(View v) {
        // Back closes the page, and BaseActivity still gets every click after this one.
        if (v.getId() == R.id.btn_back) {
            finish();
        }
        super.onClickEvent(v);
    }
}
