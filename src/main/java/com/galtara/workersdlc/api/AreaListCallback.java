/*
 * Turns the area-list response into AreaInfo items through the WorkerApi host, hands the raw
 * response text to LocationDao when rsq.error is 1, then passes the response to the host's
 * handleResult.
 */
package com.galtara.workersdlc.api;

import android.content.Context;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.galtara.workersdlc.database.LocationDao;
import com.galtara.workersdlc.entry.AreaInfo;

class AreaListCallback implements OnHttpbackLinstener {

	final WorkerApi host;

	private final Context context;


	AreaListCallback(WorkerApi host, Context context) {
		this.host = host;
		this.context = context;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		// Read before the host helper runs, so the saved text is the original response body.
		String result = rsq.data.toString();
		Logger.debug("" + result);

		host.getHttpRsqJsonArray(rsq, AreaInfo.class, "data", "list");

		// Here saving comes before handleResult, while the other list callbacks save after it.
		if (rsq.error == 1) {
			LocationDao locationDao = new LocationDao(context);
			locationDao.saveLocation(WorkerApi.GET_AREA_LIST, result, rsq.hash);
		}
		host.handleResult(rsq, context);
	}
}
