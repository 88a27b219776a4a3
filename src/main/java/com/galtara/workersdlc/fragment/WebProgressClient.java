/*
 * Logs the loading progress of the web fragment's WebView: each step below 100 is logged with its
 * percentage, and reaching 100 logs a completion message instead.
 */
package com.galtara.workersdlc.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tallebex.util.Logger;

class WebProgressClient extends WebChromeClient {
    final WebPageFragment owner;
    WebProgressClient(WebPageFragment owner){
        this.owner = owner;
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if(newProgress==100) {
            Logger.info("加载完成");
        } else {
            Logger.info("加载进度:" + newProgress);
        }
    }
}
