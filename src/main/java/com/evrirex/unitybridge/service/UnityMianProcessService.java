/*
 * Keeps a binding to UnityProcessService open for as long as this service lives: onCreate binds
 * with BIND_AUTO_CREATE, and the connection binds again whenever the link disconnects or dies.
 * Static helpers start and stop this service through an explicit intent for the class named in
 * TAG. onDestroy unbinds and then kills the process whose pid UnityProcessService stored.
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
import com.evrirex.lib.log.XesLog;

public class UnityMianProcessService extends Service {
    /**
     * Holds this class's own fully qualified name, which startService and stopService pass to
     * Class.forName to build the explicit intent.
     */
    public static String TAG="com.evrirex.unitybridge.service.UnityMianProcessService";
    /**
     * Built on the main looper with no handler callback, so the binder returned by onBind accepts
     * messages but does not act on them.
     */
    private Messenger messenger=new Messenger(new Handler(Looper.getMainLooper()));
    public static void startUnityProtectService(Context context){
        startService(context);
    }

    private static void startService(Context context){
        try {
            Class claz = Class.forName(TAG);
            context.startService(new Intent(context, claz));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void stopService(Context context){
        try {
            Class claz = Class.forName(TAG);
            context.stopService(new Intent(context, claz));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public UnityMianProcessService() {
    }

    @Override

    public  IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bindSubBrowserService();
    }

    // Kills the Unity process whose pid was stored by UnityProcessService
    public static void killUnityProtectService(){
        try{
        // Reads the pid with a default of -1, so nothing is killed when no pid was ever stored.
        int unityid =  ShareDataManager.getInstance().getInt(UnityProcessService.UNITY_PROCESS_ID,-1,2);
        if(unityid != -1){
            android.os.Process.killProcess(unityid);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
       // Unbinding comes before the kill because, once unbound, the connection gets no disconnect
       // callback from the dying process and so does not bind it again.
       ContextManager.getContext().unbindService(connection);
       killUnityProtectService();
       super.onDestroy();

    }

    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            XesLog.d("UnityProcessService","onServiceConnected");
        }
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            XesLog.d("UnityProcessService","onServiceDisConnected");
            // Rebinding with BIND_AUTO_CREATE recreates the target service if its process went
            // away, which keeps the pair running.
            bindSubBrowserService();
        }
        @Override
        public void onBindingDied(ComponentName name) {
            XesLog.d("UnityProcessService","onBindingDied");
            bindSubBrowserService();
        }
    };

    private void bindSubBrowserService() {
        try {
            Class claz = Class.forName("com.evrirex.unitybridge.service.UnityProcessService");
            Intent intent = new Intent(ContextManager.getContext(), claz);
            ContextManager.getContext().bindService(intent, connection, Service.BIND_AUTO_CREATE);
        }catch (Exception e){
            XesLog.e(e);
        }
    }

}
