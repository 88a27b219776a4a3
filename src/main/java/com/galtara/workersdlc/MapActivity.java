/*
 * Shows a map in one of three modes, chosen by the EXTRA_MODE intent extra. Route mode is the
 * default: it reads an AddrInfo extra, marks the current position and the destination, and asks
 * the navigation engine for a driving route. Point mode shows a given latitude, longitude and
 * address on the marker. Search mode shows a confirm button that reverse-geocodes the map center.
 * onCreate reads the extras before calling initMap, because initMap and updateView branch on mode
 * and read addrInfo, latitude, longitude and address. Results reach MapNaviListener,
 * MapCameraChangeListener and GeocodeResultListener, each built with this activity.
 */
package com.galtara.workersdlc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.amap.AMapNaviActivity;
import com.galtara.workersdlc.entry.AddrInfo;
import com.galtara.workersdlc.utils.CommonUtils;
import com.galtara.workersdlc.utils.TitleBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MapActivity extends Activity implements View.OnClickListener {
	/**
	 * The mode values are only compared with ==, so they need only be distinct.
	 */
	public static int MODE_POINT = 256; //查看经纬度
	public static int MODE_ROUTE = 512; //导航
	public static int MODE_SEARCH = 768; // 选择经纬度
	public static String EXTRA_MODE = "map_choose"; // 参数key
	
	
	private MapView mapView;
	AMap aMap;
	AMapNavi aMapNavi;
	
	private TextView titleTxt;
	private TextView contentTxt;
	private TextView leftTxt;
	private FrameLayout leftFrame;
	private FrameLayout rightFrame;
	private LinearLayout bottomLinear;
	private TextView rightTxt;
	RouteOverLay routeOverlay;
	
	private AddrInfo addrInfo;
	Marker marker;
	
	/**
	 * The same start and end objects become the single elements of the lists passed to
	 * calculateDriveRoute.
	 */
	private NaviLatLng startPoint = new NaviLatLng();
	private NaviLatLng endPoint = new NaviLatLng();

	private ArrayList<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
	private ArrayList<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
	
	/**
	 * This default holds only until onCreate replaces it from the intent, which also defaults to
	 * route mode.
	 */
	int mode = MODE_ROUTE; // 普通地图页面，计算路线
	private ProgressDialog progressDialog = null;// 搜索时进度条
	
	private double latitude = 0;
	private double longitude = 0;
	private String address = "";

	private void initMap(Bundle savedInstanceState) {
		TitleBarUtils.setTitle(this, "地图");
		aMapNavi = AMapNavi.getInstance(this);
		if (aMapNavi != null) {
			aMapNavi.setAMapNaviListener(naviListener);
		}
		mapView = findViewById(R.id.at_map_mapview);
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		progressDialog = new ProgressDialog(this);//进度条
		
		titleTxt = findViewById(R.id.at_map_title_txt);
		contentTxt = findViewById(R.id.at_map_content_txt);
		leftFrame = findViewById(R.id.at_map_left_frame);
		rightFrame = findViewById(R.id.at_map_right_frame);
		leftTxt = findViewById(R.id.at_map_left_txt);
		bottomLinear = findViewById(R.id.at_map_botton_linear);
		rightTxt = findViewById(R.id.az_title_right_txt);
		
		leftFrame.setOnClickListener(this);
		rightFrame.setOnClickListener(this);
		rightTxt.setOnClickListener(this);
		
		// The position is copied field by field because MyApplication holds a LatLng of a
		// different class, from the maps2d package. That value is (0, 0) as set in
		// MyApplication.initSdks unless something has replaced it.
		final LatLng currentLatLng = new LatLng(MyApplication.currentLatLng.latitude, MyApplication.currentLatLng.longitude);
		// In point mode, updateView later moves this same marker to the passed coordinates and
		// gives it the address as title.
		marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(currentLatLng).title("").draggable(false).visible(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_dest_red)));
		
		if (mode == MODE_ROUTE) {//地图模式为显示路线
			routeOverlay = new RouteOverLay(aMap, null);
			final LatLng destLatLng = CommonUtils.parseMapLatLng(addrInfo.coordinates);
			
			// When the coordinates give no position, no destination marker or route is drawn, and
			// the map just centers on the current location.
			if (destLatLng != null) {
				startPoint.setLatitude(currentLatLng.latitude);
				startPoint.setLongitude(currentLatLng.longitude);
				endPoint.setLatitude(destLatLng.latitude);
				endPoint.setLongitude(destLatLng.longitude);
				
				startPoints.add(startPoint);
				endPoints.add(endPoint);
				
				aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(destLatLng).title("").draggable(false).visible(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_dest_pur)));
				calculateRoute();
			}
		}
		
		/* 拖动地图事件 */
		aMap.setOnCameraChangeListener(new MapCameraChangeListener(this));
		
		// Animates over the 1000 ms set in moveCamera to the current location at zoom 14.
		moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 14, 0, 30)), null);
		updateView();
	}

	private void moveCamera(CameraUpdate update, AMap.CancelableCallback callback){
		aMap.animateCamera(update, 1000, callback);
	}
	
	/**
	 * Search mode shows the confirm button and hides the bottom bar. Point mode opens the marker's
	 * info window. Route mode fills the title and content from addrInfo and shows the bottom bar
	 * with the call and navigate actions.
	 */
	private void updateView() {
		if (mode == MODE_SEARCH) {
			rightTxt.setVisibility(View.VISIBLE);
			bottomLinear.setVisibility(View.GONE);
		}
		else if (mode == MODE_POINT) {
			marker.setTitle(address);
			marker.setPosition(new LatLng(latitude, longitude));
			marker.showInfoWindow();
			rightTxt.setVisibility(View.GONE);
			bottomLinear.setVisibility(View.GONE);
		}
		else if (mode == MODE_ROUTE) {
			titleTxt.setText("" + addrInfo.title);
			contentTxt.setText("" + addrInfo.addr);
			rightTxt.setVisibility(View.GONE);
			bottomLinear.setVisibility(View.VISIBLE);
		}
	}
	
	private void calculateRoute(){
		if (aMapNavi != null) {
			// Only the immediate boolean is checked here, and false shows a toast. The route
			// itself is reported to naviListener.
			if (!aMapNavi.calculateDriveRoute(startPoints, endPoints,null, AMapNavi.DrivingDefault)) {
				ToastUtil.show(this, "路线计算失败,检查参数情况");
			}
		}
	}
	
	public void showLoading() {
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("正在获取地址");
		progressDialog.show();
	}
	
	public void hideLoading() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.az_title_right_txt:// 反地址查询
			// The spinner is shown before the asynchronous query and is dismissed in hideLoading,
			// which onPause also calls.
			showLoading();
			GeocodeSearch mGeocodeSearch = new GeocodeSearch(this);
			mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeResultListener(this));
			LatLonPoint latlon = new LatLonPoint(aMap.getCameraPosition().target.latitude, aMap.getCameraPosition().target.longitude);
			// The query asks for the address within 200 meters of the current camera center, in
			// the "autonavi" coordinate type.
			mGeocodeSearch.getFromLocationAsyn(new RegeocodeQuery(latlon, 200, "autonavi"));
			break;
			
		case R.id.at_map_left_frame:// 打电话
			// Dials whatever text leftTxt shows. ACTION_DIAL only opens the dialer with the number
			// filled in.
			MyApplication.dial(this, leftTxt.getText().toString());
			break;
			
		case R.id.at_map_right_frame:// 导航
			if (aMapNavi == null) {
				ToastUtil.show(this, "暂不支持");
				break;
			}
			
			Intent intent = new Intent();
			intent.setClass(this, AMapNaviActivity.class);
			// The navigation screen gets the destination coordinates as a string, with isStart set
			// to false.
			intent.putExtra("isStart", false);
			intent.putExtra("coordinates", "" + addrInfo.coordinates);
			startActivity(intent);
			break;
		}
	}


	/*====== Activity对外关系 ======*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_map_layout);
		
		Intent intent = this.getIntent();
		mode = intent.getIntExtra(EXTRA_MODE, MODE_ROUTE);
		if (mode == MODE_ROUTE) {
			try {
				// A stored value of another type makes the cast throw. That is caught, addrInfo
				// stays null, and the empty AddrInfo below lets initMap and updateView run anyway.
				addrInfo = (AddrInfo) intent.getSerializableExtra("AddrInfo");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (addrInfo == null) {
				addrInfo = new AddrInfo();
				ToastUtil.show(this, "未获取到目标经纬度");
			}
			Logger.debug("经纬度：" + addrInfo.toString());
		}
		else if (mode == MODE_POINT){
			latitude = intent.getDoubleExtra("latitude", 0);
			longitude = intent.getDoubleExtra("longitude", 0);
			// A missing address becomes "" so the marker title is never null.
			address = intent.getStringExtra("address");
			if (address == null) {
				address = "";
			}
		}
		
		initMap(savedInstanceState);// 初始化MAP
	}

	
	/**
	 * Field initializers run before onCreate, so this listener exists by the time initMap
	 * registers it.
	 */
	private AMapNaviListener naviListener = new MapNaviListener(this);
	
	
	@Override
	public void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		this.mapView.onPause();
		try {
			// Errors from the navigation engine are printed and ignored so the rest of onPause
			// still runs.
			AMapNavi.getInstance(this).removeAMapNaviListener(naviListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Dismisses any pending geocode spinner when the activity leaves the foreground.
		hideLoading();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		mapView.onResume();
	}
}
