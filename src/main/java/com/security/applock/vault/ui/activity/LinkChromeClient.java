/*
 * Chrome client for the AppsLinkActivity web view that only passes progress updates on to the
 * default WebChromeClient behavior.
 */
package com.security.applock.vault.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LinkChromeClient extends WebChromeClient {
final AppsLinkActivity activity;

LinkChromeClient(AppsLinkActivity activity) {
  this.activity = activity;
}

@Override
public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
}

}
