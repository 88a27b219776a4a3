/*
 * Applies a gender choice from the picker. The chosen text is shown in the field and sent as
 * update type 4, with "女" mapped to "2" and any other text to "1".
 */
package com.galtara.workersdlc;

import com.tallebex.util.Logger;
import com.galtara.workersdlc.dialog.OnAdItemClickListener;

class GenderSelectListener implements OnAdItemClickListener {

	final UserInfoActivity activity;

	GenderSelectListener(UserInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(int type, String txt) {

        Logger.error("type:"+type+"   txt:"+txt);
		activity.sexText.setText(txt);
		activity.updateUserInfo(4, txt.equals("女") ? "2" : "1");
	}
}
