// Stand-in for the Umeng push SDK's IUmengRegisterCallback (the Umeng SDK ships only with
// Android-native libraries and its service cannot be reached here): the outcome of
// PushAgent.register.
package com.umeng.message;

public interface IUmengRegisterCallback {
    /** Registration worked; deviceToken identifies this device to the push service. */
    void onSuccess(String deviceToken);

    /** Registration failed with this error code and reason. */
    void onFailure(String code, String reason);
}
