// Stand-in for the AMap search services SDK: an address found by a geocode search.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

	private final String formatAddress;

	RegeocodeAddress(String formatAddress) {
		this.formatAddress = formatAddress;
	}

	public String getFormatAddress() {
		return formatAddress;
	}

	@Override
	public String toString() {
		return formatAddress;
	}
}
