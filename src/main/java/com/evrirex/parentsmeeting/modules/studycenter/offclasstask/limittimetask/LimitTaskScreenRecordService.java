/*
 * Runs as a foreground service that turns a screen-capture permission result into a
 * MediaProjection for RecordScreenManager. Each start command posts the foreground notification
 * first, then reads the result code and data Intent from the "code" and "data" extras. After a
 * one-second delay on the main handler, it builds the projection and hands it over. A failed
 * attempt is retried once and then reported with error code 0, while a failure while reading the
 * extras is reported with code 1.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.parentsmeeting.module.browser.Utils.recordscreen.RecordScreenManager;

/**
 * 限时作业录屏，创建media服务
 *
 */
public class LimitTaskScreenRecordService extends Service {
    private static final String TAG = "LimitTaskScreenRecordService";
    private static final int NOTIFICATION_ID = 1;//前台服务通知id
    /**
     * Stored in fields so the delayed runnable and its retry can reuse the same permission result
     * after initMediaProjection returns.
     */
    private int mResultCode;
    private Intent mResultData;
    private MediaProjectionManager projectionManager;
    private MediaProjection mMediaProjection;
    /**
     * Reset to 0 on every start command, so each start allows at most two attempts: the count is 1
     * on the first and 2 on the retry.
     */
    private int getMediaProjectionCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * The channel is only created on API 26+, where notifications need one; the notification is
     * built against the same "CHANNEL_ID" on every version.
     */
    private void createNotificationChannel() {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel("CHANNEL_ID", "Foreground Service", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(serviceChannel);
            }
        }
        Notification notification = new NotificationCompat.Builder(this, "CHANNEL_ID")
                .setContentTitle("Media Service")
                .setContentText("run...")
                .setSmallIcon(R.drawable.ic_launch)
                .build();
        // Before API 30 the two-argument form is used, with no service type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //API 30 以上指定前台服务类型为录屏
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers must pass the permission result through startService
        // extras.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 创建前台通知
        createNotificationChannel();
        // Runs after startForeground so the service is already in the foreground when the
        // projection is requested.
        initMediaProjection(intent);
        // 返回START_NOT_STICKY表示当服务进程被杀死后，系统不会尝试重新创建服务
        return START_NOT_STICKY;
    }

    private void initMediaProjection(Intent intent) {
        try {
            getMediaProjectionCount = 0;
            // Falls back to -1 when the extra is absent.
            mResultCode = intent.getIntExtra("code", -1);
            mResultData = intent.getParcelableExtra("data");
            getMediaProjection();

        } catch (Exception e) {
            RecordScreenManager.getInstance().onError(1, e.getMessage());
            XrsCrashReport.postCatchedException(e);
        }
    }

    private void getMediaProjection() {
        // Incremented before scheduling so that the runnable's catch block sees which attempt
        // failed.
        getMediaProjectionCount++;
        // 使用MediaProjectionManager创建MediaProjection对象
        try {
            //延迟1秒创建
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                    // Prefers the manager held by RecordScreenManager and asks the system for one
                    // only when that returns null.
                    projectionManager = RecordScreenManager.getInstance().getProjectionManager();
                    if (projectionManager == null) {
                        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
                    }
                    // If this throws, the first attempt (count 1, not above 1) schedules a retry
                    // one second later. A failure on the retry (count 2) reaches
                    // RecordScreenManager.onError(0, …) and the crash report.
                    mMediaProjection = projectionManager.getMediaProjection(mResultCode, mResultData);
                    RecordScreenManager.getInstance().initMediaProjection(mMediaProjection);
                    } catch (Exception e) {
                        //失败后重试一次
                        if (getMediaProjectionCount > 1) {
                            RecordScreenManager.getInstance().onError(0, e.getMessage());
                            XrsCrashReport.postCatchedException(e);
                        } else {
                            getMediaProjection();
                        }
                    }
                }
            }, 1000);
        } catch (Exception e) {
            //失败后重试一次
            if (getMediaProjectionCount > 1) {
                // This outer catch only covers an exception thrown while posting the runnable, and
                // it uses the same one-retry rule.
                RecordScreenManager.getInstance().onError(0, e.getMessage());
                XrsCrashReport.postCatchedException(e);
            } else {
                getMediaProjection();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears this service's references on destruction.
        if (projectionManager != null) {
            projectionManager = null;
        }
        if (mMediaProjection != null) {
            mMediaProjection = null;
        }
    }
}
