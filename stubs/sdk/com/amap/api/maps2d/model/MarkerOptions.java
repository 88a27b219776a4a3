// Stand-in for the AMap 2D map SDK: the options a marker is added with.
package com.amap.api.maps2d.model;

public class MarkerOptions {

	String title;

	public MarkerOptions anchor(float u, float v) {
		return this;
	}

	/**
	 * position is dropped here, as are anchor, draggable, visible and icon.
	 */
	public MarkerOptions position(LatLng position) {
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		return this;
	}

	public MarkerOptions visible(boolean visible) {
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}
}
