/*
 * Runnable that downloads one file through the HttpFileManager, writing it to the ShowBigImage
 * activity's localFilePath and using the Easemob app key from EMChatConfig. localFilePath and the
 * app key are read when run executes, not at construction, so both must be set before the task
 * runs.
 */
package com.galtara.workersdlc.chat;

import com.easemob.chat.EMChatConfig;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

class DownloadTask implements Runnable {
    private final HttpFileManager manager;
    private final String fileName;
    private final Map headers;
    private final CloudOperationCallback callback;
    final ShowBigImage activity;

    DownloadTask(ShowBigImage activity, HttpFileManager manager, String fileName, Map headers, CloudOperationCallback callback) {
        this.activity = activity;
        this.manager = manager;
        this.fileName = fileName;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.downloadFile(fileName, activity.localFilePath, EMChatConfig.getInstance().APPKEY, headers, callback);
    }
}
