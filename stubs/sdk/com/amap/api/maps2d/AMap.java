// Stand-in for the AMap 2D map SDK: an in-memory map model (markers, settings, info window adapter). A camera move only
// runs its callback; the info window of the marker last shown is a child view of the MapView.
package com.amap.api.maps2d;

import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

	public interface CancelableCallback {
		void onFinish();
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	private final MapView view;
	private final List<Marker> markers = new ArrayList<Marker>();
	private final UiSettings uiSettings = new UiSettings();
	private InfoWindowAdapter infoWindowAdapter;
	private Marker infoMarker;
	private View infoWindow;

	AMap(MapView view) {
		this.view = view;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		return marker;
	}

	/** Not called by the app: the markers on the map, for inspection. */
	public List<Marker> getMapScreenMarkers() {
		return new ArrayList<Marker>(markers);
	}

	/** Called by Marker.remove(). */
	public void removeMarker(Marker marker) {
		markers.remove(marker);
		if (marker == infoMarker) {
			hideInfoWindow();
		}
	}

	/** Called by Marker.showInfoWindow(): the adapter's view (or a title text) replaces the window shown before. */
	public void showInfoWindow(Marker marker) {
		View window = null;
		if (infoWindowAdapter != null) {
			window = infoWindowAdapter.getInfoWindow(marker);
			if (window == null) {
				window = infoWindowAdapter.getInfoContents(marker);
			}
		}
		if (window == null) {
			TextView text = new TextView(view.getContext());
			text.setText(marker.getTitle());
			window = text;
		}
		hideInfoWindow();
		infoMarker = marker;
		infoWindow = window;
		view.addView(window);
	}

	private void hideInfoWindow() {
		if (infoWindow != null) {
			view.removeView(infoWindow);
			infoMarker = null;
			infoWindow = null;
		}
	}

	/**
	 * Here the camera is untouched and onFinish runs before returning; the SDK moves the map over
	 * durationMs and calls onFinish when done.
	 */
	public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
		if (callback != null) {
			callback.onFinish();
		}
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		this.infoWindowAdapter = adapter;
	}

	/**
	 * Ignored here, so activate is never called, unlike the SDK.
	 */
	public void setLocationSource(LocationSource source) {
	}

	public void setMyLocationEnabled(boolean enabled) {
	}
}
