/*
 * Applies the worker types picked for the profile. The names go into workText, and the skill id
 * string is sent as field 2.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.OnWorkerTypeSelectedListener;
import com.galtara.workersdlc.utils.CommonUtils;

import java.util.ArrayList;

class WorkTypePickListener implements OnWorkerTypeSelectedListener {


	final UserInfoActivity activity;

	WorkTypePickListener(UserInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onWorkerTypesSelected(ArrayList<String> workers, String txt,
			String skillIds) {
		// An empty id string means nothing was picked, so the old value stays.
		if(!CommonUtils.isEmpty(skillIds)){
			activity.workText.setText(""+txt);
			activity.updateUserInfo(2, skillIds);
		}
	}
}
