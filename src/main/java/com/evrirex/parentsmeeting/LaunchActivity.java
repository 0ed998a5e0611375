/*
 * Splash screen. It first uses the launch intent flags to decide whether to continue at all. It
 * then starts the push service and checks for updates. After 2 seconds it opens the guide (stored
 * version below 1), the home tabs (already logged in) or the login screen. Each delayed start is
 * skipped while a forced update is flagged. It also reports the "qudao" channel meta-data to the
 * stats service. While a forced update is flagged, a Home key watcher closes the splash.
 */
package com.evrirex.parentsmeeting;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;
import com.evrirex.parentsmeeting.entity.VersionEntity;
import com.evrirex.parentsmeeting.push.Utils;
import com.evrirex.parentsmeeting.util.HomeWatcher;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.xesalib.threadpool.MyThreadPool;

public class LaunchActivity extends PmActvity {

    private HomeWatcher mHomeWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        registerHomeWatch();
        // Flags are compared with ==, so only these exact combinations match. NEW_TASK alone
        // records true and NEW_TASK with RESET_TASK_IF_NEEDED records false. Any other combination
        // finishes at once when the stored flag is true.
        if (this.getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            shareDataManager.updateIsFromOpen(true);
        } else if (this.getIntent().getFlags() == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)) {
            shareDataManager.updateIsFromOpen(false);
        } else {
            if (shareDataManager.getIsFromOpen()) {
                // The watcher is stopped before leaving early, as the normal path does in onPause.
                mHomeWatcher.stopWatch();
                finish();
                return;
            }
        }
        //初始化推送服务
        PushManager.startWork(getApplicationContext(), 0, Utils.getMetaValue(this, "api_key"));

        baseApplication.checkForUpdate(this);
        new Handler();
        // For example, a stored version of 0 opens the guide. SplashNagHandler then saves 1, so
        // later launches skip it.
        int version = shareDataManager.getCurrentVersion();
        if (1 > version) {
            // Each runnable checks isFinishing and VersionEntity.isForceUpdate when it fires, so a
            // pending forced update keeps the splash in place.
            MyThreadPool.scheduledExecuteTask(new SplashNagHandler(), 2000L);
        } else {
            // 判断是否第一次登陆
            if (shareDataManager.getAppInfoEntity().isAlreadyLogin()) {
                MyThreadPool.scheduledExecuteTask(new SplashRoomHandler(), 2000L);
            } else {
                MyThreadPool.scheduledExecuteTask(new SplashLoginHandler(), 2000L);
            }
        }
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The channel name comes from the "qudao" meta-data entry.
        String msg = appInfo.metaData.getString("qudao");
        StatService.setAppChannel(this, msg, true);
        StatService.setOn(this, 1);
    }

    private class SplashRoomHandler implements Runnable {
        @Override
        public void run() {
            if (!isFinishing() && !VersionEntity.isForceUpdate) {
                startActivity(new Intent(LaunchActivity.this, HomeActivity.class));
                finish();
            }
        }
    }

    private class SplashLoginHandler implements Runnable {
        @Override
        public void run() {
            if (!isFinishing() && !VersionEntity.isForceUpdate) {
                startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                finish();
            }
        }
    }

    private class SplashNagHandler implements Runnable {
        @Override
        public void run() {
            if (!isFinishing() && !VersionEntity.isForceUpdate) {
                startActivity(new Intent(LaunchActivity.this, NagtiveActivity.class));
                finish();
                // The version is saved only after the guide has actually been started.
                shareDataManager.saveCurrentVersion(1);
            }
        }
    }

    /**
     * 注册home键监听
     */
    public void registerHomeWatch() {
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                // Home only closes the splash while a forced update is flagged.
                if (VersionEntity.isForceUpdate) {
                    finish();
                }
            }

            @Override
            public void onHomeLongPressed() {
            }
        });
        mHomeWatcher.startWatch();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops listening for Home once the splash is no longer in the foreground.
        mHomeWatcher.stopWatch();
    }
}
