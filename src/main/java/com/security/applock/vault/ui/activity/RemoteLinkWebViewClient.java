/*
 * Web view client for remote pages: when a page finishes loading it hides the loading view and
 * shows the web view, and it loads every clicked link in that same view, returning true so nothing
 * else handles it.
 */
package com.security.applock.vault.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.security.applock.vault.ads.LogUtil;

class RemoteLinkWebViewClient extends WebViewClient {
final AppsLinkActivity activity;

RemoteLinkWebViewClient(AppsLinkActivity activity) {
  this.activity = activity;
}

@Override
public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    activity.loadingView.setVisibility(View.GONE);
    activity.webView.setVisibility(View.VISIBLE);
}

@Override
public boolean shouldOverrideUrlLoading(WebView view, String url) {
    LogUtil.logError("colin", "remote 来加载网页了");
    view.loadUrl(url);
    return true;
}

}
