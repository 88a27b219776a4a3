// Stand-in for the AMap location SDK: a fix handed on from Android's LocationManager (no AMap location server), or a
// failure with its error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	private final AMapLocException exception;

	public AMapLocation(Location location) {
		this(location, 0);
	}

	AMapLocation(Location location, int errorCode) {
		super(location);
		exception = new AMapLocException(errorCode);
	}

	/** No reverse-geocode server behind this stand-in, so a fix carries no address. */
	public String getAddress() {
		return "";
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}
