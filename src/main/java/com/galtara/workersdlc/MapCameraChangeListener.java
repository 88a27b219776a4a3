/*
 * Keeps the map marker at the centre of the view while the screen is in search mode: each time a
 * camera move ends, the marker is moved to the new camera target.
 */
package com.galtara.workersdlc;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

class MapCameraChangeListener implements AMap.OnCameraChangeListener {
    final MapActivity activity;

    MapCameraChangeListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (activity.mode == MapActivity.MODE_SEARCH) {
            if (activity.marker != null) {
                activity.marker.setPosition(activity.aMap.getCameraPosition().target);
            }
        }
    }
}
