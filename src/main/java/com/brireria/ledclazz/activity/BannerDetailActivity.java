/*
 * Shows the page whose address arrives in the "url" intent extra, inside a WebView with scripting
 * and zoom enabled and the cache bypassed. The back key steps through the page history before it
 * leaves the screen. onDestroy empties, detaches and destroys the WebView so it does not outlive
 * the activity.
 */
package com.brireria.ledclazz.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.FitWindowBaseActivity;

import app.api.BaseRepository;

public class BannerDetailActivity extends FitWindowBaseActivity {
    private WebView webView;
    @Override
    protected int getLayoutId() {
        return R.layout.banner_detail_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText("活动详情");
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings=webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes every visit fetch the page from the network instead of using a
        // stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.loadUrl(getIntent().getStringExtra("url"));
        webView.setWebViewClient(new BannerWebViewClient(this));
        webView.setWebChromeClient(new BannerWebChromeClient(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK is consumed only while the WebView has history; otherwise the activity handles it
        // and closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BaseRepository createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {

        if (webView != null) {
            // Loading an empty page first replaces the current content before the view is torn
            // down.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}
