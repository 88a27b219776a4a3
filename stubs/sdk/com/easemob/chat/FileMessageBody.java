// Stand-in for the EaseMob SDK: body of a file-backed message, {"remoteUrl": ...} on the wire; the file is fetched
// to getLocalUrl() (a file in PathUtil's image folder) when the message arrives.
package com.easemob.chat;

import com.easemob.util.PathUtil;

import org.json.JSONObject;

import java.io.File;

public class FileMessageBody extends MessageBody {
    String localUrl;

    FileMessageBody(JSONObject json) {
        super(json);
        localUrl = localFile(getRemoteUrl());
    }

    static String localFile(String url) {
        if (url.isEmpty())
            return null;
        return new File(PathUtil.getInstance().getImagePath(), url.substring(url.lastIndexOf('/') + 1)).getPath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return json.optString("remoteUrl");
    }
}
