/*
 * Runs as the bound side of the keep-alive pair. On creation it records its own pid, which
 * killUnityProtectService in UnityMianProcessService later reads, and binding returns a Messenger
 * binder.
 */
package com.evrirex.unitybridge.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;

import com.evrirex.common.sharedata.ShareDataManager;

public class UnityProcessService extends Service {
    private static final String TAG = "UnityProcessService";
    private Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()));
    /**
     * Shared key: UnityMianProcessService reads the pid back under this same name.
     */
    public static String UNITY_PROCESS_ID = "unity_process_id";

    public UnityProcessService() {
    }

    @Override

    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Store this process's pid so the main process can kill it later
        int pid = android.os.Process.myPid();
        ShareDataManager.getInstance().put(UNITY_PROCESS_ID,pid,2,true);
    }

}
