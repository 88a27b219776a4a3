/*
 * Reads a VersonInfo object from the response's data then obj path through the host, then runs
 * handleResult. The response is only logged, never stored.
 */
package com.galtara.workersdlc.api;

import android.content.Context;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.galtara.workersdlc.entry.VersonInfo;

class VersionCallback implements OnHttpbackLinstener {

	final WorkerApi host;

	private final Context context;


	VersionCallback(WorkerApi host, Context context) {
		this.host = host;
		this.context = context;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		Logger.debug("" + rsq.data.toString());
		host.getHttpRsqJsonCls(rsq, VersonInfo.class, "data", "obj");
		host.handleResult(rsq, context);
	}
}
