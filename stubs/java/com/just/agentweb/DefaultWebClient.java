/* Replacement written for this project: keeps http(s) pages in the WebView, drops other schemes when asked, and passes page events to the caller's client. */
package com.just.agentweb;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }

    private final WebViewClient mDelegate;
    private final boolean mInterceptUnknownUrl;

    DefaultWebClient(WebViewClient delegate, boolean interceptUnknownUrl) {
        mDelegate = delegate == null ? new WebViewClient() : delegate;
        mInterceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) return mDelegate.shouldOverrideUrlLoading(view, url);
        return mInterceptUnknownUrl;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mDelegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mDelegate.onPageFinished(view, url);
    }
}
