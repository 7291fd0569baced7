/*
 * Chrome client bound to AppsLinkActivity whose progress callback defers wholly to WebChromeClient
 * and adds no behavior of its own.
 */
package com.security.applock.vault.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LinkProgressChromeClient extends WebChromeClient {
final AppsLinkActivity activity;

LinkProgressChromeClient(AppsLinkActivity activity) {
  this.activity = activity;
}

@Override
public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
}

}
