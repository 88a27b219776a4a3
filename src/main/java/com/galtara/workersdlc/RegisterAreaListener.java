/*
 * Stores the area picked in the area dialog on the registration screen and shows its name in the
 * company text field.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.OnAreaSelectedListener;
import com.galtara.workersdlc.entry.AreaInfo;

class RegisterAreaListener implements OnAreaSelectedListener {

	final ReqisterActivity activity;

	RegisterAreaListener(ReqisterActivity reqisterActivity) {
		this.activity = reqisterActivity;
	}

	@Override
	public void onClick(AreaInfo info) {
		activity.selectedArea = info;
		activity.companyTxt.setText("" + info.name);

	}
}
