/*
 * Builds every marker's info window from a freshly inflated am_custom_info_window layout, filled
 * by MapFragment.fillInfoWindow.
 */
package com.galtara.workersdlc.fragment;

import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.galtara.workersdlc.R;

class MarkerInfoAdapter implements AMap.InfoWindowAdapter{

	final MapFragment fragment;
	
	MarkerInfoAdapter(MapFragment fragment){
		this.fragment = fragment;
	}
	
	/**
	 * Returns null because getInfoWindow already supplies the whole window.
	 */
	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		final View convertView = fragment.activity.getLayoutInflater().inflate(R.layout.am_custom_info_window, null);
		fragment.fillInfoWindow(marker,convertView);
		return convertView;
	}
	
}
