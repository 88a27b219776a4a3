// Stand-in for the EaseMob SDK: text body, {"txt": ...} on the wire.
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMessageBody extends MessageBody {
    public TextMessageBody(String message) {
        super(object("txt", message));
    }

    TextMessageBody(JSONObject json) {
        super(json);
    }

    public String getMessage() {
        return json.optString("txt");
    }

    private static JSONObject object(String key, Object value) {
        try {
            return new JSONObject().put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
