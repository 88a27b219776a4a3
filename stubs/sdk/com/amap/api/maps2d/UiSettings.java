// Stand-in for the AMap 2D map SDK: map control settings (no map controls are drawn, so the settings are not kept).
package com.amap.api.maps2d;

public class UiSettings {

	public void setScaleControlsEnabled(boolean enabled) {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
	}

	public void setZoomPosition(int position) {
	}
}
