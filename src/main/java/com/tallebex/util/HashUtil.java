/*
 * Turns text into a lowercase hex MD5 digest of its UTF-8 bytes.
 */
package com.tallebex.util;

import java.security.MessageDigest;

public class HashUtil {

	/**
	 * MD5 of the text as 32 hex characters, safe as a file name.
	 */
	public static String hash(String source) throws Exception {
		byte[] b = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (byte tmp : b) {
			// Masking with 0xFF gives 0..255, so the byte -1 prints as ff. %02x pads 10 to 0a.
			sb.append(String.format("%02x", tmp & 0xFF));
		}
		return sb.toString();
	}
}
