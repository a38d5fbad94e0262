/* Replacement written for this project: a framework WebView put into a parent view, with a progress indicator, history back and lifecycle calls. */
package com.just.agentweb;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    private final WebView mWebView;
    private final WebLifeCycle mLifeCycle;

    private AgentWeb(WebView webView) {
        mWebView = webView;
        mLifeCycle = new WebLifeCycle(webView);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public boolean back() {
        if (!mWebView.canGoBack()) return false;
        mWebView.goBack();
        return true;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mLifeCycle;
    }

    public void clearWebCache() {
        mWebView.clearCache(true);
    }

    public static class WebLifeCycle {
        private final WebView mWebView;

        WebLifeCycle(WebView webView) {
            mWebView = webView;
        }

        public void onResume() {
            mWebView.onResume();
        }

        public void onPause() {
            mWebView.onPause();
        }

        public void onDestroy() {
            if (mWebView.getParent() != null) ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
        }
    }

    public static class Builder {
        private final Fragment mFragment;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mParams;
        private BaseIndicatorView mIndicator;
        private AgentWebSettingsImpl mSettings;
        private WebViewClient mClient;
        private boolean mInterceptUnknownUrl;

        Builder(Fragment fragment) {
            mFragment = fragment;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            mParent = parent;
            mParams = params;
            return this;
        }

        public Builder setCustomIndicator(BaseIndicatorView indicator) {
            mIndicator = indicator;
            return this;
        }

        public Builder setAgentWebWebSettings(AgentWebSettingsImpl settings) {
            mSettings = settings;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            mClient = client;
            return this;
        }

        /**
         * The type is ignored, so no security check is made, unlike AgentWeb, which applies the
         * chosen type.
         */
        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        public Builder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        /**
         * The argument is ignored, so links to other apps are never asked about; AgentWeb's ASK
         * shows a prompt before opening another app.
         */
        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /**
         * Nothing is built until go(); in AgentWeb this call creates the WebView and go() only
         * loads the URL.
         */
        public Builder createAgentWeb() {
            return this;
        }

        public Builder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            WebView webView = new WebView(mFragment.getActivity());
            FrameLayout frame = new FrameLayout(mFragment.getActivity());
            frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mIndicator != null) {
                frame.addView(mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (3 * webView.getResources().getDisplayMetrics().density)));
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        mIndicator.setProgress(newProgress);
                    }
                });
            }
            if (mSettings != null) mSettings.toSetting(webView);
            webView.setWebViewClient(new DefaultWebClient(mClient, mInterceptUnknownUrl));
            mParent.addView(frame, mParams);
            webView.loadUrl(url);
            return new AgentWeb(webView);
        }
    }
}
