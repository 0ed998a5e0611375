/*
 * Registers a connectivity-change receiver on the given context as soon as an instance is built,
 * and keeps that receiver in a field.
 */
package com.evrirex.common.business;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.evrirex.common.broadcast.NetWorkChangeReceiver;

/**
 * 网络监听
 */
public class AppNetWork {

    Context mContext;
    private NetWorkChangeReceiver netWorkReceiver;

    public AppNetWork(Context context) {
        mContext = context;
        try {
            //注册广播接收者
            IntentFilter filter = new IntentFilter(ConnectivityManager
                    .CONNECTIVITY_ACTION);
            netWorkReceiver = new NetWorkChangeReceiver();
            mContext.registerReceiver(netWorkReceiver, filter);
        } catch (Exception e) {
            // A failure while creating or registering the receiver is only printed, so the
            // constructor never throws.
            e.printStackTrace();
        }
    }
}
