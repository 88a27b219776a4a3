// Stand-in for the AMap navigation SDK: a calculated route, a straight path through its points.
package com.amap.api.navi.model;

import android.location.Location;

import java.util.List;

public class AMapNaviPath {

	private final List<NaviLatLng> coords;
	private final int allLength;

	public AMapNaviPath(List<NaviLatLng> coords) {
		this.coords = coords;
		float[] d = new float[1];
		double sum = 0;
		for (int i = 1; i < coords.size(); i++) {
			NaviLatLng a = coords.get(i - 1), b = coords.get(i);
			Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), d);
			sum += d[0];
		}
		// Sum of straight legs in metres, rounded; the SDK gives the driving length along roads.
		allLength = (int) Math.round(sum);
	}

	public List<NaviLatLng> getCoordList() {
		return coords;
	}

	/** Length in metres. */
	public int getAllLength() {
		return allLength;
	}
}
