package com.sj33333.yimentong.hotchat_app.Util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device id sent as X-Device-Id.
 */
public class DeviceManager {

    private static final String KEY_OPEN_UDID = "open_udid";

    /**
     * One id for this install: made on the first call and kept in the app's "config" preferences.
     */
    public static synchronized String getOpenUDID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        String udid = preferences.getString(KEY_OPEN_UDID, "");
        if (udid.isEmpty()) {
            udid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_OPEN_UDID, udid).commit();
        }
        return udid;
    }
}
