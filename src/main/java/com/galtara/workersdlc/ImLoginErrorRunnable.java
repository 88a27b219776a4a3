/*
 * Runnable that ImLoginCallback posts to the UI thread when the chat login fails; it holds a
 * reference back to that callback.
 */
package com.galtara.workersdlc;

class ImLoginErrorRunnable implements Runnable {

	final ImLoginCallback parent;

	ImLoginErrorRunnable(ImLoginCallback imLoginCallback) {
		this.parent=imLoginCallback;
	}

	@Override
	public void run() {
	}
}
