/*
 * Shows a server page in a WebView under a title bar: mode 0 loads the common-problems page and
 * mode 1 the login-success page, both under workerServerUrl. loadPage runs when the activity is
 * created, when setMode is called and each time the page is un-hidden, so the page reloads on
 * every return. WebPageClient keeps links on the app's server inside the view, WebProgressClient
 * logs load progress, and the left title button toggles the activity's menu.
 */
package com.galtara.workersdlc.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtara.workersdlc.MainActivity;
import com.galtara.workersdlc.MyApplication;
import com.galtara.workersdlc.R;

/**
 * 显示网页内容的Fragment
 */
public class WebPageFragment extends BaseTabFragment implements View.OnClickListener {

    private FrameLayout leftFrame;
    private ImageView leftImage;
    private ImageView titleLeftImage;
    private TextView titleText;
    private WebView webView;
    private MainActivity activity;

    /**
     * 0 and 1 are the only values loadPage acts on; any other value loads no page but still
     * updates the unread image and the bridge.
     */
    public int mode = 0;

    @SuppressLint("SetJavaScriptEnabled")
	private void initViews(View rootView) {
        leftImage = rootView.findViewById(R.id.af_center_title_left_img);
        leftFrame = rootView.findViewById(R.id.af_center_title_left_frame);
        titleLeftImage = rootView.findViewById(R.id.az_title_left_txt);
        titleText = rootView.findViewById(R.id.az_title_include_txt);


        leftImage.setOnClickListener(this);
        leftFrame.setOnClickListener(this);

        webView = rootView.findViewById(R.id.at_web_webview);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        // Scripts run so the loaded page can use the JsBridge object registered in loadPage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new WebProgressClient(this));

    }

    private void loadPage(){
        if(mode==1){//登录成功
            if(titleText!=null){
                titleText.setText("欢迎来到示例平台");
                // The path is appended directly, so workerServerUrl must end with a slash for the
                // address to be well formed.
                webView.loadUrl(MyApplication.workerServerUrl+"app/androidLoginSuccess.jsp");
            }
        }else if(mode==0) {//常见问题
            if(titleText!=null){
                titleText.setText("常见问题");
                webView.loadUrl(MyApplication.workerServerUrl+"app/commonProblem.jsp");
            }
        }

        if(titleLeftImage!=null){
            if(MyApplication.getUnreadTotal()>0) {
                titleLeftImage.setVisibility(View.VISIBLE);
            }else {
                titleLeftImage.setVisibility(View.GONE);
            }
        }
        // Each call registers a new bridge under successPageJs in place of the previous one.
        webView.addJavascriptInterface(new JsBridge(this, activity), "successPageJs");
    }

    protected int getLayoutId() {
        return R.layout.af_web_layout;
    }


    public void setMode(int mode){
        this.mode = mode;
        loadPage();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity)getActivity();
        // A logged-in user with status 0 is switched to the login-success page, overriding any
        // mode set earlier through the public field; otherwise mode stays as it was, 0 by default.
        if(MyApplication.userInfo!=null&&MyApplication.userInfo.status==0){
            mode = 1;
        }
        loadPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.af_center_title_left_frame:
            case R.id.af_center_title_left_img:
                activity.toggleMenu();
                break;
            default:
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), null);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            loadPage();
        }
    }
}
