package com.ixlatra.pushsdk.method;

import android.content.Context;

import com.ixlatra.pushsdk.model.PushVendor;

/**
 * A vendor push channel.
 */
public interface IPushBase {
    void register(Context context, boolean debug, IInternalPushCallback callback);

    void unregister(Context context);

    void resume(Context context);

    void pause(Context context);

    PushVendor getPushVendor();
}
