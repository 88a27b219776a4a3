/*
 * Parses a response into UserKeyInfo items from data then list through the host and then runs
 * handleResult. Unlike the other list callbacks, it saves nothing through LocationDao.
 */
package com.galtara.workersdlc.api;

import android.content.Context;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.galtara.workersdlc.entry.UserKeyInfo;

class UserKeyListCallback implements OnHttpbackLinstener {

	final WorkerApi host;

	private final Context context;


	UserKeyListCallback(WorkerApi host, Context context) {
		this.host = host;
		this.context = context;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		Logger.debug("" + rsq.data.toString());
		host.getHttpRsqJsonArray(rsq, UserKeyInfo.class, "data", "list");
		host.handleResult(rsq, context);
	}
}
