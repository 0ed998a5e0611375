package com.ixlatra.pushsdk.method;

import android.content.Context;

import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.PushVendor;

import java.util.Set;

/**
 * Callback of a vendor push channel (IPushBase) to MixPush.
 */
public interface IInternalPushCallback {
    /**
     * 注册成功，token 为厂商通道的注册 id
     */
    void onRegister(Context context, String token, PushVendor vendor);

    void onUnRegister(Context context, PushVendor vendor);

    void onCustomMessage(Context context, PushMsgEntity msgEntity);

    void onMessageClicked(Context context, PushMsgEntity msgEntity);

    void onTagsOperationResult(Context context, int errorCode, int sequence, Set<String> tags);
}
