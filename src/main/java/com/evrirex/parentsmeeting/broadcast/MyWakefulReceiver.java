package com.evrirex.parentsmeeting.broadcast;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.evrirex.parentsmeeting.WakefulIntentService;

public class MyWakefulReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Start the service, keeping the device awake while it is launching.
        Intent chatIntent = new Intent(context , WakefulIntentService.class);
        // The wake lock is held until the service calls completeWakefulIntent; the incoming
        // intent's extras are not passed on.
        startWakefulService(context, chatIntent);
    }

}
