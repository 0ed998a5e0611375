/*
 * Runs on each wakeful broadcast to make sure the chat service is running, then releases the wake
 * lock that MyWakefulReceiver took. onHandleIntent runs on the IntentService worker thread after
 * onCreate has stored the application object. If the chat service is not running it reloads the
 * shared data and starts it with "is_already_login", and otherwise it sends the running service an
 * intent with "is_from_watch".
 */
package com.evrirex.parentsmeeting;

import android.app.IntentService;
import android.content.Intent;

import com.evrirex.parentsmeeting.broadcast.MyWakefulReceiver;
import com.evrirex.xesalib.app.AppUtil;

public class WakefulIntentService extends IntentService {
    private BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = ShellApplication.get(this);
    }

    public WakefulIntentService() {
        super("WakefulIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // 判断服务是否已经启动，不启动起动
        if (!AppUtil.isServiceRun(getApplicationContext(), "com.evrirex.parentsmeeting.ChatService")) {
            // Runs only before a fresh start, so the newly created service reads saved data that
            // has just been loaded.
            baseApplication.getShareDataManager().initShareData();
            Intent intentStart = new Intent();
            intentStart.putExtra("is_already_login", true);
            // Restricting the intent to this package keeps the implicit action from reaching any
            // other app's service.
            intentStart.setAction("com.evrirex.parentsmeeting.ChatService").setPackage(getPackageName());
            startService(intentStart);
        } else {
            Intent intentStart = new Intent();
            intentStart.putExtra("is_from_watch", true);
            // startService on a running service delivers this intent to it without creating
            // another instance.
            intentStart.setAction("com.evrirex.parentsmeeting.ChatService").setPackage(getPackageName());
            startService(intentStart);
        }
        // Release the wake lock provided by the BroadcastReceiver.
        MyWakefulReceiver.completeWakefulIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
