// Stand-in for the EaseMob SDK: video body, {"remoteUrl","thumbnailUrl","length" (seconds)} on the wire; the
// thumbnail is fetched to getLocalThumb().
package com.easemob.chat;

import org.json.JSONObject;

public class VideoMessageBody extends FileMessageBody {
    String localThumb;

    VideoMessageBody(JSONObject json) {
        super(json);
        localThumb = localFile(json.optString("thumbnailUrl"));
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public int getLength() {
        return json.optInt("length");
    }
}
