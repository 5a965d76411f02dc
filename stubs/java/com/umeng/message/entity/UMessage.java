// Stand-in for the Umeng push SDK's UMessage (the Umeng SDK ships only with Android-native
// libraries and its service cannot be reached here): a push message, holding what to do when its
// notification is clicked (after_open) and the app's own payload (custom).
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    /** The app-defined payload, as text. */
    public String custom;
    /** What a click on the notification does, e.g. "go_custom" or "go_app". */
    public String after_open;

    public UMessage() {
    }

    /** Reads "custom" and "after_open" from json; a missing key leaves its field null. */
    public UMessage(JSONObject json) {
        if (json != null) {
            this.custom = json.isNull("custom") ? null : json.optString("custom");
            this.after_open = json.isNull("after_open") ? null : json.optString("after_open");
        }
    }
}
