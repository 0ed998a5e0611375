package com.evrirex.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.evrirex.common.event.NetWorkChangeEvent;
import com.evrirex.lib.framework.utils.NetWorkHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 监听网络变化，以 {@link NetWorkChangeEvent} 通知各页面
 */
public class NetWorkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        EventBus.getDefault().post(new NetWorkChangeEvent(NetWorkHelper.getNetWorkState(context)));
    }
}
