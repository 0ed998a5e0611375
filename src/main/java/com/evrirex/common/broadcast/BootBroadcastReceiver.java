/*
 * Logs every intent it receives to the crash-report debug log under a fixed tag and does nothing
 * else.
 */
package com.evrirex.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrirex.common.base.XrsCrashReport;

/**
 * 开机启动的广播
 */
public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        XrsCrashReport.d("BootBroadcastReceiver", "onReceive:arg1" + intent);
    }
}
