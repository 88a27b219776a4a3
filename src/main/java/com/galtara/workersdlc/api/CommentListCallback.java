/*
 * Handles the reply to a client-comment list request. It logs the raw data, parses data.list into
 * CommentInfo objects on the shared WorkerApi, and passes the reply to handleResult. When error is
 * 1 it also stores the raw text in LocationDao.
 */
package com.galtara.workersdlc.api;

import android.content.Context;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.tallebex.util.Logger;
import com.galtara.workersdlc.database.LocationDao;
import com.galtara.workersdlc.entry.CommentInfo;

class CommentListCallback implements OnHttpbackLinstener {
    final WorkerApi api;
    private final Context mContext;
    private final String phone;

    CommentListCallback(WorkerApi workerapi, Context context,
                        String phone) {
        api = workerapi;
        mContext = context;
        this.phone = phone;
    }

    @Override
    public void onBack(HttpRsq httprsq) {
        String result = "" + httprsq.data.toString();
        Logger.debug(result);
        api.getHttpRsqJsonArray(httprsq,
                CommentInfo.class, "data", "list");
        api.handleResult(httprsq, mContext);
        // The cache key is the endpoint name plus phone, e.g. phone "123" gives
        // "getClientCommentList123", and the reply's hash is saved with it.
        if (httprsq.error == 1) {
            LocationDao dao = new LocationDao(mContext);
            dao.saveLocation(WorkerApi.GET_CLIENT_COMMENT_LIST
                    + phone, result, httprsq.hash);
        }
    }
}
