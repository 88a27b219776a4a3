/*
 * Writes the picked text into the content view; the "" prefix turns a null pick into the text
 * "null".
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.OnTextPickListener;

class SimpleTextSelectListener implements OnTextPickListener {

	final SimpleActivity activity;

	SimpleTextSelectListener(SimpleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(String txt) {
		activity.contentTxt.setText("" + txt);
	}
}
