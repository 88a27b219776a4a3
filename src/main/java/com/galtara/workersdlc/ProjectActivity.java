/*
 * Lists projects in pages with pull-down refresh and pull-up load-more, in one of two modes fixed
 * in onCreate from the intent. In house mode it first shows the cached list for the user's phone
 * number plus the house id, then requests that house's projects filtered by selectOne and
 * selectTwo. In search mode it skips the cache and requests the project list for the search text.
 * Network callbacks and refresh listeners receive this activity and feed rows back through
 * appendProjects; finishRefresh ends both refresh animations.
 */
package com.galtara.workersdlc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.adapter.ProjectAdapter;
import com.galtara.workersdlc.database.LocationDao;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.entry.ProjectInfo;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.utils.TitleBarUtils;
import com.galtara.workersdlc.view.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectActivity extends Activity {

	private PullToRefreshView refreshView;
	private ListView listView;
	private ProjectAdapter adapter;

	/**
	 * 当前显示的是哪个项目下的工程
	 */
	String houseId = "";
	/**
	 * 第一个筛选选项
	 */
	private int selectOne = 0;

	/**
	 * 第二个筛选选项
	 */
	private int selectTwo = 0;

	/**
	 * Page number for house mode; search mode tracks pageNo instead.
	 */
	int page = 1;

	boolean isSearch = false;
	String search = "";

	int pageNo = 1;

	/**
	 * 加载本地数据
	 * 
	 * @return
	 */
	private int loadHash(String id) {
		// Returns the cached hash, or 0 when nothing is cached; the cast of the cached list is
		// unchecked, so a wrong type only reaches the catch.
		int hash = 0;

		LocationDao locationDao = new LocationDao(this);
		HashMap<String, Object> dataMap = locationDao
				.getHouseProject(MyApplication.userInfo.tel + id);
		if (dataMap != null) {

			hash = CommonUtils.parseIntSafe((dataMap.get("hash")).toString());
			try {
				appendProjects((ArrayList<ProjectInfo>) dataMap.get("content"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return hash;

	}

	private void initViews() {
		TitleBarUtils.setTitle(this, "新工程");
		refreshView = this
				.findViewById(R.id.at_project_pull);
		listView = this.findViewById(R.id.at_project_list);
		adapter = new ProjectAdapter(this);
		listView.setAdapter(adapter);

		bindRefreshListeners();

		// Only house mode has a local cache.
		if (!isSearch) {
			loadHash(houseId);
			loadHouseProjects(houseId, page);
		} else {
			loadProjects(pageNo, search);
		}
	}

	/**
	 * 加载
	 * 
	 * @param pageNo
	 */
	void loadProjects(int pageNo, String search) {

		WorkerApi workerApi = new WorkerApi();

		this.pageNo = pageNo;

		// The filters are sent as strings, for example selectOne 0 becomes "0".
		workerApi.getNewProjectList(this, CommonUtils.nullToEmpty(MyApplication.userInfo.tel),
				selectOne + "", selectTwo + "", "0", "", "", pageNo, search,
				new ProjectSearchCallback(this));

	}

	/**
	 * 根据houseid获取工程列表
	 * 
	 * @param hourseid
	 */
	void loadHouseProjects(String hourseid, int page) {
		WorkerApi workerApi = new WorkerApi();

		this.page = page;

		workerApi.getHousesProjectList(this, MyApplication.userInfo.tel + hourseid, hourseid,
				selectOne + "", selectTwo + "", page + "", new ProjectListCallback(
						this));
	}

	/**
	 * 追加数据
	 * 
	 * @param listData
	 */
	void appendProjects(ArrayList<ProjectInfo> listData) {

		// An empty or null page only shows a toast and leaves the rows already shown.
		if (listData == null || listData.size() == 0) {
			ToastUtil.show(this, "未获取到数据");
		} else {
			// Page 1 (the first load or a pull-down) replaces the rows; later pages go below them.
			// A house reply has already moved page on to the next one.
			if ((isSearch ? pageNo : page - 1) == 1) {
				adapter.clearData();
			}

			// Incremented in both modes. In search mode pageNo 1 clears the rows and moves on to
			// 2, so the next page is appended.
			pageNo++;

			adapter.addData(listData);
			adapter.notifyDataSetChanged();
		}

	}

	private void bindRefreshListeners() {

		refreshView.setOnHeaderRefreshListener(new ProjectRefreshListener(
				this));
		refreshView
				.setOnFooterRefreshListener(new ProjectLoadMoreListener(this));

	}

	final void finishRefresh() {
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.at_project_layout);

		Intent intent = this.getIntent();

		isSearch = intent.getBooleanExtra("isSearch", false);

		if (isSearch) {
			search = intent.getStringExtra("search");
			if (search == null) {
				search = "";
			}
		} else {
			houseId = intent.getStringExtra("houseid");
			// Missing filter extras default to 0.
			selectOne = intent.getIntExtra("selectone", 0);
			selectTwo = intent.getIntExtra("selecttwo", 0);

			if (houseId == null) {
				houseId = "";
			}
		}
		Logger.debug("houseid:" + houseId);
		initViews();

	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
