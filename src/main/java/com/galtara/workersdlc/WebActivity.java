/*
 * Shows one server-hosted page in a WebView, chosen by the integer extra "start_web". The page
 * type sets both the title-bar text and the .jsp path appended to MyApplication.workerServerUrl.
 * onCreate reads the type first, then setupWebView configures the view, exposes an object to page
 * scripts and loads the page.
 */
package com.galtara.workersdlc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.galtara.workersdlc.utils.TitleBarUtils;

public class WebActivity extends Activity {

    private WebView webView;

    /**
     * 网页类型
     **/
    public int pageType = 0x00000100;


    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setupWebView() {
        String titleString = "欢迎登陆示例家";
        // The known codes are 0x100 to 0x500 in steps of 0x100. Any other code keeps the default
        // title set just above.
        switch (pageType) {
            case 0x00000100:
                titleString = "欢迎登陆示例家";
                break;
            case 0x00000200:
                titleString = "注册成功";
                break;
            case 0x00000300:
                titleString = "常见问题";
                break;
            case 0x00000400:
                titleString = "用户协议";
                break;
            case 0x00000500:
                titleString = "工费协议";
                break;
        }

        TitleBarUtils.setTitle(this, titleString);

        webView = findViewById(R.id.at_web_webview);
        // 设置编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Overview mode together with a wide viewport lets a page's own viewport width apply,
        // zoomed out to fit the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        // 启用 JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Page scripts reach an ActivityContextHolder built from this activity under the global
        // name successPageJs.
        webView.addJavascriptInterface(new ActivityContextHolder(this,
                WebActivity.this), "successPageJs");
        webView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Both clients are given this activity, so page-load and progress events can act on the
        // screen.
        webView.setWebViewClient(new PortalWebViewClient(this));
        webView.setWebChromeClient(new ProgressWebChromeClient(this));

        // 0x100 and 0x200 load the same page and differ only in title. An unknown code loads
        // nothing, so the view stays blank.
        if (pageType == 0x00000100) {
            webView.loadUrl(MyApplication.workerServerUrl
                    + "app/androidLoginSuccess.jsp");
        } else if (pageType == 0x00000200) {
            webView.loadUrl(MyApplication.workerServerUrl
                    + "app/androidLoginSuccess.jsp");
        } else if (pageType == 0x00000400) {
            webView.loadUrl(MyApplication.workerServerUrl
                    + "app/userAgreement.jsp");
        } else if (pageType == 0x00000500) {
            webView.loadUrl(MyApplication.workerServerUrl
                    + "app/wageAgreement.jsp");
        } else if (pageType == 0x00000300) {
            webView.loadUrl(MyApplication.workerServerUrl
                    + "app/commonProblem.jsp");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_web_layout);
        // Without the extra, the default 0x100 page is shown.
        pageType = getIntent().getIntExtra("start_web", 0x00000100);
        setupWebView();
    }

}
