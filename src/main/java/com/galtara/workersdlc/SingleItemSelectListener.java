package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.OnStringPickedListener;

class SingleItemSelectListener implements OnStringPickedListener {

	final UserInfoActivity activity;

	SingleItemSelectListener(UserInfoActivity activity2) {
		activity=activity2;
	}

	@Override
	public void onClick(String txt) {
		activity.nationText.setText(txt);
		activity.updateUserInfo(9, txt);
	}
}
