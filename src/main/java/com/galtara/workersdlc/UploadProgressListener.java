/*
 * Upload progress listener that writes each progress value to the log and changes no UI.
 */
package com.galtara.workersdlc;

import com.tallebex.net.HttpHelp.onProgressLinstener;
import com.tallebex.util.Logger;

class UploadProgressListener implements onProgressLinstener {

	final UserInfoActivity activity;

	UploadProgressListener(UserInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public void progress(int value) {
		Logger.info(""+value);
	}
}
