// Stand-in for the AMap location SDK: a fix handed on from Android's LocationManager (no AMap location server).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	private final AMapLocException exception;

	public AMapLocation(Location location) {
		super(location);
		exception = new AMapLocException(0);
	}

	/** No reverse-geocode server behind this stand-in, so a fix carries no address. */
	public String getAddress() {
		return "";
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}
