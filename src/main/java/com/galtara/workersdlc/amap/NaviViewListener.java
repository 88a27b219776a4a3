/*
 * Closes the navigation screen by finishing the AMapNaviActivity it was built with when the user
 * cancels navigation in the map view.
 */
package com.galtara.workersdlc.amap;

import com.amap.api.navi.AMapNaviViewListener;

/**
 * @类描述：导航视图事件类，退出导航时关闭页面
 */
class NaviViewListener implements AMapNaviViewListener {

	final AMapNaviActivity activity;

	NaviViewListener(AMapNaviActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNaviCancel() {
		activity.finish();
	}
}
