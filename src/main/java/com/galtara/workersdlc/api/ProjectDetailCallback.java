/*
 * Reads one ProjectDetailInfo through the host and runs handleResult. When rsq.error is 1, it
 * stores the raw text under GET_PROJECT_DETAIL plus tag.
 */
package com.galtara.workersdlc.api;

import android.content.Context;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.galtara.workersdlc.database.LocationDao;
import com.galtara.workersdlc.entry.ProjectDetailInfo;

class ProjectDetailCallback implements OnHttpbackLinstener {

	final WorkerApi host;

	private final Context context;
	/**
	 * Appended to the storage key, so each tag keeps its own stored response.
	 */
	private final String tag;


	ProjectDetailCallback(WorkerApi host, Context context, String tag) {
		this.host = host;
		this.context = context;
		this.tag = tag;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		String result = rsq.data.toString();
		Logger.debug("" + result);

		// Only the single key data is given here, not data then obj as in the other detail
		// callbacks.
		host.getHttpRsqJsonCls(rsq, ProjectDetailInfo.class, "data");
		host.handleResult(rsq, context);

		if (rsq.error == 1) {
			LocationDao locationDao = new LocationDao(context);
			locationDao.saveLocation(WorkerApi.GET_PROJECT_DETAIL + tag, result, rsq.hash);
		}
	}
}
