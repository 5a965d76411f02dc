// Stand-in for the Umeng push SDK's UmengNotificationClickHandler (the Umeng SDK ships only with
// Android-native libraries and its service cannot be reached here): decides what a click on a
// push notification does, from the message's after_open.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    /** after_open value asking for dealWithCustomAction. */
    private static final String GO_CUSTOM = "go_custom";

    /**
     * Routes a click: "go_custom" goes to dealWithCustomAction; any other value does nothing.
     */
    public void handleMessage(Context context, UMessage msg) {
        if (GO_CUSTOM.equals(msg.after_open)) {
            dealWithCustomAction(context, msg);
        }
    }

    /** Handles a "go_custom" click; does nothing unless overridden. */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
