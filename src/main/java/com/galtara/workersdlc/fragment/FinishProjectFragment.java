/*
 * Shows the user's completed projects in a pull-to-refresh list, first from a local cache and then
 * from the server. refreshData reads the cached entry for the user's phone number through
 * LocationDao and then calls WorkerApi. The ProjectListCallback it passes ends both refresh
 * indicators and hands the list back to updateList. This refresh and the unread badge check run
 * when the page is first attached and each time it becomes visible again. The title's left
 * controls toggle the activity menu.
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
import com.galtara.workersdlc.adapter.FinishProjectAdapter;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.database.LocationDao;
import com.galtara.workersdlc.entry.ProjectInfo;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class FinishProjectFragment extends BaseTabFragment implements View.OnClickListener{

	private PullToRefreshView refreshView;
	private ListView listView;
	private FinishProjectAdapter projectAdapter;
	/**
	 * Package-private so that ProjectListCallback can use it as the toast context.
	 */
	MainActivity activity;
	
	private ImageView titleLeftImage;
	private FrameLayout titleLeftFrame;
	private ImageView badgeImage;
	
	private void bindViews(View view){
		refreshView = view.findViewById(R.id.at_finish_project_pull);
		listView = view.findViewById(R.id.at_finish_project_list);
		titleLeftImage = view.findViewById(R.id.af_center_title_left_img);
		badgeImage = view.findViewById(R.id.az_title_left_txt);
		titleLeftFrame = view.findViewById(R.id.af_center_title_left_frame);
	}
	
	/**
	 * An empty list is ignored, so the items already shown stay on screen. Otherwise the adapter
	 * content is replaced as a whole. A null list throws here, and both callers catch that inside
	 * their try blocks.
	 */
	void updateList(ArrayList<ProjectInfo> list){
		if(list.size() > 0){
			projectAdapter.clearItems();
			projectAdapter.addItems(list);
			projectAdapter.notifyDataSetChanged();
		}
	}
	
	private void updateBadge(){
		if(MyApplication.getUnreadTotal() > 0){
			badgeImage.setVisibility(View.VISIBLE);
		}else{
			badgeImage.setVisibility(View.GONE);
		}
	}
	
	private void initList(){
		projectAdapter = new FinishProjectAdapter(activity);
		listView.setAdapter(projectAdapter);
		titleLeftImage.setOnClickListener(this);
		titleLeftFrame.setOnClickListener(this);
	}
	
	private void initRefresh(){
		refreshView.setOnHeaderRefreshListener(new FinishProjectHeaderRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new FinishProjectFooterRefreshListener(this));
	}

	/**
	 * Both header and footer are completed, whichever gesture started the refresh.
	 */
	final void stopRefreshing(){
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
	}
	
	/**
	 * Returns the cached hash as parsed by parseIntSafe, or 0 when no cached entry exists. A
	 * content value that is not a project list is caught and leaves the list unchanged.
	 */
	private int loadCache(){
		int hash = 0;
		LocationDao ldao = new LocationDao(activity);
		HashMap<String,Object> project = ldao.getCompletedProject(MyApplication.userInfo.tel);
		if(project != null){
			hash = CommonUtils.parseIntSafe(project.get("hash").toString());
			try{
				ArrayList<ProjectInfo> ilist = (ArrayList<ProjectInfo>)project.get("content");
				updateList(ilist);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return hash;
	}
	
	/**
	 * The cached list is shown at once so the page is not blank while the server request is
	 * pending. The response replaces it only if it is not empty.
	 */
	void refreshData(){
		loadCache();
		WorkerApi api = new WorkerApi();
		api.getCompletedProjectList(activity, MyApplication.userInfo.tel, "0", "0",1, new ProjectListCallback(this));
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.af_finish_project_layout;
	}
	
	/**
	 * activity must be set before initList, because the adapter and the request both use it as
	 * context.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (MainActivity)getActivity();
		initList();
		initRefresh();
		refreshData();
		updateBadge();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.af_center_title_left_frame:
		case R.id.af_center_title_left_img:
			activity.toggleMenu();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(getLayoutId(), null);
		bindViews(view);
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			refreshData();
			updateBadge();
		}
	}
}
