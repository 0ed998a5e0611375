/*
 * On each broadcast, and only for a logged-in user, this receiver starts the chat service with
 * "is_already_login" set.
 */
package com.evrirex.parentsmeeting.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrirex.parentsmeeting.core.sharedata.ShareDataManager;

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ShareDataManager.isAlreadyLogin(context)) {
            Intent chatIntent = new Intent();
            chatIntent.putExtra("is_already_login", true);
            // It does not check whether the service already runs, unlike the alarm receiver.
            chatIntent.setAction("com.evrirex.parentsmeeting.ChatService").setPackage(context.getPackageName());
            context.startService(chatIntent);
        }
    }

}
