/*
 * Broadcast receiver for floating-window events; onReceive does nothing with any intent it
 * receives.
 */
package com.evrirex.common.floatwindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 悬浮窗广播接收者
 */

public class FloatWindowReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
