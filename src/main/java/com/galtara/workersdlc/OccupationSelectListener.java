package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.OnDateSelectedListener;

class OccupationSelectListener implements OnDateSelectedListener {

	final UserInfoActivity activity;

	OccupationSelectListener(UserInfoActivity activity2) {
		activity=activity2;
	}

	@Override
	public void onClick(String txt) {
		activity.birthdayText.setText(txt);
		activity.updateUserInfo(5, txt);
	}
}
