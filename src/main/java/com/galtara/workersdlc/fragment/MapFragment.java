/*
 * Displays a 2D AMap map with the user's position and markers for houses returned by the server.
 * The houses are filtered by a project type and a work type picked from a dropdown popup. Small
 * listener classes in the package hold this fragment and read or write its package-private fields:
 * the filter values, popup, adapter, filter labels, activity and location callback. onCreateView
 * binds the views and starts the MapView; onActivityCreated then configures the map, requests
 * houses and sets the badge. Each filter pick and each return to visibility calls loadHouseList
 * again, and its callback replaces all house markers.
 */
package com.galtara.workersdlc.fragment;

import android.graphics.Color;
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

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.tallebex.util.DisplayHelper;
import com.galtara.workersdlc.MainActivity;
import com.galtara.workersdlc.MyApplication;
import com.galtara.workersdlc.R;
import com.galtara.workersdlc.adapter.FilterPopAdapter;
import com.galtara.workersdlc.api.WorkerApi;
import com.galtara.workersdlc.entry.HouseInfo;
import com.galtara.workersdlc.utils.CommonUtils;

import java.util.ArrayList;

public class MapFragment extends BaseTabFragment implements View.OnClickListener{
	
	/**
	 * popupView and countAdapter are created once by initCountPopup. PopupItemClickListener reads
	 * the adapter's mode and selection.
	 */
	View popupView;
	FilterPopAdapter countAdapter;
	MainActivity activity;

	private ImageView titleLeftImage;//菜单
	private FrameLayout titleLeftFrame;
	private TextView rightListText;//列表
	private FrameLayout rightListFrame;
	TextView allProjectText;
	private LinearLayout allProjectLayout;//项目类型
	TextView allWorkText;//工种
	private LinearLayout allWorkLayout;
	private LinearLayout chooseLayout;
	
	private MapView mapView;//地图View
	private AMap map;//地图
	
	/**
	 * Callback handed over by MapLocationSource.activate. It stays null until then, and
	 * MapLocationListener forwards fixes to it only when it is set.
	 */
	LocationSource.OnLocationChangedListener locationListener;
	
	private ImageView badgeImage;//badge
	
	/**
	 * Kept so that the next updateHouseMarkers call can remove every house marker it added before.
	 */
	private ArrayList<Marker> houseMarkers;
	private Marker positionMarker;
	
	/**
	 * projectType is the row position picked in the project-type popup. workType is the
	 * typeIndex code of the chosen work type, with 0 when no label matched. Both are sent as
	 * strings in the house list request.
	 */
	int projectType = 0;
	int workType = 0;
	
	/**
	 * mapView.onCreate receives the saved state here, before initMap reads the map from it.
	 */
	private void bindViews(View view,Bundle savedInstanceState){
		houseMarkers = new ArrayList<Marker>();
		mapView = view.findViewById(R.id.af_map_view);
		mapView.onCreate(savedInstanceState);
		
		titleLeftImage = view.findViewById(R.id.af_center_title_left_img);
		titleLeftFrame = view.findViewById(R.id.af_center_title_left_frame);
		rightListText = view.findViewById(R.id.af_center_title_right_list_txt);
		rightListFrame = view.findViewById(R.id.af_center_title_right_list_frame);
		allProjectText = view.findViewById(R.id.af_new_project_allpro_txt);
		allProjectLayout = view.findViewById(R.id.af_new_project_allpro_linear);
		allWorkText = view.findViewById(R.id.af_new_project_allwork_txt);
		allWorkLayout = view.findViewById(R.id.af_new_project_allwork_linear);
		chooseLayout = view.findViewById(R.id.af_new_project_choose_linear);
		badgeImage = view.findViewById(R.id.az_title_left_txt);
	}
	
	private AMapLocationListener amapLocationListener = new MapLocationListener(this);
	
	private void animateCamera(CameraUpdate update,AMap.CancelableCallback call){
		map.animateCamera(update, 1000, call);
	}
	
	/**
	 * Adds a new centred marker at the given point on every call. With move true the camera flies
	 * there at zoom 18; MapLocationListener and initMap both pass false.
	 */
	final void showPosition(double lat,double lon,boolean move){
		LatLng target = new LatLng(lat,lon);
		positionMarker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(target).draggable(false).visible(true)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_position_top)));
		positionMarker.showInfoWindow();
		if(move){
			CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(target, 18, 0, 30));
			animateCamera(update, null);
		}
	}
	
	//根据iconType选择不同颜色的图标
	private void addHouseMarker(HouseInfo hi){
		// A house whose coordinates do not parse gets no marker. iconType 1, 2 and 3 pick their
		// own icons, and any other value keeps the default.
		LatLng ll = CommonUtils.parseLatLng(hi.coordinates);
		if(ll != null){
			int drawID = R.drawable.icon_dest_pur;
			switch(hi.iconType){
			case 1:drawID = R.drawable.icon_dest_gre_mon; break;
			case 2:drawID = R.drawable.icon_dest_pur_mon; break;
			case 3:drawID = R.drawable.icon_dest_ora_mon; break;
			}
			Marker marker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(ll).title("").draggable(false).visible(true)
					.icon(BitmapDescriptorFactory.fromResource(drawID)));
			// The HouseInfo travels with the marker so that fillInfoWindow can read it when the
			// info window is built.
			marker.setObject(hi);
			marker.showInfoWindow();
			// The camera is sent to each house in turn, so after a list it targets the last house
			// that parsed.
			CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(ll, 15, 0, 30));
			animateCamera(update, null);
			houseMarkers.add(marker);
		}
	}
	
	/**
	 * A non-null list, even an empty one, first removes every old marker, so an empty list leaves
	 * no house markers and the camera where it was. A null list instead recentres on
	 * MyApplication.currentLatLng at zoom 15 and keeps the existing markers.
	 */
	void updateHouseMarkers(ArrayList<HouseInfo> result){
		if(result != null){
			for(int i=0;i<houseMarkers.size();i++){
				Marker marker = houseMarkers.get(i);
				marker.remove();
			}
			houseMarkers.clear();
			for(int i=0;i<result.size();i++){
				HouseInfo hi = result.get(i);
				addHouseMarker(hi);
			}
		}else{
			CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(MyApplication.currentLatLng, 15, 0, 30));
			animateCamera(update, null);
		}
	}
	
	private void updateBadge(){
		if(MyApplication.getUnreadTotal() > 0){
			badgeImage.setVisibility(View.VISIBLE);
		}else{
			badgeImage.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Click listeners are set on every call, but the AMap instance is fetched and given scale
	 * controls only when it is not yet held.
	 */
	private void initMap(){
		titleLeftImage.setOnClickListener(this);
		titleLeftFrame.setOnClickListener(this);
		allWorkText.setOnClickListener(this);
		allWorkLayout.setOnClickListener(this);
		allProjectText.setOnClickListener(this);
		allProjectLayout.setOnClickListener(this);
		rightListFrame.setOnClickListener(this);
		rightListText.setOnClickListener(this);
		if(map == null){
			map = mapView.getMap();
			map.getUiSettings().setScaleControlsEnabled(true);
			MyLocationStyle mls = new MyLocationStyle();
			BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_position_top);
			mls.myLocationIcon(bitmapDescriptor);
			mls.strokeColor(Color.parseColor("#883d84ff"));
			mls.radiusFillColor(Color.parseColor("#553d84ff"));
			mls.strokeWidth(1f);
		}
		// The info window adapter and the location source are attached here. The built-in location
		// layer and its button are turned off, so the user's position appears as markers added by
		// showPosition.
		map.setInfoWindowAdapter(new MarkerInfoAdapter(this));
		map.setLocationSource(new MapLocationSource(this));
		map.getUiSettings().setMyLocationButtonEnabled(false);
		map.setMyLocationEnabled(false);
		map.getUiSettings().setZoomPosition(1);
		// A fix stored earlier by MapLocationListener is drawn at once, without moving the camera.
		if(MyApplication.currentLocation != null){
			showPosition(MyApplication.currentLocation.getLatitude(), MyApplication.currentLocation.getLongitude(), false);
		}
	}
	
	final void loadHouseList(){
		WorkerApi api = new WorkerApi();
		// Filters are sent as decimal strings: projectType 2 and workType 0 become "2" and "0".
		api.getNewProjectHousesList(activity, MyApplication.userInfo.tel, projectType+"", workType+"", new HouseListCallback(this));
	}
	
	/**
	 * Four fixed labels map to 1 through 4 in the order tested, and any other label gives 0. A
	 * null type throws.
	 */
	int typeIndex(String type){
		int n = 0;
		if(type.equals("水电工")){
			n = 1;
		}else if(type.equals("木工")){
			n = 2;
		}else if(type.equals("泥工")){
			n = 3;
		}else if(type.equals("漆工")){
			n = 4;
		}
		return n;
	}
	
	/**
	 * Created lazily. PopupCloseListener and PopupItemClickListener dismiss it through this field.
	 */
	PopupWindow popupWindow = null;
	/**
	 * Runs once only. setPopupContent puts the configured PopupWindow into popupWindow, and the
	 * dismiss listener is attached to that instance.
	 */
	private void initCountPopup(){
		if(popupWindow == null){
			popupWindow =  new PopupWindow();
			popupView = LayoutInflater.from(activity).inflate(R.layout.tab_project_count_list, null);
			setPopupContent(popupView);
			ListView listView = popupView.findViewById(R.id.tab_project_count_list);
			countAdapter = new FilterPopAdapter(activity);
			listView.setAdapter(countAdapter);
			View blankView = popupView.findViewById(R.id.tab_project_count_view);
			blankView.setOnClickListener(new PopupCloseListener(this));
			countAdapter.reset();
			listView.setOnItemClickListener(new PopupItemClickListener(this));
			popupWindow.setOnDismissListener(new PopupDismissListener(this));
		}
	}
	
	/**
	 * mode 0 lists project types and mode 1 lists work types, and selected is the current filter
	 * value for that mode. The list is refreshed before the popup drops down under the choose bar.
	 */
	private void showCountPopup(int mode,int selected){
		if(popupWindow == null){
			initCountPopup();
		}
		countAdapter.setMode(mode, selected);
		countAdapter.notifyDataSetChanged();
		popupWindow.showAsDropDown(chooseLayout, 0, 0);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.af_promap_layout;
	}
	
	/**
	 * The popup spans the screen width from DisplayHelper and the full parent height. Being
	 * focusable and outside-touchable, it closes on a tap outside it.
	 */
	public void setPopupContent(View view){
		popupWindow = new PopupWindow(view,DisplayHelper.ScreenMetrics.x,ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.sheet_choosetime));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
	}
	
	/**
	 * The title is the project count in parentheses followed by the house name: projectNum 3 and
	 * name A give "(3)A", while a count of 0 shows the name alone. A marker without a HouseInfo
	 * object, such as the position marker, throws inside the try and leaves the layout unfilled.
	 */
	protected void fillInfoWindow(Marker marker,View view){
		try{
			HouseInfo house = (HouseInfo)marker.getObject();
			TextView houseName = view.findViewById(R.id.am_custom_info_title_txt);
			TextView houseContent = view.findViewById(R.id.am_custom_info_content_txt);
			LinearLayout houseLayout = view.findViewById(R.id.am_custom_info_linear);
			houseName.setText("" + (house.projectNum == 0 ? "" : "("+house.projectNum+")") + CommonUtils.nullToEmpty(house.hourseName));
			houseContent.setText(CommonUtils.nullToEmpty(house.hourseAdd));
			houseLayout.setOnClickListener(new HouseClickListener(this,house));
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * activity is set first because initMap, loadHouseList and the popup all use it.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (MainActivity)getActivity();
		initMap();
		loadHouseList();
		updateBadge();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.af_center_title_left_img:
		case R.id.af_center_title_left_frame:
			activity.toggleMenu();
			break;
		case R.id.af_new_project_allpro_txt:
		case R.id.af_new_project_allpro_linear:
			//选择项目类型
			allProjectText.setSelected(true);
			// The label stays marked until PopupDismissListener clears it when the popup closes.
			showCountPopup(0,projectType);
			break;
		case R.id.af_new_project_allwork_linear:
		case R.id.af_new_project_allwork_txt:
			//选择工种
			allWorkText.setSelected(true);
			showCountPopup(1,workType);
			break;
		case R.id.af_center_title_right_list_txt:
		case R.id.af_center_title_right_list_frame:
			// The list button leaves the map by asking the activity for center tab 0.
			activity.updateCenterTab(0, false);
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(getLayoutId(), null);
		bindViews(view, savedInstanceState);
		return view;
	}
	
	/**
	 * The MapView lifecycle mirrors the fragment's own: onCreate in bindViews, pause and resume
	 * below, destroy here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * Showing or hiding a fragment does not call onPause, so hiding pauses the map here. Becoming
	 * visible resumes the map and reloads the houses and the badge.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(hidden){
			mapView.onPause();
		}else{
			mapView.onResume();
			loadHouseList();
			updateBadge();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}
}
