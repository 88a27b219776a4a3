// Stand-in for the AMap 2D map SDK: a marker icon (its drawable resource id is not kept).
package com.amap.api.maps2d.model;

public class BitmapDescriptor {

	BitmapDescriptor() {
	}
}
