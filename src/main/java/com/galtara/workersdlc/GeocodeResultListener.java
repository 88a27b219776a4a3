/*
 * Receives AMap geocoding results for the map picker screen and turns a usable address into the
 * screen's result. Both callbacks first hide the loading indicator. On success they put the map
 * camera's current centre coordinates and the first formatted address into the launching intent,
 * return it with RESULT_OK and finish. On failure they toast a request to pick again and leave the
 * screen open. The coordinates come from the camera target, not from the geocode result.
 */
package com.galtara.workersdlc;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tallebex.util.Logger;
import com.tallebex.util.ToastUtil;

class GeocodeResultListener implements GeocodeSearch.OnGeocodeSearchListener {
    final MapActivity activity;

    GeocodeResultListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        activity.hideLoading();
        // A failed lookup has a non-zero rCode and may give no result.
        if (rCode == 0 && result != null && result.getGeocodeAddressList() != null
                && result.getGeocodeAddressList().size() > 0) {
            // Reusing getIntent() sends back the extras the screen was started with, alongside the
            // three new ones.
            Intent i = activity.getIntent();
            i.putExtra("latitude", activity.aMap.getCameraPosition().target.latitude);
            i.putExtra("longitude", activity.aMap.getCameraPosition().target.longitude);
            i.putExtra("address", result.getGeocodeAddressList().get(0).getFormatAddress());
            activity.setResult(Activity.RESULT_OK, i);
            activity.finish();
        } else {
            ToastUtil.show(activity, "未获取到地理位置，请重新选取");
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        activity.hideLoading();
        Logger.debug("" + rCode);
        // A failed lookup (non-zero rCode, no result or no address) or an empty formatted address
        // counts as no result, and the user must pick again.
        if (rCode == 0 && result != null && result.getRegeocodeAddress() != null
                && !"".equals(result.getRegeocodeAddress().getFormatAddress())) {
            Intent i = activity.getIntent();
            i.putExtra("latitude", activity.aMap.getCameraPosition().target.latitude);
            i.putExtra("longitude", activity.aMap.getCameraPosition().target.longitude);
            i.putExtra("address", result.getRegeocodeAddress().getFormatAddress());
            activity.setResult(Activity.RESULT_OK, i);
            activity.finish();
        } else {
            ToastUtil.show(activity, "未获取到地理位置，请重新选取");
        }
    }
}
