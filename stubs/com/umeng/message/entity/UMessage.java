// Stand-in for the Umeng push SDK's UMessage (a push message read from its JSON).
package com.umeng.message.entity;

import org.json.JSONObject;

/**
 * A push message. The JSON holds the display fields in its "body" object (title, text, ticker,
 * builder_id, custom); fields missing there are read from the top level.
 */
public class UMessage {
    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String ticker;
    public String custom;
    public int builder_id;

    private final JSONObject raw;

    public UMessage(JSONObject json) {
        raw = json;
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = json;
        }
        msg_id = json.optString("msg_id", null);
        display_type = json.optString("display_type", null);
        title = read(body, json, "title");
        text = read(body, json, "text");
        ticker = read(body, json, "ticker");
        custom = read(body, json, "custom");
        builder_id = body.has("builder_id") ? body.optInt("builder_id") : json.optInt("builder_id");
    }

    private static String read(JSONObject body, JSONObject json, String key) {
        if (body.has(key) && !body.isNull(key)) {
            return body.optString(key);
        }
        return json.has(key) && !json.isNull(key) ? json.optString(key) : null;
    }

    /** The message JSON as received. */
    public JSONObject getRaw() {
        return raw;
    }
}
