/*
 * Turns a screen-capture permission result into a MediaProjection and hands it to
 * FeedbackScreenManager. The result arrives as the extras "code" and "data" of the start intent.
 * Each start command first puts the service in the foreground with a notification, then reads the
 * extras and schedules the projection request 1000 ms later on the main thread. Failures go to
 * FeedbackScreenManager.onError and to crash reporting: code 1 when reading the intent fails, code
 * 0 when getting the projection fails. The start path and the delayed task share mResultCode,
 * mResultData and the attempt counter.
 */
package com.evrirex.parentsmeeting.modules.feedback.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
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
import com.evrirex.parentsmeeting.modules.feedback.log.FeedbackLog;
import com.evrirex.parentsmeeting.modules.feedback.option.screenrecord.FeedbackScreenManager;

public class FeedbackScreenRecordService extends Service {

    private static final String TAG = "FeedbackScreenRecordService";
    /**
     * A fixed id, so every start command reuses the same foreground notification id.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * 录屏控制类
     */
    private MediaProjectionManager projectionManager;
    /**
     * 录屏控制类
     */
    private MediaProjection mMediaProjection;

    private int mResultCode = 0;
    private Intent mResultData = null;
    /**
     * Counts projection attempts for the current start command; it decides whether a failure is
     * retried or reported.
     */
    private int getMediaProjectionCount = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and is driven only through onStartCommand.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * NotificationChannel exists only from Android O, hence the version check. On Android R and
     * later the foreground start also declares the media-projection service type.
     */
    private void createNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("CHANNEL_ID",
                    "Foreground Service", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        Notification notification = new NotificationCompat.Builder(this, "CHANNEL_ID")
                .setContentTitle("Media Service")
                .setContentText("run...")
                .setSmallIcon(R.drawable.ic_launch)
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Goes to the foreground before the projection is set up, so the delayed request runs
        // while the service is already a foreground service.
        createNotificationChannel();
        initMediaProjection(intent);
        // If the process is killed, the system does not recreate the service with a null intent.
        return START_NOT_STICKY;
    }

    /**
     * 初始化媒体投影；<br/>
     * 相当于启动录屏功能。<br/>
     * 包括从外部获取录屏数据。
     */
    private void initMediaProjection(Intent intent) {
        try {
            // Resets the counter so that each start command gets its own single retry.
            getMediaProjectionCount = 0;
            // A missing extra gives -1. A null intent throws here and is reported as error 1.
            mResultCode = intent.getIntExtra("code", -1);
            mResultData = intent.getParcelableExtra("data");
            FeedbackLog.addLog(TAG, "initMediaProjection: mResultCode="
                    + mResultCode + ", mResultData=" + mResultData);
            getMediaProjection();
        } catch (Exception e) {
            FeedbackScreenManager.getInstance().onError(1, e.getMessage());
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * Requests the projection 1000 ms later on the main thread. A failure to post the task or to
     * get the projection is caught: the first one is retried, and the second is reported as
     * error 0.
     */
    private void getMediaProjection() {
        // Trace: the first call makes the count 1, and a failure retries. The retry makes it 2,
        // and a second failure is reported. So there are at most two attempts per start.
        getMediaProjectionCount++;
        try {
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                    // Prefers the manager held by FeedbackScreenManager and falls back to the
                    // system service.
                    projectionManager = FeedbackScreenManager.getInstance().getProjectionManager();
                    if (projectionManager == null) {
                        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    }

                    FeedbackLog.addLog(TAG, "initMediaProjection: start getMediaProjection " +
                            "mResultCode=" + mResultCode + ", mResultData=" + mResultData + " ,count=" + getMediaProjectionCount);
                    mMediaProjection = projectionManager.getMediaProjection(mResultCode, mResultData);
                    FeedbackScreenManager.getInstance().initMediaProjection(mMediaProjection);
                    } catch (Exception e) {
                        if (getMediaProjectionCount > 1) {
                            FeedbackScreenManager.getInstance().onError(0, e.getMessage());
                            XrsCrashReport.postCatchedException(e);
                        } else {
                            // The retry posts a new 1000 ms delay, so the second attempt runs
                            // about 2 s after the start.
                            getMediaProjection();
                        }
                    }
                }
            }, 1000);
        } catch (Exception e) {
            if (getMediaProjectionCount > 1) {
                FeedbackScreenManager.getInstance().onError(0, e.getMessage());
                XrsCrashReport.postCatchedException(e);
            } else {
                getMediaProjection();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops only this service's references to the manager and the projection.
        if (projectionManager != null) {
            projectionManager = null;
        }
        if (mMediaProjection != null) {
            mMediaProjection = null;
        }
    }
}
