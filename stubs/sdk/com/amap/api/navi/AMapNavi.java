// Stand-in for the AMap navigation SDK (no route server, no GPS engine): a drive route is the straight path from the
// start through the way points to the end, reported through the listeners on the main thread. Listeners are added to a
// list, not replaced. Without a start point the device's last known fix from Android's LocationManager is the start.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {

	public static final int DrivingDefault = 0;
	public static final int GPSNaviMode = 1;

	private static AMapNavi instance;

	private final LocationManager locationManager;
	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
	private AMapNaviPath path;

	private AMapNavi(Context context) {
		locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null) {
			instance = new AMapNavi(context);
		}
		return instance;
	}

	public void setAMapNaviListener(AMapNaviListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeAMapNaviListener(AMapNaviListener listener) {
		listeners.remove(listener);
	}

	private interface Event {
		void send(AMapNaviListener listener);
	}

	private void post(final Event event) {
		main.post(() -> {
			for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
				event.send(l);
			}
		});
	}

	public boolean startGPS() {
		final boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		post(l -> l.onGpsOpenStatus(enabled));
		return enabled;
	}

	/** Route from the device's position; false when no fix is known. */
	public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
		Location here = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (here == null) {
			here = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (here == null) {
			return false;
		}
		List<NaviLatLng> from = new ArrayList<NaviLatLng>();
		from.add(new NaviLatLng(here.getLatitude(), here.getLongitude()));
		return calculateDriveRoute(from, to, wayPoints, strategy);
	}

	/**
	 * Here the route is built at once from straight legs, using only the first entries of from and
	 * to, and failure is only the false return; the SDK asks its route server and reports failure
	 * through onCalculateRouteFailure.
	 */
	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
		if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
			return false;
		}
		List<NaviLatLng> points = new ArrayList<NaviLatLng>();
		points.add(copy(from.get(0)));
		if (wayPoints != null) {
			for (NaviLatLng p : wayPoints) {
				points.add(copy(p));
			}
		}
		points.add(copy(to.get(0)));
		path = new AMapNaviPath(points);
		post(l -> l.onCalculateRouteSuccess());
		return true;
	}

	private static NaviLatLng copy(NaviLatLng p) {
		return new NaviLatLng(p.getLatitude(), p.getLongitude());
	}

	public AMapNaviPath getNaviPath() {
		return path;
	}

	/** Starts guidance on the calculated route: reports the start and speaks its first prompt. */
	public boolean startNavi(final int mode) {
		if (path == null) {
			return false;
		}
		final String text = "开始导航，全程约" + path.getAllLength() + "米";
		post(l -> l.onStartNavi(mode));
		post(l -> l.onGetNavigationText(1, text));
		return true;
	}

	public void destroy() {
		main.removeCallbacksAndMessages(null);
		listeners.clear();
		path = null;
		synchronized (AMapNavi.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}
}
