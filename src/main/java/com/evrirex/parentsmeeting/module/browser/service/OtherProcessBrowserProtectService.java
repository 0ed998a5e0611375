/*
 * An Android service that is started, not bound: onBind returns null, so bindService callers get
 * no binder. onCreate calls bindSubBrowserService and logs, and onStartCommand chooses the restart
 * policy from ActivityManager.isFront(). The connection field's disconnect callback calls
 * bindSubBrowserService again.
 */
package com.evrirex.parentsmeeting.module.browser.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.evrirex.common.activitymanager.ActivityManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

public class OtherProcessBrowserProtectService extends Service {
    private final Logger logger = LoggerFactory.getLogger("OtherProcessBrowserProtectService");

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The ActivityManager here is the app's own com.evrirex class, not Android's.
        boolean front = ActivityManager.getInstance().isFront();
        // START_STICKY asks the system to recreate the service if it is killed, and
        // START_NOT_STICKY does not. So the service is only kept alive when isFront() is true at
        // start time.
        if (front) {
            return Service.START_STICKY;
        }
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bindSubBrowserService();
        logger.d("onCreate");
    }

    private void bindSubBrowserService() {
    }

    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            logger.d("onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            // Calls the same method as onCreate, so losing the connection leads to the same bind
            // step running again.
            bindSubBrowserService();
        }
    };
}
