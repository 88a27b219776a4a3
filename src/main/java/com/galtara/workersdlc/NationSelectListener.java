/*
 * Callback for a picked string: shows it in the activity's nation text field, then passes it to
 * updateUserInfo with code 9.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.OnStringPickedListener;

class NationSelectListener implements OnStringPickedListener {

	final UserInfoActivity activity;

	NationSelectListener(UserInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(String txt) {
		activity.nationText.setText(txt);
		activity.updateUserInfo(9, txt);
	}
}
