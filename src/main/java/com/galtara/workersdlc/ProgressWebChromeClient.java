/*
 * Chrome client for WebActivity's WebView that only logs load progress: a finished message at 100,
 * and the percentage for every other value.
 */
package com.galtara.workersdlc;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tallebex.util.Logger;

/**
 * 网页进度客户端
 * 
 */
class ProgressWebChromeClient extends WebChromeClient {
	final WebActivity activity;// 上下文

	/**
	 *WebActivity
	 */
	ProgressWebChromeClient(WebActivity activity) {
		this.activity=activity;
	}

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (progress == 100) {
        	Logger.info("加载完成");
        } else {
        	Logger.info("加载进度:" + progress);
        }
    }

}
