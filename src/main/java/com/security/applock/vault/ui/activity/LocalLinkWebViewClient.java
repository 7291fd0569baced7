/*
 * Keeps navigation inside the web view: every link is logged and loaded by the same view, and
 * returning true stops the system from handling it.
 */
package com.security.applock.vault.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.security.applock.vault.ads.LogUtil;

class LocalLinkWebViewClient extends WebViewClient {
final AppsLinkActivity activity;

LocalLinkWebViewClient(AppsLinkActivity activity) {
  this.activity = activity;
}

@Override
public boolean shouldOverrideUrlLoading(WebView view, String url) {
    LogUtil.logError("colin", "local 来加载网页了");
    view.loadUrl(url);
    return true;
}

}
