/*
 * When activated, stores the map's location callback on MapFragment; deactivate leaves the stored
 * callback in place.
 */
package com.galtara.workersdlc.fragment;

import com.amap.api.maps2d.LocationSource;

class MapLocationSource implements LocationSource{
	
	final MapFragment fragment;
	
	MapLocationSource(MapFragment mapFragment){
		this.fragment = mapFragment;
	}
	
	@Override
	public void activate(LocationSource.OnLocationChangedListener callback) {
		fragment.locationListener =callback;
	}

	@Override
	public void deactivate() {
		
	}
}
