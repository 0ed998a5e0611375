/*
 * Does the same binding work as UnityMianProcessService, but targets UnityProcessService1:
 * onCreate binds it with BIND_AUTO_CREATE, and the connection binds again on disconnect or binding
 * death. onDestroy resets backupProgress, unbinds, then kills the pid that UnityProcessService1
 * saved under UNITY_PROCESS_ID_1. Start and stop go through an explicit intent for the class named
 * in TAG.
 */
package com.evrirex.unitybridge.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;

public class UnityMianProcessService1 extends Service {
    public static String TAG = "com.evrirex.unitybridge.service.UnityMianProcessService1";
    private Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()));
    /**
     * Public static flag; within this class it is only written in onDestroy, which sets it back to
     * false.
     */
    public static boolean backupProgress = false;
    public static void startUnityProtectService(Context context) {
        startService(context);
    }

    private static void startService(Context context) {
        try {
            Class claz = Class.forName(TAG);
            context.startService(new Intent(context, claz));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopService(Context context) {
        try {
            Class claz = Class.forName(TAG);
            context.stopService(new Intent(context, claz));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UnityMianProcessService1() {
    }

    @Override

    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bindSubBrowserService();
    }

    // Kills the Unity process whose pid was stored by UnityProcessService1
    public static void killUnityProtectService() {
        // A -1 default means no pid was stored, and the kill is skipped.
        int unityid = ShareDataManager.getInstance().getInt(UnityProcessService1.UNITY_PROCESS_ID_1, -1, 2);
        if (unityid != -1) {
            android.os.Process.killProcess(unityid);
        }
    }

    @Override
    public void onDestroy() {
        backupProgress = false;
        // Unbinding comes before the kill so the dying process does not fire the disconnect
        // callback that would bind it again.
        ContextManager.getContext().unbindService(connection);
        killUnityProtectService();
        super.onDestroy();
    }

    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Both loss callbacks bind again, so the UnityProcessService1 link is restored while
            // this service lives; onServiceConnected needs no action.
            bindSubBrowserService();
        }

        @Override
        public void onBindingDied(ComponentName name) {
            bindSubBrowserService();
        }
    };

    private void bindSubBrowserService() {
        try {
            // A failed class lookup or bind is caught here, and the service then stays unbound.
            Class claz = Class.forName("com.evrirex.unitybridge.service.UnityProcessService1");
            Intent intent = new Intent(ContextManager.getContext(), claz);
            ContextManager.getContext().bindService(intent, connection, Service.BIND_AUTO_CREATE);
        } catch (Exception e) {
        }
    }

}
