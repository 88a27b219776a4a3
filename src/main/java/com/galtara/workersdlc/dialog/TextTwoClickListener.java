/*
 * On a tap of the second option text, reports selectedIndex and that text to the AdListDialog's
 * listener, shows the second marker, hides the first and dismisses.
 */
package com.galtara.workersdlc.dialog;

import android.view.View;

import com.tallebex.util.Logger;

class TextTwoClickListener implements View.OnClickListener {
	final AdListDialog dialog;

	TextTwoClickListener(AdListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Without a listener the markers stay as they are and the dialog only closes.
		if (this.dialog.listener != null) {
			Logger.debug("dialog onclick");
			this.dialog.listener.onClick(this.dialog.selectedIndex,this.dialog.twoTextView.getText().toString());
			this.dialog.oneImageView.setVisibility(View.INVISIBLE);
			this.dialog.twoImageView.setVisibility(View.VISIBLE);
		}
		this.dialog.dismiss();
	}
}
