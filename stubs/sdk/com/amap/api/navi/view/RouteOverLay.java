// Stand-in for the AMap navigation SDK: draws a calculated route on a 3D AMap as start and end markers (no renderer).
package com.amap.api.navi.view;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.List;

public class RouteOverLay {

	private final AMap map;
	private AMapNaviPath path;

	public RouteOverLay(AMap map, AMapNaviPath path) {
		this.map = map;
		this.path = path;
	}

	public void setRouteInfo(AMapNaviPath path) {
		this.path = path;
	}

	/**
	 * Here only two titled markers are added; the SDK draws the route line itself.
	 */
	public void addToMap() {
		if (path == null) {
			return;
		}
		List<NaviLatLng> coords = path.getCoordList();
		NaviLatLng start = coords.get(0), end = coords.get(coords.size() - 1);
		map.addMarker(new MarkerOptions().position(new LatLng(start.getLatitude(), start.getLongitude())).title("起点"));
		map.addMarker(new MarkerOptions().position(new LatLng(end.getLatitude(), end.getLongitude())).title("终点"));
	}
}
