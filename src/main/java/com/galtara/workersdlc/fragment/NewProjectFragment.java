/*
 * Lists new projects page by page, filtered by three codes sent to WorkerApi.getNewProjectList.
 * pageIndex ties the pieces together: a request writes the page it asks for, and the reply
 * callback clears the list when that page is 1. showProjects then advances pageIndex after any
 * non-empty page, so a footer pull fetches the next one. One dropdown popup, built once in
 * initCountPopup, serves all three filter labels, with its adapter switched by mode. Loads run on
 * creation, when the tab is shown again and, for page 1 only, on resume after a pause.
 */
package com.galtara.workersdlc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallebex.util.DisplayHelper;
import com.galtara.workersdlc.MainActivity;
import com.galtara.workersdlc.MyApplication;
import com.galtara.workersdlc.R;
import com.galtara.workersdlc.SearchActivity;
import com.galtara.workersdlc.adapter.FilterPopAdapter;
import com.galtara.workersdlc.adapter.ProjectAdapter;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.database.LocationDao;
import com.galtara.workersdlc.entry.ProjectInfo;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tab of new projects with paged loading, filtered by three dropdowns (project type, work type and
 * sort order). pageIndex holds the next page to ask for.
 */
public class NewProjectFragment extends BaseTabFragment implements
		View.OnClickListener {

	MainActivity activity;
	private ImageView titleLeftImage;
	private FrameLayout titleLeftFrame;

	private PullToRefreshView pullRefresh;
	private ListView listView;
	private ImageView badgeIcon;
	private TextView searchText;
	private FrameLayout searchFrame;
	private TextView addressText;
	private FrameLayout addressFrame;

	private LinearLayout chooseLinear;
	TextView allProText;
	private LinearLayout allProLinear;
	TextView allWorkText;
	private LinearLayout allWorkLinear;
	TextView allHouseText;
	private LinearLayout allHouseLinear;

	private ProjectAdapter projectAdapter;

	FilterPopAdapter countAdapter;
	View popupContentView;

	/**
	 * Filter codes, sent as decimal strings ("0" at start). A sortType of 2 also switches requests
	 * to the coordinate form.
	 */
	int proType = 0;
	int workType = 0;
	int sortType = 0;

	/**
	 * Maps one of four fixed labels to 1 through 4; any other text gives 0. s must not be null,
	 * since equals is called on it.
	 */
	int parseCategory(String s) {
		int t = 0;
		if (s.equals("水电工"))
			t = 1;
		else if (s.equals("木工"))
			t = 2;
		else if (s.equals("泥工"))
			t = 3;
		else if (s.equals("漆工"))
			t = 4;
		return t;
	}

	/**
	 * Filter-only query without coordinates; results arrive in NewProjectPageCallback. While the
	 * sort is 2 (距离) and a location is known, it asks with the coordinates instead.
	 */
	void requestByType(int page) {
		// Both conditions are needed: with no known location, sort 2 still goes out through the
		// plain request with empty coordinates.
		if (sortType == 2 && MyApplication.currentLatLng != null) {
			requestByLocation(page, MyApplication.currentLatLng.latitude + "", MyApplication.currentLatLng.longitude + "");
			return;
		}
		WorkerApi api = new WorkerApi();
		// pageIndex will auto increase on an successful http call's callback;
		pageIndex = page;
		// Trace: requestByType(1) sets pageIndex to 1, and a 20-row reply replaces the list and
		// moves pageIndex to 2. A footer pull then asks for page 2. If that reply is empty,
		// pageIndex stays at 2 and the next pull asks for 2 again.
		api.getNewProjectList(
				activity,
				CommonUtils.nullToEmpty(MyApplication.userInfo.tel),
				proType + "",
				workType + "",
				sortType + "",
				"",
				"",
				page,
				"",
				new NewProjectPageCallback(this));
	}

	/**
	 * Same query with coordinates, used when the sort is 2 and a location is known.
	 */
	final void requestByLocation(int page, String latitude, String longitude) {
		WorkerApi api = new WorkerApi();
		// pageIndex will auto increase on an successful http call's callback;
		pageIndex = page;
		// The reply goes to NewProjectHttpCallback, which treats it the same way the page callback
		// does.
		api.getNewProjectList(
				activity,
				CommonUtils.nullToEmpty(MyApplication.userInfo.tel),
				proType + "",
				workType + "",
				sortType + "",
				latitude,
				longitude,
				page,
				"",
				new NewProjectHttpCallback(this));
	}

	/**
	 * clear is true for page 1. A non-empty page is shown, replacing the rows when clear is set,
	 * and pageIndex goes up by one. An empty page 1 empties the list. An empty later page changes
	 * nothing, so paging stops advancing at the end.
	 */
	void showProjects(ArrayList<ProjectInfo> items, boolean clear) {
		if (items.size() > 0) {
			if (clear) {
				projectAdapter.clearItems();
			}
			projectAdapter.addItems(items);
			projectAdapter.notifyDataSetChanged();
			pageIndex = pageIndex + 1;
		} else if (clear) {
			projectAdapter.clearItems();
			projectAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Both reply callbacks also read this: a value of 1 when the reply arrives means replace
	 * rather than append.
	 */
	int pageIndex = 1;

	/**
	 * Shows the cached project list for the user's phone number, replacing the rows, and returns
	 * the stored hash as parsed by parseIntSafe, or 0 with no entry. A null or non-list content
	 * throws inside the try and is only printed. Shown cache rows also move pageIndex on.
	 */
	private int loadCachedProjects() {
		int hash = 0;
		LocationDao dao = new LocationDao(activity);
		HashMap<String, Object> item = dao.getProject(MyApplication.userInfo.tel);
		if (item != null) {
			hash = CommonUtils.parseIntSafe(item.get("hash").toString());
			try {
				ArrayList<ProjectInfo> objs = (ArrayList<ProjectInfo>) item
						.get("content");
				showProjects(objs, true);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return hash;
	}

	private void initialLoad() {
		// Order matters: cached rows bump pageIndex through showProjects, and requestByType(1)
		// then sets it back to 1 so the reply replaces them.
		loadCachedProjects();
		requestByType(1);
		if (MyApplication.getUnreadTotal() > 0) {
			badgeIcon.setVisibility(View.VISIBLE);
		} else {
			badgeIcon.setVisibility(View.GONE);
		}
	}

	private void bindViews(View rootView) {
		pullRefresh = rootView
				.findViewById(R.id.at_center_pull);
		listView = rootView.findViewById(R.id.at_center_list);
		titleLeftImage = rootView
				.findViewById(R.id.af_center_title_left_img);
		titleLeftFrame = rootView
				.findViewById(R.id.af_center_title_left_frame);
		badgeIcon = rootView.findViewById(R.id.az_title_left_txt);
		searchText = rootView
				.findViewById(R.id.af_center_title_right_sreach_txt);
		searchFrame = rootView
				.findViewById(R.id.af_center_title_right_sreach_frame);
		addressText = rootView
				.findViewById(R.id.af_center_title_right_addr_txt);
		addressFrame = rootView
				.findViewById(R.id.af_center_title_right_addr_frame);
		allProText = rootView
				.findViewById(R.id.af_new_project_allpro_txt);
		allProLinear = rootView
				.findViewById(R.id.af_new_project_allpro_linear);
		allWorkText = rootView
				.findViewById(R.id.af_new_project_allwork_txt);
		allWorkLinear = rootView
				.findViewById(R.id.af_new_project_allwork_linear);
		allHouseText = rootView
				.findViewById(R.id.af_new_project_allhouse_txt);
		allHouseLinear = rootView
				.findViewById(R.id.af_new_project_allhouse_linear);
		chooseLinear = rootView
				.findViewById(R.id.af_new_project_choose_linear);
	}

	private void setupViews() {
		projectAdapter = new ProjectAdapter(activity);
		listView.setAdapter(projectAdapter);
		titleLeftImage.setOnClickListener(this);
		titleLeftFrame.setOnClickListener(this);
		allWorkText.setOnClickListener(this);
		allWorkLinear.setOnClickListener(this);
		allHouseText.setOnClickListener(this);
		allHouseLinear.setOnClickListener(this);
		allProText.setOnClickListener(this);
		allProLinear.setOnClickListener(this);
		searchFrame.setOnClickListener(this);
		searchText.setOnClickListener(this);
		addressFrame.setOnClickListener(this);
		addressText.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.af_new_project_layout;
	}

	private void setupRefreshListeners() {
		pullRefresh
				.setOnHeaderRefreshListener(new NewProjectHeaderRefreshListener(
						this));

		pullRefresh
				.setOnFooterRefreshListener(new NewProjectFooterRefreshListener(
						this));

	}

	final void stopRefreshing() {
		pullRefresh.onHeaderRefreshComplete();
		pullRefresh.onFooterRefreshComplete();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (MainActivity) getActivity();
		setupViews();
		setupRefreshListeners();
		// The popup is built before the first load, so a filter tap finds it ready; initialLoad
		// relies on the adapter from setupViews.
		initCountPopup();
		initialLoad();
	}

	/**
	 * Swaps in a new window holding view, with width DisplayHelper.ScreenMetrics.x and full parent
	 * height. It is focusable and outside-touchable with a background set, so a touch outside
	 * closes it and fires the dismiss listener.
	 */
	public void setPopupContent(View view) {
		countPopup = new PopupWindow(view, DisplayHelper.ScreenMetrics.x,
				ViewGroup.LayoutParams.MATCH_PARENT);
		countPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.sheet_choosetime));
		countPopup.setOutsideTouchable(true);
		countPopup.setTouchable(true);
		countPopup.setFocusable(true);

	}

	PopupWindow countPopup = null;

	private void initCountPopup() {

		// The PopupWindow created just below is replaced at once by setPopupContent; the null
		// check keeps the popup and its adapter built only once.
		if (countPopup == null) {
			countPopup = new PopupWindow();
			popupContentView = LayoutInflater.from(activity).inflate(
					R.layout.tab_project_count_list, null);
			setPopupContent(popupContentView);
			ListView countList = popupContentView
					.findViewById(R.id.tab_project_count_list);

			countAdapter = new FilterPopAdapter(activity);

			countList.setAdapter(countAdapter);

			popupContentView.findViewById(R.id.tab_project_count_view)
					.setOnClickListener(new NewProjectPopupCloseListener(this));

			countAdapter.reset();
			// Picks go to NewProjectPopupItemClickListener. Closing runs
			// NewProjectPopupDismissListener, which clears the selected state of the three labels.
			countList.setOnItemClickListener(new NewProjectPopupItemClickListener(this));
			countPopup
					.setOnDismissListener(new NewProjectPopupDismissListener(this));
		}
	}

	/**
	 * mode picks which filter list the shared adapter shows (0 project type, 1 work type, 2 sort,
	 * as onClick passes them), and pos is that filter's current code. The popup drops down below
	 * chooseLinear.
	 */
	private void showFilterPopup(int mode, int pos) {
		if (countPopup == null) {
			initCountPopup();
		}
		countAdapter.setMode(mode, pos);
		countAdapter.notifyDataSetChanged();
		countPopup.showAsDropDown(chooseLinear, 0, 0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.af_center_title_left_frame:
		case R.id.af_center_title_left_img:
			activity.toggleMenu();
			break;
		case R.id.af_center_title_right_sreach_frame:
		case R.id.af_center_title_right_sreach_txt:
			MyApplication.startActivityOf(activity, SearchActivity.class);
			break;
		case R.id.af_center_title_right_addr_frame:
		case R.id.af_center_title_right_addr_txt:
			activity.updateCenterTab(6, false);
			break;
		case R.id.af_new_project_allpro_linear:
		case R.id.af_new_project_allpro_txt:
			// Each label stays highlighted while its popup is open; the dismiss listener clears
			// the highlight.
			allProText.setSelected(true);
			showFilterPopup(0, proType);
			break;
		case R.id.af_new_project_allwork_txt:
		case R.id.af_new_project_allwork_linear:
			allWorkText.setSelected(true);
			showFilterPopup(1, workType);
			break;
		case R.id.af_new_project_allhouse_txt:
		case R.id.af_new_project_allhouse_linear:
			allHouseText.setSelected(true);
			showFilterPopup(2, sortType);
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
		if (!hidden) {
			initialLoad();
		}
	}
	/**
	 * onPause sets this and onResume consumes it. Starting at 0 stops the first onResume after
	 * creation from repeating the request initialLoad already sent.
	 */
	private int pendingReload=0;
	
	@Override
	public void onPause() {
		pendingReload = 1;
		super.onPause();
	}

	// reloads the first page when coming back after a pause
	@Override
	public void onResume() {
		if (pendingReload == 1) {
			pendingReload = 0;
			// requestByType sends the coordinates while the sort is 2 and a location is known.
			requestByType(1);
		}
		super.onResume();
	}

}
