package com.evrirex.parentsmeeting.modules.xesmall.biz.trade;

import android.content.BroadcastReceiver;

/**
 * 收 H5 支付进度广播（action "h5_pay_progress"，extra "event" 为 success / cancel / failed）的接收器；
 * 支付页和订单详情页各自实现 onReceive。
 */
public abstract class PayBroadcastReceiver extends BroadcastReceiver {
}
