// Stand-in for the AMap 3D map SDK: an in-memory map model (markers, camera, camera listener). Camera moves are
// immediate and reported to the camera listener; the info window of the marker last shown is a child view of the MapView.
package com.amap.api.maps;

import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

	public interface CancelableCallback {
		void onFinish();
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	private final MapView view;
	private final List<Marker> markers = new ArrayList<Marker>();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
	private OnCameraChangeListener cameraListener;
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

	/** Called by Marker.showInfoWindow(): a title text replaces the window shown before. */
	public void showInfoWindow(Marker marker) {
		hideInfoWindow();
		TextView text = new TextView(view.getContext());
		text.setText(marker.getTitle());
		infoWindow = text;
		view.addView(text);
	}

	private void hideInfoWindow() {
		if (infoWindow != null) {
			view.removeView(infoWindow);
			infoWindow = null;
		}
	}

	/** Removes every marker and overlay. */
	public void clear() {
		markers.clear();
		hideInfoWindow();
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		this.cameraListener = listener;
	}

	public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
		// Here the camera jumps at once and durationMs is ignored; both listener calls and
		// onFinish run before returning, while the SDK animates over durationMs and calls onFinish
		// when the move ends.
		camera = update.position;
		if (cameraListener != null) {
			cameraListener.onCameraChange(camera);
			cameraListener.onCameraChangeFinish(camera);
		}
		if (callback != null) {
			callback.onFinish();
		}
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}
}
