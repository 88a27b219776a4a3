/*
 * Shows the user's in-progress projects as a single page. Each load shows the cached copy for the
 * phone number, then requests page 1 with fixed "0" arguments, and ProjectHttpCallback replaces
 * the rows with the reply. Header pulls repeat that load, while footer pulls only end the
 * indicators. Tapping the title opens a popup built on first use, whose item listener writes the
 * chosen entry into the title.
 */
package com.galtara.workersdlc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallebex.util.DisplayHelper;
import com.galtara.workersdlc.MainActivity;
import com.galtara.workersdlc.MyApplication;
import com.galtara.workersdlc.R;
import com.galtara.workersdlc.adapter.FilterPopAdapter;
import com.galtara.workersdlc.adapter.ProjectListAdapter;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.database.LocationDao;
import com.galtara.workersdlc.entry.ProjectInfo;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectFragment extends BaseTabFragment implements View.OnClickListener {

	MainActivity activity;
	private ImageView titleLeftImage;
	private FrameLayout titleLeftFrame;
	private PullToRefreshView pullRefresh;
	private ListView listView;
	private ImageView badgeIcon;
	private ProjectListAdapter projectAdapter;

	private FrameLayout rootFrame;
	TextView titleText;
	FilterPopAdapter countAdapter;
	View popupContentView;
	PopupWindow countPopup = null;

	/**
	 * Replaces every row, but only for a non-empty list; an empty reply or cache keeps what is
	 * already shown.
	 */
	void showProjects(ArrayList<ProjectInfo> items) {
		if (items.size() > 0) {
			projectAdapter.clearItems();
			projectAdapter.addItems(items);
			projectAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Visible for a positive unread total, hidden for 0 or less.
	 */
	private void updateBadge() {
		int unread = MyApplication.getUnreadTotal();
		if (unread > 0) {
			badgeIcon.setVisibility(View.VISIBLE);
		} else {
			badgeIcon.setVisibility(View.GONE);
		}
	}

	private void bindViews(View rootView) {
		rootFrame = rootView.findViewById(R.id.af_project_root);
		pullRefresh = rootView
				.findViewById(R.id.at_project_pull);
		listView = rootView.findViewById(R.id.at_project_list);
		titleLeftImage = rootView
				.findViewById(R.id.af_center_title_left_img);
		badgeIcon = rootView.findViewById(R.id.az_title_left_txt);
		titleLeftFrame = rootView
				.findViewById(R.id.af_center_title_left_frame);
		titleText= rootView.findViewById(R.id.az_title_title_txt);

	}

	private void setupViews() {
		projectAdapter = new ProjectListAdapter(activity);
		listView.setAdapter(projectAdapter);
		titleLeftImage.setOnClickListener(this);
		titleLeftFrame.setOnClickListener(this);
		titleText.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.af_project_layout;
	}

	private void setupRefreshListeners() {
		pullRefresh
				.setOnHeaderRefreshListener(new ProjectHeaderRefreshListener(this));

		pullRefresh
				.setOnFooterRefreshListener(new ProjectFooterRefreshListener(this));

	}

	/**
	 * Called by the reply callback and the footer listener; it ends both indicators regardless of
	 * which pull started.
	 */
	final void stopRefreshing() {
		pullRefresh.onHeaderRefreshComplete();
		pullRefresh.onFooterRefreshComplete();
	}

	/**
	 * Reads the process-project cache keyed by phone number and shows it. Returns the stored hash
	 * as parsed by parseIntSafe, or 0 with no entry. A null or non-list content throws inside the
	 * try and is only printed.
	 */
	private int loadCachedProjects() {
		int hash = 0;
		LocationDao dao = new LocationDao(activity);
		HashMap<String, Object> item = dao.getProcessProject(MyApplication.userInfo.tel);
		if (item != null) {
			hash = CommonUtils.parseIntSafe(item.get("hash").toString());
			try {
				ArrayList<ProjectInfo> objs = (ArrayList<ProjectInfo>) item
						.get("content");
				showProjects(objs);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return hash;
	}

	/**
	 * Package-visible so ProjectHeaderRefreshListener can repeat the whole load on a pull-down.
	 */
	void requestProjects() {
		loadCachedProjects();
		WorkerApi api = new WorkerApi();
		api.getProcessProjectList(
				activity,
				MyApplication.userInfo.tel,
				"0",
				"0",
				1,
				new ProjectHttpCallback(this));
	}

	  /**
	   * Swaps in a window of the given content, with width DisplayHelper.ScreenMetrics.x and full
	   * parent height. With a background set and outside touch enabled, a touch outside closes it.
	   */
	  public void setPopupContent(View view){
		  countPopup=new PopupWindow(view,DisplayHelper.ScreenMetrics.x,ViewGroup.LayoutParams.MATCH_PARENT);
		  countPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.sheet_choosetime));
		  countPopup.setOutsideTouchable(true);
		  countPopup.setTouchable(true);
		  countPopup.setFocusable(true);
		
	}
	 private void initCountPopup() {
		
		 // Built once: the placeholder PopupWindow is replaced by setPopupContent, and later calls
		 // skip the whole block.
		 if(countPopup==null){
		 countPopup=new PopupWindow();
		 popupContentView=LayoutInflater.from(activity).inflate(R.layout.tab_project_count_list, null);
		 setPopupContent(popupContentView);
		 ListView countList= popupContentView.findViewById(
				 R.id.tab_project_count_list);
		
		 countAdapter=new FilterPopAdapter(activity);

		 countList.setAdapter(countAdapter);
 
		 popupContentView.findViewById(
				 R.id.tab_project_count_view).setOnClickListener(
				new PopupCloseClickListener(this)
				);
	 	
		 countAdapter.reset();
		 countList.setOnItemClickListener(new CountItemClickListener(this));
		 countPopup.setOnDismissListener(new ProjectPopupDismissListener(this));
		 }
	}

	 /**
	  * onActivityCreated does not build this popup, so the first title tap builds it here. The
	  * title is marked selected as the popup opens below rootFrame.
	  */
	 private void showCountPopup() {
		 if(countPopup==null){
			 initCountPopup();
		 }
		 titleText.setSelected(true);
		 countPopup.showAsDropDown(rootFrame, 0, 0);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// activity is needed by the adapter in setupViews and by the cache read, so it is set
		// before both.
		activity = (MainActivity) getActivity();
		setupViews();
		setupRefreshListeners();
		requestProjects();
		updateBadge();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.af_center_title_left_frame:
		case R.id.af_center_title_left_img:
			activity.toggleMenu();
			break;

		case R.id.az_title_title_txt:
			showCountPopup();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(getLayoutId(), null);
		bindViews(rootView);
		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the tab is shown again, the cache, page 1 and the badge are reloaded.
		if (!hidden) {
			requestProjects();
			updateBadge();
		}
	}
}
