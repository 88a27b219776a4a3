// Stand-in for the AMap location SDK: registers with Android's LocationManager on the main looper and hands each
// Location on as an AMapLocation (error code 0), a provider switched off after its fixes as a failed one. Provider "lbs"
// (network location) maps to NETWORK_PROVIDER.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {

	private static LocationManagerProxy instance;

	private final Context context;
	private final LocationManager manager;
	private final Handler main = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;
	private long minTime;
	private float minDistance;

	private LocationManagerProxy(Context context) {
		this.context = context.getApplicationContext();
		manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** One per Application (a Robolectric run makes a new one, with its own LocationManager, for each test). */
	public static synchronized LocationManagerProxy getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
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
		final LocationListener relay = new LocationListener() {
			private boolean fixed;

			@Override
			public void onLocationChanged(Location location) {
				fixed = true;
				target.onLocationChanged(new AMapLocation(location));
			}

			/** A provider switched off after its fixes gives no more: reported as a failed fix (the SDK's code 33, no
			 *  cell or Wi-Fi data). */
			@Override
			public void onProviderDisabled(String provider) {
				if (fixed) {
					target.onLocationChanged(new AMapLocation(new Location(provider), 33));
				}
			}
		};
		manager.requestLocationUpdates(provider, minTime, minDistance, relay, Looper.getMainLooper());
		// The last known fix is handed on at once, as a first fix.
		final Location last = manager.getLastKnownLocation(provider);
		if (last != null) {
			main.post(() -> relay.onLocationChanged(last));
		}
	}
}
