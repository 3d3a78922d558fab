/*
 * WebView client that loads each clicked link in the same WebView, then returns the default
 * WebViewClient decision for that URL.
 */
package com.brireria.ledclazz.adapter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LinkWebViewClient extends WebViewClient{
	final CourseInfoAdapter host;
	
	LinkWebViewClient(CourseInfoAdapter host){
		this.host = host;
	}
	
	@Override  
	public boolean shouldOverrideUrlLoading(WebView view, String url) {  
	  view.loadUrl(url);
	  return super.shouldOverrideUrlLoading(view, url);
	}
}
