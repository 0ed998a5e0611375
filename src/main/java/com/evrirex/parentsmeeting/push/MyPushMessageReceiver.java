package com.evrirex.parentsmeeting.push;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;

/**
 * Receives the push service's results. A successful bind keeps the device's push id and hands it
 * to the waiting callback (the home screen uploads it to the server).
 */
public class MyPushMessageReceiver extends PushMessageReceiver {
    /** The push id of this device, null until the push service bound it. */
    public static String pushId;
    /** Told the push id once binding succeeds. */
    public static BindCallBack bindCallBack;

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
            String requestId) {
        if (errorCode == 0) {
            pushId = userId;
            if (bindCallBack != null) {
                bindCallBack.onBind(userId);
            }
        }
    }

    public interface BindCallBack {
        void onBind(String userId);
    }
}
