/*
 * Reply handler for the in-process project list. It keeps the raw reply text, passes rsq to
 * getHttpRsqJsonArray and then to handleResult, and on error 1 stores the raw text with rsq.hash
 * through LocationDao.
 */
package com.galtara.workersdlc.api;

import android.content.Context;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.galtara.workersdlc.database.LocationDao;
import com.galtara.workersdlc.entry.ProjectInfo;

/**
 * Handles a project list reply, parsed from data.list into ProjectInfo entries.
 */
class ProcessProjectListCallback implements OnHttpbackLinstener {

	final WorkerApi host;

	private final Context context;
	private final String tag;


	ProcessProjectListCallback(WorkerApi host, Context context, String tag) {
		this.host = host;
		this.context = context;
		this.tag = tag;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		// Raw text is read before parsing, and this string is what gets cached.
		String result = rsq.data.toString();
		Logger.debug("" + result);

		// handleResult runs only after this call has processed rsq, so it sees rsq as
		// getHttpRsqJsonArray left it.
		host.getHttpRsqJsonArray(rsq, ProjectInfo.class, "data", "list");
		host.handleResult(rsq, context);

		if (rsq.error == 1) {
			// A new LocationDao is made for each successful reply. For example, tag "2" stores
			// under GET_PROCESS_PROJECT_LIST followed by "2", and an older entry under that key is
			// passed the new text.
			LocationDao locationDao = new LocationDao(context);
			// GET_PROCESS_PROJECT_LIST plus tag gives one cache entry per tag, saved only on error
			// 1.
			locationDao.saveLocation(WorkerApi.GET_PROCESS_PROJECT_LIST + tag, result, rsq.hash);
		}
	}
}
