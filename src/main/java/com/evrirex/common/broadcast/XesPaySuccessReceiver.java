package com.evrirex.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 支付成功广播：支付成功页发出（只发给本应用），需要在支付成功后刷新的页面继承它并动态注册
 */
public abstract class XesPaySuccessReceiver extends BroadcastReceiver {

    public static final String PAY_SUCCESS_ACTION = "com.evrirex.common.broadcast.XesPaySuccessReceiver.PAY_SUCCESS_ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && PAY_SUCCESS_ACTION.equals(intent.getAction())) {
            onPaySuccess(context, intent);
        }
    }

    /**
     * 收到支付成功广播
     */
    protected abstract void onPaySuccess(Context context, Intent intent);
}
