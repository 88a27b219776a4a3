/*
 * Callback from PhotoDialog: which is 0 for the first option, 1 for the second.
 */
package com.galtara.workersdlc.dialog;

public interface OnPhotoOptionClickListener {
	void onClick(int which);
}
