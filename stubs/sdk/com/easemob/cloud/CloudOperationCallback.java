// Stand-in for the EaseMob SDK: progress and result of an HttpFileManager transfer.
package com.easemob.cloud;

public interface CloudOperationCallback {
    void onSuccess(String result);

    void onError(String msg);

    void onProgress(int progress);
}
