// Stand-in for the AMap location SDK: the error state of a fix; 0 means success.
package com.amap.api.location;

public class AMapLocException {

	private final int errorCode;

	AMapLocException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
