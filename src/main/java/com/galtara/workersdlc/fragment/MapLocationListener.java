/*
 * Handles AMap location updates for MapFragment. A successful fix, with error code 0, is forwarded
 * to the map's location callback when one has been activated. It is stored in MyApplication as the
 * current location and LatLng, drawn as a position marker without moving the camera, and logged as
 * a multi-line summary. A failure shows a toast ending with the error code, or with 0 when the
 * location itself is null.
 */
package com.galtara.workersdlc.fragment;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;
import com.galtara.workersdlc.MyApplication;

class MapLocationListener implements AMapLocationListener{

	final MapFragment mapFragment;
	
	MapLocationListener(MapFragment mapFragment){
		this.mapFragment = mapFragment;
	}
	
	/**
	 * Only the AMapLocation overload does work; this overload and the provider callbacks are
	 * empty.
	 */
	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if(amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0){
			if(mapFragment.locationListener != null){
				mapFragment.locationListener.onLocationChanged(amapLocation);
			}
			// These statics feed the initial marker in initMap and the null-list recentring in
			// updateHouseMarkers.
			MyApplication.currentLocation = amapLocation;
			MyApplication.currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
			StringBuffer sb = new StringBuffer(256);
			sb.append("time : ");
			sb.append(amapLocation.getTime());
			sb.append("\nerror code : ");
			sb.append(amapLocation.getAMapException().getErrorCode());
			sb.append("\nlat : ");
			sb.append(amapLocation.getLatitude());
			sb.append("\nlon : ");
			sb.append(amapLocation.getLongitude());
			sb.append("\nsatellite : ");
			sb.append(amapLocation.getAddress());
			sb.append("\nprovider:");
			sb.append(amapLocation.getProvider());
			mapFragment.showPosition(amapLocation.getLatitude(), amapLocation.getLongitude(), false);
			Logger.info("" + sb.toString());
		}else{
			int ecode = amapLocation == null ? 0 : amapLocation.getAMapException().getErrorCode();
			ToastUtil.show(mapFragment.activity, "定位失败"+ecode);
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
}
