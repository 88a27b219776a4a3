// Stand-in for the AMap search services SDK: the answer to a forward geocode query (this stand-in never runs one).
package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

public class GeocodeResult {

	private final List<RegeocodeAddress> addresses = new ArrayList<RegeocodeAddress>();

	public List<RegeocodeAddress> getGeocodeAddressList() {
		return addresses;
	}
}
