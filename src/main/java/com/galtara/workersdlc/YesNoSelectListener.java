/*
 * Applies a yes/no choice to the safe field and sends update type 7, with "是" mapped to "0" and
 * any other text to "1".
 */
package com.galtara.workersdlc;

import com.tallebex.util.Logger;
import com.galtara.workersdlc.dialog.OnAdItemClickListener;

class YesNoSelectListener implements OnAdItemClickListener {

	final UserInfoActivity activity;

	YesNoSelectListener(UserInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(int type, String txt) {

        Logger.error("type:"+type+"   txt:"+txt);
		activity.safeText.setText(txt);
		activity.updateUserInfo(7, txt.equals("是") ? "0" : "1");
	}
}
