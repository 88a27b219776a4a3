/*
 * Shows the picked origin text in the user info screen and sends it to updateUserInfo as field 6.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.OnTextPickListener;

class OriginSelectListener implements OnTextPickListener {

	final UserInfoActivity activity;

	OriginSelectListener(UserInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(String txt) {

		activity.originText.setText(txt);
		activity.updateUserInfo(6, txt);
	}
}
