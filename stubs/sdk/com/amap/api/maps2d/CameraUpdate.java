// Stand-in for the AMap 2D map SDK: a camera move to a position.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

public class CameraUpdate {

	final CameraPosition position;

	CameraUpdate(CameraPosition position) {
		this.position = position;
	}
}
