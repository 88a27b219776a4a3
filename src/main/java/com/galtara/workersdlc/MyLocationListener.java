/*
 * Receives AMap location fixes. When a fix arrives with error code 0, it publishes the fix
 * app-wide through MyApplication's static currentLocation and currentLatLng fields, then logs the
 * time, code, coordinates, address and provider. A failed or null fix leaves those fields
 * unchanged and shows a toast with the error code through the application instance. The four
 * android.location callbacks are empty.
 */
package com.galtara.workersdlc;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;

class MyLocationListener implements AMapLocationListener {
    @Override
    public void onLocationChanged(Location location) {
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

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {
            MyApplication.currentLocation = aMapLocation;
            MyApplication.currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(aMapLocation.getTime());
            sb.append("\nerror code : ");
            sb.append(aMapLocation.getAMapException().getErrorCode());
            sb.append("\nlat : ");
            sb.append(aMapLocation.getLatitude());
            sb.append("\nlon : ");
            sb.append(aMapLocation.getLongitude());
            sb.append("\nsatellite : ");
            sb.append(aMapLocation.getAddress());
            sb.append("\nprovider:" + aMapLocation.getProvider());
            Logger.info(sb.toString());
        } else {
            // A null fix has no exception object to read, so it is reported as code 0.
            int code = aMapLocation == null ? 0 : aMapLocation.getAMapException().getErrorCode();
            ToastUtil.show(MyApplication.instance, "定位失败" + code);
        }
    }
}
