/*
 * When rsq.error is 1, reduces the response to one int read from its data then obj fields, then
 * passes the response to the host's handleResult. Nothing is stored through LocationDao.
 */
package com.galtara.workersdlc.api;

import android.content.Context;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.galtara.workersdlc.utils.JsonHelper;

import org.json.JSONObject;

class IntDataCallback implements OnHttpbackLinstener {

	final WorkerApi host;

	private final Context context;

	IntDataCallback(WorkerApi host, Context context) {
		this.host = host;
		this.context = context;
	}

	@Override
	public void onBack(HttpRsq rsq) {
		String result = rsq.data.toString();

        if (rsq.error == 1) {
            try {
                JSONObject data = new JSONObject(result);
                data = JsonHelper.getJsonObjectOrNull(data, "data");
                // From here on rsq.data holds an int instead of the response text.
                rsq.data = JsonHelper.getIntOrZero(data, "obj").intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
		host.handleResult(rsq, context);
	}
}
