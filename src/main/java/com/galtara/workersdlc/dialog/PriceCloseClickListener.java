/*
 * Dismisses the PriceDialog from its close image without calling the confirm callback.
 */
package com.galtara.workersdlc.dialog;

import android.view.View;

class PriceCloseClickListener implements View.OnClickListener {
	final PriceDialog dialog;

	PriceCloseClickListener(PriceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
