/*
 * Shows the logged-in user's nonstandard projects in a pull-to-refresh list. When the fragment is
 * created, shown again or resumed after a pause, requestList first puts the locally cached list on
 * screen and then asks WorkerApi for a fresh one. NonstandListCallback receives the reply. The
 * cached and server lists both reach the adapter through fillList. Pulling the list only ends the
 * refresh indicators. The title's left frame and image open the activity's menu, and a badge
 * reflects the unread total.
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
import com.galtara.workersdlc.adapter.NonstandListAdapter;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.database.LocationDao;
import com.galtara.workersdlc.entry.NonstandInfo;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class NonstandFragment extends BaseTabFragment implements View.OnClickListener {
    private PullToRefreshView refreshView;
    private ListView listView;
    private NonstandListAdapter adapter;
    MainActivity activity;
    private ImageView backButton;
    private FrameLayout titleLeftFrame;
    private ImageView badgeIcon;
    /**
     * Set to 1 in onPause, so onResume reloads only after a real pause. The first resume skips the
     * reload because onActivityCreated has already loaded.
     */
    private int wasPaused = 0;

    /**
     * Called from onCreateView, so these fields are set before onActivityCreated uses them.
     */
    private void bindViews(View view) {
        this.refreshView = view.findViewById(R.id.at_nostand_pull);
        this.listView = view.findViewById(R.id.at_nostand_list);
        this.backButton= view.findViewById(R.id.af_center_title_left_img);
        this.badgeIcon = view.findViewById(R.id.az_title_left_txt);
        this.titleLeftFrame = view.findViewById(R.id.af_center_title_left_frame);
    }

    /**
     * Replaces every row only when the new list has items. A null or empty list leaves the current
     * rows, so an empty server reply does not wipe the cached rows.
     */
    void fillList(ArrayList<NonstandInfo> list) {
        if(list != null && list.size() > 0) {
            this.adapter.clearItems();
            this.adapter.addItems(list);
            this.adapter.notifyDataSetChanged();
        }

    }

    /**
     * Runs at creation and whenever the fragment becomes visible again; onResume does not call it.
     */
    private void updateBadge() {
        // The badge shows only while the unread total is above zero.
        if(MyApplication.getUnreadTotal() > 0) {
            this.badgeIcon.setVisibility(View.VISIBLE);
        } else {
            this.badgeIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Needs activity to be set first, because the adapter is built with it.
     */
    private void initList() {
        adapter = new NonstandListAdapter(this.activity);
        listView.setAdapter(adapter);
        backButton.setOnClickListener(this);
        titleLeftFrame.setOnClickListener(this);
    }

    private void setRefreshListeners() {
        refreshView.setOnHeaderRefreshListener(new NonstandHeaderRefreshCallback(this));
        refreshView.setOnFooterRefreshListener(new NonstandFooterRefreshCallback(this));
    }

    /**
     * Completes the header and footer states together, so either pull direction is ended.
     */
    final void stopRefreshing() {
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    // Shows the locally cached list and returns its stored hash
    private int loadCachedList() {
        // Stays 0 when there is no cached entry for the user's phone number.
        int hash = 0;
        HashMap map = (new LocationDao(this.activity)).getNonstand(MyApplication.userInfo.tel);
        if (map != null) {
            // The stored hash is read with parseIntSafe. A failing cast or fill of content is
            // printed and leaves the list as it was.
            hash = CommonUtils.parseIntSafe(map.get("hash").toString());

            try {
                ArrayList content = (ArrayList)map.get("content");
                this.fillList(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return hash;
    }

    private void requestList() {
        // The returned hash is discarded. Cached rows show first and are replaced by the server
        // list only if that list is non-empty.
        loadCachedList();
        WorkerApi api = new WorkerApi();
        api.getNonstandardProjectList(this.activity, MyApplication.userInfo.tel, new NonstandListCallback(this));
    }

    protected int getLayoutId() {
        return R.layout.af_nostand_frag_layout;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be MainActivity, since this cast would otherwise fail and onClick needs it
        // for toggleMenu.
        this.activity = (MainActivity)this.getActivity();
        initList();
        setRefreshListeners();
        requestList();
        updateBadge();
    }

    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.af_center_title_left_frame:
            // The frame and its image share one action. Falling through into the empty default
            // does nothing more.
            case R.id.af_center_title_left_img:
                this.activity.toggleMenu();
            default:
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(this.getLayoutId(), null);
        this.bindViews(view);
        return view;
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the list and badge only when the fragment becomes visible; hiding it does
        // nothing.
        if(!hidden) {
            this.requestList();
            this.updateBadge();
        }

    }

    public void onPause() {
        this.wasPaused = 1;
        super.onPause();
    }

    public void onResume() {
        if(this.wasPaused == 1) {
            this.requestList();
            this.wasPaused = 0;
        }

        super.onResume();
    }
}
