package com.tallebex.net;

/**
 * Receives the HttpRsq of a finished, failed or timed-out request.
 */
public interface OnHttpbackLinstener {
	/**
	 * net work request Linstener
	 * 
	 * @param result
	 */
	public void onBack(HttpRsq result);
}
