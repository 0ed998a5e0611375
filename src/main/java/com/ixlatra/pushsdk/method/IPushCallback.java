package com.ixlatra.pushsdk.method;

import android.content.Context;

import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.ResultCode;

/**
 * Callback of MixPush to the app.
 */
public interface IPushCallback {
    /**
     * 绑定用户结果
     *
     * @param pluginOK whether the vendor push channel is registered
     */
    void onBind(Context context, boolean pluginOK, ResultCode bindRet);

    /**
     * 解绑用户结果
     */
    void onUnbind(Context context, boolean pluginOK, ResultCode unbindRet);

    /**
     * 通知消息
     */
    void onMessage(Context context, PushMsgEntity msgEntity);

    /**
     * 透传消息
     */
    void onCustomMessage(Context context, PushMsgEntity msgEntity);

    /**
     * 通知被点击
     */
    void onMessageClicked(Context context, PushMsgEntity msgEntity);

    /**
     * 收到推送通道的 clientId
     */
    void onReceiveClientId(Context context, String clientId);
}
