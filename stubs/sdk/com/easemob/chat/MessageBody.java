// Stand-in for the EaseMob SDK: supertype of the message bodies; a body is its JSON object as sent on the wire
// ("body" of /im/send and /im/poll), plus local file paths for media.
package com.easemob.chat;

import org.json.JSONObject;

public abstract class MessageBody {
    final JSONObject json;

    MessageBody(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    static MessageBody of(EMMessage.Type type, JSONObject json) {
        switch (type) {
            case TXT:
                return new TextMessageBody(json);
            case IMAGE:
                return new ImageMessageBody(json);
            case VOICE:
                return new VoiceMessageBody(json);
            case VIDEO:
                return new VideoMessageBody(json);
            case LOCATION:
                return new LocationMessageBody(json);
            default:
                return new FileMessageBody(json);
        }
    }
}
