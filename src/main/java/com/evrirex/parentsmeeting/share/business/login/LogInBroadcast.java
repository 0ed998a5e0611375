/*
 * Turns a login broadcast into an in-app event by posting a LoginActionEvent marked as logged in,
 * carrying the intent's userName extra, on the default EventBus.
 */
package com.evrirex.parentsmeeting.share.business.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrirex.common.config.AppConfig;

import org.greenrobot.eventbus.EventBus;

public class LogInBroadcast extends BroadcastReceiver {
    public static String LOGIN_ACTION = AppConfig.APPLICATION_ID + ".login";
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the application-id-prefixed login action is handled; any other action is ignored.
        if (intent.getAction().equals(LOGIN_ACTION)){
            String userName = intent.getStringExtra("userName");
            LoginActionEvent loginActionEvent = new LoginActionEvent(true);
            loginActionEvent.setUsername(userName);
            EventBus.getDefault().post(loginActionEvent);
        }
    }
}
