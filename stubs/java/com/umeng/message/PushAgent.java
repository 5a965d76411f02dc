// Stand-in for the Umeng push SDK's PushAgent (the Umeng SDK ships only with Android-native
// libraries and its service cannot be reached here): the process's single push agent. It keeps
// the notification click handler so that clicks can be delivered to it, and answers register
// as the SDK does when no push service can be reached: through onFailure.
package com.umeng.message;

import android.content.Context;

public final class PushAgent {

    /** Error code given to onFailure when the push service cannot be reached. */
    private static final String ERROR_SERVICE_UNREACHABLE = "-1";

    private static PushAgent instance;

    private final Context appContext;
    private boolean appStarted;
    private String resourcePackageName;
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context appContext) {
        this.appContext = appContext;
    }

    /** The one agent of this process, created on first use. */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new PushAgent(app != null ? app : context);
        }
        return instance;
    }

    /** Marks the app as started, as push statistics would count it. */
    public void onAppStart() {
        appStarted = true;
    }

    /**
     * Registers this device for pushes. No push service is reachable from this stand-in, so the
     * callback always gets onFailure, before this method returns.
     */
    public void register(IUmengRegisterCallback callback) {
        callback.onFailure(ERROR_SERVICE_UNREACHABLE, "push service unreachable");
    }

    /** Package whose resources notification layouts and icons come from. */
    public void setResourcePackageName(String packageName) {
        this.resourcePackageName = packageName;
    }

    /** The handler notification clicks go to; a plain default handler until one is set. */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    /** Sets the handler for notification clicks; null restores the plain default handler. */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler != null ? handler : new UmengNotificationClickHandler();
    }
}
