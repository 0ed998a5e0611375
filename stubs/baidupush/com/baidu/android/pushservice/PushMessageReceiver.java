// Stand-in for the Baidu push SDK's PushMessageReceiver: the app's receiver of push results. No push
// connection is made here (see PushManager), so no result is ever delivered to it.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }

    /** The result of binding to the push service: errorCode 0 and the device's user and channel ids. */
    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
            String requestId);
}
