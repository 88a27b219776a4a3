/*
 * Shows a picked text in the gender field for type 0 or the safe field for type 1. Other types are
 * ignored, and nothing is sent to the server.
 */
package com.galtara.workersdlc;

import com.galtara.workersdlc.dialog.OnAdItemClickListener;

class TextSelectListener implements OnAdItemClickListener {

	final UserInfoActivity activity;

	TextSelectListener(UserInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(int type, String txt) {
		if(type==0){
			activity.sexText.setText(txt);
		}else if(type==1){
			activity.safeText.setText(txt);
		}

	}
}
