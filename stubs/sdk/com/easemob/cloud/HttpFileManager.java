// Stand-in for the EaseMob SDK: downloads a file over HTTP (a relative URL is taken against the root of the server URL
// given, where the replacement server keeps its files).
package com.easemob.cloud;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class HttpFileManager {
    private final String serverUrl;

    public HttpFileManager(Context context, String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /** Writes remoteUrl to localPath, reporting progress in percent, then onSuccess(localPath) or onError(reason). */
    public void downloadFile(String remoteUrl, String localPath, String appKey, Map headers, CloudOperationCallback callback) {
        File file = new File(localPath);
        try {
            URLConnection connection = new URL(new URL(serverUrl), remoteUrl.contains("://") ? remoteUrl : "/" + remoteUrl).openConnection();
            if (headers != null)
                for (Object key : headers.keySet())
                    connection.setRequestProperty(String.valueOf(key), String.valueOf(headers.get(key)));
            long total = connection.getContentLengthLong();
            if (file.getParentFile() != null)
                file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0 && callback != null)
                        callback.onProgress((int) (done * 100 / total));
                }
            }
        } catch (IOException e) {
            file.delete();
            if (callback != null)
                callback.onError(e.toString());
            return;
        }
        if (callback != null)
            callback.onSuccess(localPath);
    }
}
