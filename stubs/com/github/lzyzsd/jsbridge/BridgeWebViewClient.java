/*
 * Replacement for the JsBridge library (com.github.lzyzsd.jsbridge): the WebViewClient of a
 * BridgeWebView. When a page finishes loading it puts the bridge's JavaScript into the page and
 * sends the messages that waited for it (see BridgeWebView for the protocol). Subclasses call
 * super.onPageStarted / super.onPageFinished.
 */
package com.github.lzyzsd.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.onBridgePageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onBridgePageFinished();
    }
}
