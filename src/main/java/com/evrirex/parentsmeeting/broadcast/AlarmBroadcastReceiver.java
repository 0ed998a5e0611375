/*
 * On each broadcast it receives, and only when ShareDataManager reports a logged-in user, this
 * receiver sends a start request to the chat service action in this app's package. Whether that
 * service is already running decides which boolean extra goes with the request.
 */
package com.evrirex.parentsmeeting.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrirex.parentsmeeting.core.sharedata.ShareDataManager;
import com.evrirex.xesalib.app.AppUtil;

public class AlarmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ShareDataManager.isAlreadyLogin(context)) {
            // A service that is not running is started with "is_already_login". If it is already
            // running, the same startService call reaches the running instance with
            // "is_from_watch" instead.
            if(!AppUtil.isServiceRun(context , "com.evrirex.parentsmeeting.ChatService")){
                Intent chatIntent = new Intent();
                chatIntent.putExtra("is_already_login" , true);
                chatIntent.setAction("com.evrirex.parentsmeeting.ChatService").setPackage(context.getPackageName());
                context.startService(chatIntent);
            }else{
                Intent chatIntent = new Intent();
                chatIntent.putExtra("is_from_watch" , true);
                chatIntent.setAction("com.evrirex.parentsmeeting.ChatService").setPackage(context.getPackageName());
                context.startService(chatIntent);
            }
        }

    }
}
