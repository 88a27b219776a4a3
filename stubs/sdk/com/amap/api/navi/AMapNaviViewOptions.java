// Stand-in for the AMap navigation SDK: options of the navigation view, kept in memory.
package com.amap.api.navi;

public class AMapNaviViewOptions {

	boolean settingMenuEnabled;
	boolean naviNight;
	boolean reCalculateRouteForYaw;
	boolean reCalculateRouteForTrafficJam;
	boolean trafficInfoUpdateEnabled;
	boolean cameraInfoUpdateEnabled;
	boolean screenAlwaysBright;

	public void setSettingMenuEnabled(boolean enabled) {
		settingMenuEnabled = enabled;
	}

	public void setNaviNight(boolean night) {
		naviNight = night;
	}

	public void setReCalculateRouteForYaw(boolean enabled) {
		reCalculateRouteForYaw = enabled;
	}

	public void setReCalculateRouteForTrafficJam(boolean enabled) {
		reCalculateRouteForTrafficJam = enabled;
	}

	public void setTrafficInfoUpdateEnabled(boolean enabled) {
		trafficInfoUpdateEnabled = enabled;
	}

	public void setCameraInfoUpdateEnabled(boolean enabled) {
		cameraInfoUpdateEnabled = enabled;
	}

	public void setScreenAlwaysBright(boolean bright) {
		screenAlwaysBright = bright;
	}
}
