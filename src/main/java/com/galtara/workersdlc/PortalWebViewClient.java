package com.galtara.workersdlc;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tallebex.util.Logger;

/**
 * webapp客户端
 *
 */
class PortalWebViewClient extends WebViewClient {
	/**
	 * Holds the activity that created this client; nothing in this class reads it.
	 */
	final WebActivity activity;// 上下文

	/**
	 *WebActivity
	 */
	PortalWebViewClient(WebActivity activity) {
		this.activity=activity;
	}

    /**
     * 页面加载完成后触发
     * 
     * */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    /**
     * 当页面中的链接被单击时触发
     * 
     * */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	Logger.info("portal_url: "+url);
        // Every clicked link is loaded in this same WebView. Returning true tells the WebView that
        // the load has already been handled.
        view.loadUrl(url);
        return true;
    }
}
