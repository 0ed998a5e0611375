/*
 * Receiver that turns a broadcast into an EventBus OnFooterIconUpdateEvent carrying the intent's
 * "isReplace" value.
 */
package com.evrirex.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrirex.common.config.AppConfig;
import com.evrirex.common.event.AppEvent;

import org.greenrobot.eventbus.EventBus;

public class FooterIconUpdateBroadcast extends BroadcastReceiver {
    /**
     * Action name is the application id plus ".footerIconUpdate".
     */
    public static String FOOTER_ICON_UPDATE_ACTION = AppConfig.APPLICATION_ID + ".footerIconUpdate";
    @Override
    public void onReceive(Context context, Intent intent) {
        // Stays 0 when the intent is null or has no "isReplace" extra.
        int isReplace = 0;
        if (intent != null) {
            isReplace = intent.getIntExtra("isReplace", 0);
        }
        EventBus.getDefault().post(new AppEvent.OnFooterIconUpdateEvent(isReplace));
    }
}
