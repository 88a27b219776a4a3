/*
 * Handles the login reply. When error is 1 it caches the username and the password value that
 * WorkerApi.login sent, parses data.obj into a UserInfo, and copies a non-empty data.token into
 * MyApplication.clientInfo and setToken. Every reply, whatever its error, then goes to
 * handleResult.
 */
package com.galtara.workersdlc.api;

import android.content.Context;

import com.tallebex.net.HttpRsq;
import com.tallebex.net.OnHttpbackLinstener;
import com.galtara.workersdlc.MyApplication;
import com.galtara.workersdlc.entry.UserInfo;
import com.galtara.workersdlc.utils.JsonHelper;

import org.json.JSONObject;

class LoginCallback implements OnHttpbackLinstener {
    final WorkerApi api;
    private final String username;
    private final String password;
    private final Context mContext;

    LoginCallback(WorkerApi workerapi, String username, String password,
                  Context context) {
        api = workerapi;
        this.username = username;
        this.password = password;
        mContext = context;
    }

    @Override
    public void onBack(HttpRsq httprsq) {
        if (httprsq.error == 1) {
            MyApplication.putCache("worker_username",
                    username);
            MyApplication.putCache("worker_userpwd",
                    password);
            String result = "" + httprsq.data.toString();
            api.getHttpRsqJsonCls(httprsq,
                    UserInfo.class, "data", "obj");
            // The token is read after getHttpRsqJsonCls and before handleResult, so it is already
            // stored by the time handleResult runs.
            try {
                JSONObject jsondata = new JSONObject(result);
                JSONObject dataObj = JsonHelper.getJsonObjectOrNull(jsondata,
                        "data");
                String token = JsonHelper.getStringOrEmpty(dataObj,
                        "token");
                if (!token.equals("")) {
                    MyApplication.clientInfo.put("token", token);
                    MyApplication.setToken(token);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        api.handleResult(httprsq, mContext);
    }
}
