package com.galtara.workersdlc.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tallebex.util.Logger;

class WebPageClient extends WebViewClient {
    final WebPageFragment owner;
    WebPageClient(WebPageFragment fmt){
        owner = fmt;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.info("portal_url: " + url);
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
