// Stand-in for the AMap 3D map SDK: the options a marker is added with.
package com.amap.api.maps.model;

public class MarkerOptions {

	float anchorU = 0.5f;
	float anchorV = 1f;
	LatLng position;
	String title;
	boolean draggable;
	boolean visible = true;
	BitmapDescriptor icon;

	public MarkerOptions anchor(float u, float v) {
		anchorU = u;
		anchorV = v;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}

	public MarkerOptions visible(boolean visible) {
		this.visible = visible;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}
}
