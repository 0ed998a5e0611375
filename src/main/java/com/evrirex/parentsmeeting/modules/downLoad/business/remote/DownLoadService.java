package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The download service bound by DownLoadInstance (action com.evrirex.parentsmeeting.downm3u8).
 * The first bind builds the binder from the bind intent (user name, student id); it lives until
 * the last client unbinds.
 */
public class DownLoadService extends Service {
    private DownLoadBinderImpl binder;

    @Override
    public IBinder onBind(Intent intent) {
        if (binder == null) {
            binder = new DownLoadBinderImpl(this, intent);
        }
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (binder != null) {
            binder.onUnbind(intent);
            binder = null;
        }
        return super.onUnbind(intent);
    }
}
