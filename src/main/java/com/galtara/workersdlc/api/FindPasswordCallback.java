/*
 * Reply handler for the find-password request: it logs the whole response and passes it, with the
 * Context kept at construction, to WorkerApi.handleResult without parsing any data.
 */
package com.galtara.workersdlc.api;

import android.content.Context;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;

class FindPasswordCallback implements OnHttpbackLinstener {
    final WorkerApi api;
    private final Context mContext;

    FindPasswordCallback(WorkerApi workerapi, Context context) {
        api = workerapi;
        mContext = context;
    }

    @Override
    public void onBack(HttpRsq httprsq) {
        Logger.debug("" + httprsq.toString());
        api.handleResult(httprsq, mContext);
    }
}
