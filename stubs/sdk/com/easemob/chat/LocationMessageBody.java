// Stand-in for the EaseMob SDK: location body, {"latitude","longitude","address"} on the wire.
package com.easemob.chat;

import org.json.JSONObject;

public class LocationMessageBody extends MessageBody {
    LocationMessageBody(JSONObject json) {
        super(json);
    }

    public String getAddress() {
        return json.optString("address");
    }

    public double getLatitude() {
        return json.optDouble("latitude");
    }

    public double getLongitude() {
        return json.optDouble("longitude");
    }
}
