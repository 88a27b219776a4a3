/*
 * Reports option 1 to the PhotoDialog's listener, if set, when the second text is tapped, then
 * dismisses the dialog.
 */
package com.galtara.workersdlc.dialog;

import android.view.View;

class PhotoTwoClickListener implements View.OnClickListener {
	final PhotoDialog dialog;

	PhotoTwoClickListener(PhotoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (this.dialog.listener != null) {
			this.dialog.listener.onClick(1);
		}
		this.dialog.dismiss();
	}
}
