/*
 * Only logs a fixed info message under the tag "PresentBroadcastReceiver" for each broadcast it
 * receives, and starts nothing.
 */
package com.evrirex.parentsmeeting.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PresentBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("PresentBroadcastReceiver" , "收到广播！");
    }

}
