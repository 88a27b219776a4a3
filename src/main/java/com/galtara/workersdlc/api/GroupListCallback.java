/*
 * Reply handler used by WorkerApi.getEasemobAccountInfo: it logs the data, parses the data.list
 * array into GroupInfo objects on the WorkerApi, then hands the response to handleResult.
 */
package com.galtara.workersdlc.api;

import android.content.Context;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.galtara.workersdlc.entry.GroupInfo;

class GroupListCallback implements OnHttpbackLinstener {
    final WorkerApi api;
    private final Context mContext;

    GroupListCallback(WorkerApi workerapi, Context context) {
        api = workerapi;
        mContext = context;
    }

    @Override
    public void onBack(HttpRsq httprsq) {
        // httprsq.data is dereferenced here, so a reply with null data throws before handleResult
        // is reached.
        Logger.debug("" + httprsq.data.toString());
        api.getHttpRsqJsonArray(httprsq, GroupInfo.class, "data",
                "list");
        api.handleResult(httprsq, mContext);
    }
}
