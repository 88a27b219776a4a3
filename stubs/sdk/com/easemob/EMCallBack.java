// Stand-in for the EaseMob SDK: result callback of an IM call (login, send).
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
