/*
 * Shows the worker's income records in a pull-to-refresh list. When the activity is created, and
 * again each time the page is un-hidden, the list is first filled from the cache read through
 * LocationDao for the user's phone number, then the list is requested from the server and
 * IncomeDataCallback replaces the items with the response. Pulls on the list only close the
 * refresh indicators. The title's left button toggles the activity's menu, and an extra title
 * image shows while there are unread messages.
 */
package com.galtara.workersdlc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.galtara.workersdlc.MainActivity;
import com.galtara.workersdlc.MyApplication;
import com.galtara.workersdlc.R;
import com.galtara.workersdlc.adapter.IncomeListAdapter;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.database.LocationDao;
import com.galtara.workersdlc.entry.IncomeInfo;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 收入列表Fragment
 */
public class IncomeFragment extends BaseTabFragment implements View.OnClickListener {

    private FrameLayout leftFrame;
    private ImageView leftImage;
    private PullToRefreshView refreshView;
    private ListView listView;
    private ImageView titleLeftImage;
    /**
     * Package-private so the callbacks can use it as toast context; set in onActivityCreated and
     * null before that.
     */
    MainActivity activity;

    private IncomeListAdapter adapter;

    private void initViews(View rootView) {
        listView = rootView.findViewById(R.id.af_income_list);
        refreshView = rootView.findViewById(R.id.af_income_pull);
        leftImage = rootView.findViewById(R.id.af_center_title_left_img);
        leftFrame = rootView.findViewById(R.id.af_center_title_left_frame);
        titleLeftImage = rootView.findViewById(R.id.az_title_left_txt);
    }

    final void showList(ArrayList<IncomeInfo> arrays){
        // An empty list leaves the current items in place, so an empty server answer does not wipe
        // the cached rows shown before it.
        if(arrays.size()>0){
            // Clearing first makes this a replace rather than an append, so the cached rows and
            // the server rows never stack.
            adapter.clearItems();
            adapter.addItems(arrays);
            adapter.notifyDataSetChanged();
        }
    }

    private void updateTitleVisibility(){
        if(MyApplication.getUnreadTotal()>0) {
            titleLeftImage.setVisibility(View.VISIBLE);
        }else {
            titleLeftImage.setVisibility(View.GONE);
        }
    }

    private void setupList(){
        adapter = new IncomeListAdapter(activity);
        listView.setAdapter(adapter);
        leftImage.setOnClickListener(this);
        leftFrame.setOnClickListener(this);
    }

    private void setupRefresh(){
        refreshView.setOnHeaderRefreshListener(new IncomeHeaderRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new IncomeFooterRefreshListener(this));
    }


    //结束拖动
    final void finishRefresh(){
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    /**
     * Reads the record stored under the user's phone number: the hash entry is parsed as an int
     * and returned, and the content entry, if it is an income list, is shown. Returns 0 when
     * nothing is cached.
     */
    private int loadCachedData(){
        int res = 0;
        LocationDao dao = new LocationDao(activity);
        HashMap<String,Object> iMap =dao.getIncome(MyApplication.userInfo.tel);
        if(iMap!=null){
            res = CommonUtils.parseIntSafe(iMap.get("hash").toString());
            try{
                ArrayList<IncomeInfo> iArray = (ArrayList<IncomeInfo>)iMap.get("content");
                showList(iArray);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return res;
    }

    private void requestData(){
        // The cache is shown at once; the network result replaces it later through
        // IncomeDataCallback if it is non-empty.
        loadCachedData();//加载缓存数据
        WorkerApi wa = new WorkerApi();
        wa.getWorkerProjectFundsList(this.activity, MyApplication.userInfo.tel,new IncomeDataCallback(this));
    }

    protected int getLayoutId() {
        return R.layout.af_income_frag_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run, so the views exist; setupList needs the activity for the
        // adapter, so the cast must come before it.
        activity = (MainActivity)getActivity();
        setupList();
        setupRefresh();
        requestData();
        updateTitleVisibility();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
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
            requestData();
            updateTitleVisibility();
        }
    }
}
