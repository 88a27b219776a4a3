// Stand-in for the EaseMob SDK: image body, {"remoteUrl","thumbnailUrl"} on the wire.
package com.easemob.chat;

import org.json.JSONObject;

public class ImageMessageBody extends FileMessageBody {
    ImageMessageBody(JSONObject json) {
        super(json);
    }

    public String getThumbnailUrl() {
        return json.optString("thumbnailUrl");
    }
}
