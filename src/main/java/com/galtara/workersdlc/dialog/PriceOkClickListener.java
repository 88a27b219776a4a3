/*
 * Passes the PriceDialog's current content text to its callback, if one was given, then dismisses
 * the dialog either way.
 */
package com.galtara.workersdlc.dialog;

import android.view.View;

class PriceOkClickListener implements View.OnClickListener {
	final PriceDialog dialog;

	PriceOkClickListener(PriceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (this.dialog.callback != null) {
			this.dialog.callback.onConfirm(dialog.contextTextView.getText().toString());
		}
		this.dialog.dismiss();
	}
}
