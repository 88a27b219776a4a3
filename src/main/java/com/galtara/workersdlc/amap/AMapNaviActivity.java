/*
 * Opens a driving navigation screen toward a target coordinate passed in the launching intent.
 * onCreate reads the "isStart" flag and the "coordinates" string, fills the end point and way
 * point from the parsed coordinate, and fills the start point from the application's last known
 * location. initNavigation then wires the view, the speech manager and NaviEventListener to the
 * shared AMapNavi instance and asks it to plan a route. NaviEventListener starts GPS navigation
 * once the route succeeds. The lifecycle overrides forward to the navigation view, and onDestroy
 * tears down the listener, the navigator and the speech manager.
 */
package com.galtara.workersdlc.amap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.MyApplication;
import com.galtara.workersdlc.R;
import com.galtara.workersdlc.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviActivity extends Activity {

	private AMapNaviView naviView;
	/**
	 * These points start at (0, 0) and onCreate fills them in place. The lists built in
	 * initNavigation hold these same objects, so onCreate must set them before initNavigation
	 * runs. If the coordinate cannot be parsed, the end and way points stay at (0, 0).
	 */
	private NaviLatLng currentLocation = new NaviLatLng(0, 0);
	private NaviLatLng endPoint = new NaviLatLng(0, 0);
	private NaviLatLng wayPoint = new NaviLatLng(0, 0);
	private List<NaviLatLng> wayPoints = new ArrayList<NaviLatLng>();
	ArrayList<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
	ArrayList<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
	private boolean isStart = true;
	private String coordinates = "";
	
	private AMapNaviViewListener viewListener = new NaviViewListener(this);
	
	private AMapNaviListener naviListener = new NaviEventListener(this);
	
	private void applyViewOptions() {
		if (naviView == null) {
			return;
		}
		// 导航视图设置
		AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
		viewOptions.setSettingMenuEnabled(false);
		viewOptions.setNaviNight(false);
		viewOptions.setReCalculateRouteForYaw(true);// 偏航时是否自动重新算路
		viewOptions.setReCalculateRouteForTrafficJam(true); // 遇拥堵时是否自动重新算路
		viewOptions.setTrafficInfoUpdateEnabled(true); // 设置是否显示实时路况信息
		viewOptions.setCameraInfoUpdateEnabled(true); // 设置是否显示摄像头信息
		viewOptions.setScreenAlwaysBright(false); // 设置导航过程中屏幕是否一直亮屏
		naviView.setViewOptions(viewOptions);
	}
	
	private void initNavigation(Bundle savedInstanceState) {
		try {
			// A GPS start failure is only printed, so the view and the route requests below still
			// run.
			AMapNavi.getInstance(this).startGPS();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		startPoints.add(currentLocation);
		endPoints.add(endPoint);
		wayPoints.add(wayPoint);

		// 语音
		NaviSpeechManager speechManager = NaviSpeechManager.getInstance(this);
		speechManager.init();
		AMapNavi.getInstance(this).setAMapNaviListener(speechManager);
		
		
		// 初始化视图
		naviView = findViewById(R.id.tab_lbs_amap_naviview);
		// The view follows the Activity lifecycle: it gets onCreate here, and onPause, onResume,
		// onSaveInstanceState and onDestroy from the overrides below.
		naviView.onCreate(savedInstanceState);
		naviView.setAMapNaviViewListener(viewListener);
		
		// 初始化导航事件
		AMapNavi.getInstance(this).setAMapNaviListener(naviListener);
		NaviSpeechManager.getInstance(this).start();
		// 自定义设置
		applyViewOptions();
		
		// With isStart true (the intent default), the first request omits the start list, and the
		// start list is sent only if that call returns false. With isStart false, the start list
		// is always sent.
		if (isStart) {
			boolean success = AMapNavi.getInstance(this).calculateDriveRoute(endPoints, wayPoints,
					AMapNavi.DrivingDefault);
			Logger.info("不带起点定位：" + success);
			if (!success) {
				AMapNavi.getInstance(this).calculateDriveRoute(startPoints, endPoints, wayPoints,
						AMapNavi.DrivingDefault);
			}
		}
		else {
			boolean success = AMapNavi.getInstance(this).calculateDriveRoute(startPoints, endPoints, wayPoints,
					AMapNavi.DrivingDefault);
			Logger.info("带起点定位：" + success);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.at_amap_navi_activity);
		Intent intent = getIntent();
		isStart = intent.getBooleanExtra("isStart", true);
		coordinates = intent.getStringExtra("coordinates");
		// A missing extra becomes an empty string plus a toast. The end and way points are then
		// set only when parseLatLng returns non-null.
		if (null == coordinates) {
			coordinates = "";
			ToastUtil.show(this, "未获取到目标经纬度");
		}
		Logger.error("coordinates:" + coordinates);
		LatLng loc = CommonUtils.parseLatLng(coordinates);
		if (loc != null) {
			endPoint.setLatitude(loc.latitude);
			endPoint.setLongitude(loc.longitude);
			wayPoint.setLatitude(loc.latitude);
			wayPoint.setLongitude(loc.longitude);
		}
		// Without a known application location, the start point stays at (0, 0).
		if (MyApplication.currentLocation != null) {
			LatLng current = new LatLng(MyApplication.currentLocation.getLatitude(), MyApplication.currentLocation.getLongitude());
			if (current != null) {
				currentLocation.setLatitude(current.latitude);
				currentLocation.setLongitude(current.longitude);
			}
		}
		initNavigation(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		naviView.onDestroy();
		// Listener removal is wrapped so that a failure there does not skip destroying the
		// navigator and stopping and releasing speech.
		try {
			AMapNavi.getInstance(this).removeAMapNaviListener(naviListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AMapNavi.getInstance(this).destroy();
		NaviSpeechManager.getInstance(this).stop();
		NaviSpeechManager.getInstance(this).release();

	}

	@Override
	public void onPause() {
		super.onPause();
		naviView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		naviView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		naviView.onSaveInstanceState(outState);
	}

}
