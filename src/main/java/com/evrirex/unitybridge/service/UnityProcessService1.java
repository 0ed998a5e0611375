package com.evrirex.unitybridge.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;

import com.evrirex.common.sharedata.ShareDataManager;

/**
 * Counterpart of UnityProcessService for UnityMianProcessService1: records its pid on creation
 * under UNITY_PROCESS_ID_1; UnityMianProcessService1 binds to it and kills that pid when it is
 * itself destroyed.
 */
public class UnityProcessService1 extends Service {
    private static final String TAG = "UnityProcessService1";
    private Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()));
    /**
     * Key shared with UnityMianProcessService1.killUnityProtectService, which reads it with -1 as
     * the default.
     */
    public static String UNITY_PROCESS_ID_1 = "unity_process_id_1";

    public UnityProcessService1() {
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
        ShareDataManager.getInstance().put(UNITY_PROCESS_ID_1,pid,2,true);
    }

}
