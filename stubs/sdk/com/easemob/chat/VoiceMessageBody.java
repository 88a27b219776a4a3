// Stand-in for the EaseMob SDK: voice body, {"remoteUrl","length" (seconds)} on the wire.
package com.easemob.chat;

import org.json.JSONObject;

public class VoiceMessageBody extends FileMessageBody {
    VoiceMessageBody(JSONObject json) {
        super(json);
    }

    public int getLength() {
        return json.optInt("length");
    }
}
