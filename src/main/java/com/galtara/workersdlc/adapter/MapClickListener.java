/*
 * Opens MapActivity in its point mode to show a shared location, passing the latitude, longitude
 * and address captured when the listener was created. The intent is built from the adapter's
 * context but started from its activity.
 */
package com.galtara.workersdlc.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.util.LatLng;
import com.galtara.workersdlc.MapActivity;

class MapClickListener implements View.OnClickListener {
    String address;
    LatLng location;
    final ChatMessageAdapter outer;

    public MapClickListener(ChatMessageAdapter adapter, LatLng location, String address) {
        this.outer = adapter;
        this.location = location;
        this.address = address;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.outer.context, MapActivity.class);
        intent.putExtra(MapActivity.EXTRA_MODE, MapActivity.MODE_POINT);
        intent.putExtra("latitude", this.location.latitude);
        intent.putExtra("longitude", this.location.longitude);
        intent.putExtra("address", this.address);
        this.outer.activity.startActivity(intent);
    }
}
