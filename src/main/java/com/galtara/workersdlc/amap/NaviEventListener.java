/*
 * Receives navigation events from the AMapNavi instance for AMapNaviActivity. Most callbacks only
 * log or do nothing. The one that drives behavior is a successful route calculation, which starts
 * real-time GPS navigation on the shared navigator.
 */
package com.galtara.workersdlc.amap;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.tallebex.util.Logger;

/**
 * @类描述：导航事件类
 */
class NaviEventListener implements AMapNaviListener {

	/**
	 * Used only as the Context for AMapNavi.getInstance when navigation starts.
	 */
	final AMapNaviActivity activity;
	
	NaviEventListener(AMapNaviActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onInitNaviFailure() {
		Logger.info("创建导航失败");
	}

	@Override
	public void onInitNaviSuccess() {
		Logger.info("创建导航成功");
	}

	@Override
	public void onStartNavi(int type) {
		Logger.info("启动导航");
	}

	@Override
	public void onTrafficStatusUpdate() {}

	@Override
	public void onLocationChange(AMapNaviLocation location) {}

	@Override
	public void onGetNavigationText(int type, String text) {}

	@Override
	public void onEndEmulatorNavi() {}

	@Override
	public void onArriveDestination() {}

	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo newInfo) {}

	@Override
	public void onGpsOpenStatus(boolean open) {
		Logger.info("用户手机GPS设置是否开启：" + open);
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo newInfo) {}

	@Override
	public void onArrivedWayPoint(int wayID) {}

	@Override
	public void onCalculateRouteSuccess() {
		// 开启实时导航
		AMapNavi.getInstance(activity).startNavi(AMapNavi.GPSNaviMode);
	}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {
		Logger.debug("error:" + errorInfo);
	}

	@Override
	public void onReCalculateRouteForYaw() {}

	@Override
	public void onReCalculateRouteForTrafficJam() {}
}
