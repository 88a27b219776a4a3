/*
 * On a tap of the first option text, reports selectedIndex and that text to the AdListDialog's
 * listener, shows the first marker, hides the second and dismisses.
 */
package com.galtara.workersdlc.dialog;

import android.view.View;

import com.tallebex.util.Logger;

class TextOneClickListener implements View.OnClickListener {
	final AdListDialog dialog;

	TextOneClickListener(AdListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Without a listener the markers stay as they are and the dialog only closes.
		if (this.dialog.listener != null) {
			Logger.debug("dialog onclick");
			this.dialog.listener.onClick(this.dialog.selectedIndex,this.dialog.oneTextView.getText().toString());
			this.dialog.oneImageView.setVisibility(View.VISIBLE);
			this.dialog.twoImageView.setVisibility(View.INVISIBLE);
		}
		this.dialog.dismiss();
	}
}
