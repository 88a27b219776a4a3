// Stand-in for the AMap 2D map SDK: a camera position (nothing is drawn, so it holds nothing).
package com.amap.api.maps2d.model;

public class CameraPosition {

	/**
	 * All arguments are dropped here; the SDK's keeps them.
	 */
	public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
	}
}
