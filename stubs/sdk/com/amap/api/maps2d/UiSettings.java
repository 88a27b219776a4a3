// Stand-in for the AMap 2D map SDK: map control settings, kept in memory.
package com.amap.api.maps2d;

public class UiSettings {

	private boolean scaleControlsEnabled;
	private boolean myLocationButtonEnabled;
	private int zoomPosition;

	public void setScaleControlsEnabled(boolean enabled) {
		scaleControlsEnabled = enabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}

	public void setZoomPosition(int position) {
		zoomPosition = position;
	}
}
