/*
 * Clears all caches held by the environment utility whenever any broadcast arrives, whatever the
 * intent's action or extras.
 */
package com.evrirex.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrirex.lib.frameutils.os.XesEnvironmentUtils;

/**
 * 媒体装载和卸载广播接收器
 *
 */
public class MediaMountBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        XesEnvironmentUtils.destoryAllCaches();
    }
}
