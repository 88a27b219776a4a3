/*
 * Declares the single callback that processes a received HttpRsq.
 */
package com.tallebex.json;

import com.tallebex.net.HttpRsq;

/**
 * Post-processes a response with HTTP status 200: reads the envelope and leaves rsq.data as the text.
 */
public interface JsonHandler {
	void handleRsq(HttpRsq rsq);
}
