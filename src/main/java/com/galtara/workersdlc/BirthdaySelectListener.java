/*
 * Copies a picked birthday string into the user info screen's birthday text and sends it to
 * updateUserInfo as field 5.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.OnDateSelectedListener;

class BirthdaySelectListener implements OnDateSelectedListener {

	final UserInfoActivity activity;

	BirthdaySelectListener(UserInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(String txt) {
		activity.birthdayText.setText(txt);
		activity.updateUserInfo(5, txt);
	}
}
