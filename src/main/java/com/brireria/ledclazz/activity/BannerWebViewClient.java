/*
 * Keeps banner page navigation inside the WebView and reports load failures to
 * BannerDetailActivity as toasts. General resource errors and HTTP error responses each get their
 * own message.
 */
package com.brireria.ledclazz.activity;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BannerWebViewClient extends WebViewClient {
    BannerWebViewClient(BannerDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in this same view and returning true keeps the link from being handed to
        // an external browser.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        activity.showToast("网页错误");
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        activity.showToast("网络异常");
    }
    private final BannerDetailActivity activity;
}
