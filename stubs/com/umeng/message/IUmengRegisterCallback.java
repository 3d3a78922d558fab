// Stand-in for the Umeng push SDK's registration callback (the real SDK cannot be had here).
package com.umeng.message;

/**
 * Told by {@link PushAgent#register} whether this device got a device token.
 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String description);
}
