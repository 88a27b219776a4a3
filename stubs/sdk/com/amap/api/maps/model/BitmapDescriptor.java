// Stand-in for the AMap 3D map SDK: a marker icon (its drawable resource id is not kept).
package com.amap.api.maps.model;

public class BitmapDescriptor {

	BitmapDescriptor() {
	}
}
