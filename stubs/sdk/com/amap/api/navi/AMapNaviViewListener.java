// Stand-in for the AMap navigation SDK: events of the navigation view.
package com.amap.api.navi;

public interface AMapNaviViewListener {
	/** The user left navigation with the view's exit button. */
	void onNaviCancel();
}
