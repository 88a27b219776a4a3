package com.galtara.workersdlc;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tallebex.util.Logger;

/**
 * webapp客户端
 *
 */
class PortalWebViewClient extends WebViewClient {
	/**
	 * Holds the activity that created this client; it opens the links that leave the app's server.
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
        // A link to the app's own server loads in this same WebView, where the page scripts reach
        // the app; any other link opens in the browser. Returning true tells the WebView that the
        // load has already been handled.
        if (url.startsWith(MyApplication.workerServerUrl)) {
            view.loadUrl(url);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        return true;
    }
}
