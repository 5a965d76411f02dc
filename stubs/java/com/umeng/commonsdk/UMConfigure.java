// Stand-in for the Umeng common SDK's UMConfigure (the Umeng SDK ships only with Android-native
// libraries and its service cannot be reached here): records the app's Umeng settings for the
// process. Nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static final String TAG = "UMConfigure";

    private static Context appContext;
    private static String appKey;
    private static String channel;
    private static int deviceType = DEVICE_TYPE_PHONE;
    private static String pushSecret;
    private static boolean logEnabled;
    private static boolean encryptEnabled;

    private UMConfigure() {
    }

    /**
     * Records the settings. deviceType must be DEVICE_TYPE_PHONE or DEVICE_TYPE_BOX; any other
     * value is taken as a phone.
     */
    public static synchronized void init(Context context, String appKey, String channel,
                                         int deviceType, String pushSecret) {
        UMConfigure.appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType == DEVICE_TYPE_BOX ? DEVICE_TYPE_BOX : DEVICE_TYPE_PHONE;
        UMConfigure.pushSecret = pushSecret;
        if (logEnabled) {
            Log.i(TAG, "init: channel=" + channel + ", deviceType=" + UMConfigure.deviceType);
        }
    }

    /** Whether this SDK writes its own log lines. */
    public static synchronized void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Whether data sent to the service would be encrypted; recorded only. */
    public static synchronized void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }
}
