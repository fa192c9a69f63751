/*
 * Loads every link the page follows in the same WebView; returning true marks the URL as handled.
 */
package com.telvanex.giro.ui.screen.webservice3ds;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
        return true;
    }
}
