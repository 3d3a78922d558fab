/*
 * WebChromeClient for the banner detail page that overrides no callback, so default behaviour
 * applies throughout.
 */
package com.brireria.ledclazz.activity;

import android.webkit.WebChromeClient;

class BannerWebChromeClient extends WebChromeClient {
    BannerWebChromeClient(BannerDetailActivity activity) {
        this.activity = activity;
    }
    private final BannerDetailActivity activity;
}
