/*
 * Reports option 0 to the PhotoDialog's listener, if set, when the first text is tapped, then
 * dismisses the dialog.
 */
package com.galtara.workersdlc.dialog;

import android.view.View;

class PhotoOneClickListener implements View.OnClickListener {
	final PhotoDialog dialog;

	PhotoOneClickListener(PhotoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (this.dialog.listener != null) {
			this.dialog.listener.onClick(0);
		}
		this.dialog.dismiss();
	}
}
