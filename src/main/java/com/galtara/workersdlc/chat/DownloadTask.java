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
    final ShowBigImage image;

    DownloadTask(ShowBigImage showbigimage, HttpFileManager httpFileManager, String str, Map map, CloudOperationCallback cloudOperationCallback) {
        image = showbigimage;
        manager = httpFileManager;
        fileName = str;
        headers = map;
        callback = cloudOperationCallback;
    }

    @Override
    public void run() {
        manager.downloadFile(fileName, image.localFilePath, EMChatConfig.getInstance().APPKEY, headers, callback);
    }
}
