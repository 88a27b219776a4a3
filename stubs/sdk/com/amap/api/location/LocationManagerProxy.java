// Stand-in for the AMap location SDK: registers with Android's LocationManager on the main looper and hands each
// Location on as an AMapLocation (error code 0). Provider "lbs" (network location) maps to NETWORK_PROVIDER.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {

	private static LocationManagerProxy instance;

	private final LocationManager manager;
	private final Handler main = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;
	private long minTime;
	private float minDistance;

	private LocationManagerProxy(Context context) {
		manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized LocationManagerProxy getInstance(Context context) {
		if (instance == null) {
			instance = new LocationManagerProxy(context);
		}
		return instance;
	}

	public void requestLocationData(String provider, long minTimeMs, float minDistance, AMapLocationListener listener) {
		this.listener = listener;
		this.minTime = minTimeMs;
		this.minDistance = minDistance;
		request("lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider);
	}

	public void setGpsEnable(boolean enable) {
		if (enable && listener != null) {
			request(LocationManager.GPS_PROVIDER);
		}
	}

	private void request(String provider) {
		final AMapLocationListener target = listener;
		final LocationListener relay = location -> target.onLocationChanged(new AMapLocation(location));
		manager.requestLocationUpdates(provider, minTime, minDistance, relay, Looper.getMainLooper());
		// The last known fix is handed on at once, as a first fix.
		final Location last = manager.getLastKnownLocation(provider);
		if (last != null) {
			main.post(() -> relay.onLocationChanged(last));
		}
	}
}
