package com.galtara.workersdlc.fragment;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galtara.workersdlc.MyApplication;
import com.tallebex.util.Logger;

class WebPageClient extends WebViewClient {
    final WebPageFragment owner;
    WebPageClient(WebPageFragment owner){
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.info("portal_url: " + url);
        // Only the app's own pages load here, where the page scripts reach the app; other links
        // open in the browser.
        if (url.startsWith(MyApplication.workerServerUrl)) {
            view.loadUrl(url);
        } else {
            owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
