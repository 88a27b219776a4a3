/*
 * Logs the response, has the host extract the JSON object at data then obj, and passes the
 * response to handleResult without storing anything.
 */
package com.galtara.workersdlc.api;

import android.content.Context;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;

class SingleObjectCallback implements OnHttpbackLinstener {

	final WorkerApi host;

	private final Context context;


	SingleObjectCallback(WorkerApi host, Context context) {
		this.host = host;
		this.context = context;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		Logger.debug("" + rsq.data.toString());

		host.getHttpRsqJsonObj(rsq, "data", "obj");
		host.handleResult(rsq, context);
	}
}
