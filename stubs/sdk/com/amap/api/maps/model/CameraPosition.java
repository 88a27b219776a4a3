// Stand-in for the AMap 3D map SDK: a camera position.
package com.amap.api.maps.model;

public class CameraPosition {

	public final LatLng target;

	/**
	 * Unlike the SDK's, zoom, tilt and bearing are not kept.
	 */
	public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
		this.target = target;
	}
}
