// Stand-in for the AMap navigation SDK: options of the navigation view; only the screen-always-bright flag is kept, for
// AMapNaviView.setViewOptions.
package com.amap.api.navi;

public class AMapNaviViewOptions {

	boolean screenAlwaysBright;

	public void setSettingMenuEnabled(boolean enabled) {
	}

	public void setNaviNight(boolean night) {
	}

	public void setReCalculateRouteForYaw(boolean enabled) {
	}

	public void setReCalculateRouteForTrafficJam(boolean enabled) {
	}

	public void setTrafficInfoUpdateEnabled(boolean enabled) {
	}

	public void setCameraInfoUpdateEnabled(boolean enabled) {
	}

	public void setScreenAlwaysBright(boolean bright) {
		screenAlwaysBright = bright;
	}
}
