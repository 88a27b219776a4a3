/*
 * Right-side panel of the main screen that only inflates af_right_layout into a view with no
 * parent; it wires no listeners and loads no data, so what it shows comes entirely from that
 * layout.
 */
package com.galtara.workersdlc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtara.workersdlc.R;

/**
 * 主页内容的右侧Fragment
 */

public class RightPanelFragment extends BaseTabFragment {


    private void initViews(View rootView) {
    }

    protected int getLayoutId() {
        return R.layout.af_right_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), null);
        initViews(rootView);
        return rootView;
    }

}
