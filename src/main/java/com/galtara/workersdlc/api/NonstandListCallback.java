/*
 * Parses a response into NonstandInfo items from data then list through the host and runs
 * handleResult. When rsq.error is 1, it stores the raw text under GET_NONSTANDARD_PROJECT_LIST
 * plus tag.
 */
package com.galtara.workersdlc.api;

import android.content.Context;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.galtara.workersdlc.database.LocationDao;
import com.galtara.workersdlc.entry.NonstandInfo;

class NonstandListCallback implements OnHttpbackLinstener {

	final WorkerApi host;

	private final Context context;
	/**
	 * Appended to the storage key, so each tag keeps its own stored response.
	 */
	private final String tag;


	NonstandListCallback(WorkerApi host, Context context, String tag) {
		this.host = host;
		this.context = context;
		this.tag = tag;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		// Taken before parsing, so the raw body is what gets saved.
		String result = rsq.data.toString();
		Logger.debug("" + result);

		host.getHttpRsqJsonArray(rsq, NonstandInfo.class, "data", "list");
		host.handleResult(rsq, context);

		if (rsq.error == 1) {
			LocationDao locationDao = new LocationDao(context);
			locationDao.saveLocation(WorkerApi.GET_NONSTANDARD_PROJECT_LIST + tag, result, rsq.hash);
		}
	}
}
