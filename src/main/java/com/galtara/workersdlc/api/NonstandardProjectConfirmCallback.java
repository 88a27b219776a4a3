/*
 * Reply handler for confirming a nonstandard project. It is built with a WorkerApi and a Context,
 * and all reply handling, including errors, is left to that WorkerApi's handleResult, which
 * receives the same context.
 */
package com.galtara.workersdlc.api;

import android.content.Context;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;

/**
 * Logs the whole response and passes it to handleResult. Nothing is parsed or cached.
 */
class NonstandardProjectConfirmCallback implements OnHttpbackLinstener {

	final WorkerApi host;

	private final Context context;


	NonstandardProjectConfirmCallback(WorkerApi host, Context context) {
		this.host = host;
		this.context = context;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		Logger.debug("" + rsq.toString());
		host.handleResult(rsq, context);
	}
}
