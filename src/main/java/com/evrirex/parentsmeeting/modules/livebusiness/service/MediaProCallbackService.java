/*
 * Relays a result code: each start reads the integer extra "code" (0 when absent), posts it as a
 * ScreenShotEntity on the default EventBus, then stops itself at once without asking to be
 * restarted.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evrirex.parentsmeeting.modules.livebusiness.plugin.mediacontroller.entity.ScreenShotEntity;

import org.greenrobot.eventbus.EventBus;

public class MediaProCallbackService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        int code = intent.getIntExtra("code", 0);
        EventBus.getDefault().post(new ScreenShotEntity(code));
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
