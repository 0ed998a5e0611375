/*
 * Takes one screenshot of the device screen through the MediaProjection API and hands it to a
 * listener. The static setMediaProjection call must run before the service is started, because
 * onStartCommand reads the stored permission result, intent, listener and density from shared
 * static fields. onStartCommand puts the service in the foreground, obtains the projection and
 * calls startCapture. startCapture mirrors the screen into a one-frame ImageReader and, 500 ms
 * later on the main handler, reads the latest frame into a Bitmap. Every path releases what it
 * created, reports onGetBitmap or onFail, clears the listener and stops the service.
 */
package com.evrirex.parentsmeeting.modules.xesmall.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.parentsmeeting.modules.xesmall.widget.MediaProjectionFragment;

import java.nio.ByteBuffer;

public class MediaProForegroundService extends Service {
    private static final int NOTIFICATION_ID = 1;
    /**
     * Shared by all callbacks; each site that calls onFail or onGetBitmap nulls it afterwards, so
     * one setMediaProjection call yields at most one result.
     */
    private static MediaProjectionFragment.MediaListerner mMediaListerner;
    private static int mScreenDensity;
    private static int mResultCode;
    private static Intent mData;
    /**
     * Registered before the virtual display is created, as recent Android versions require; its
     * onStop does nothing.
     */
    private static final MediaProjection.Callback mMediaProjectionCallback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
        }
    };

    /**
     * Must be called before the service is started; onStartCommand and startCapture read these
     * fields and do not check them.
     */
    public static void setMediaProjection(int result, Intent intent,
                                          MediaProjectionFragment.MediaListerner listerner, int density) {
        mMediaListerner = listerner;
        mScreenDensity = density;
        mResultCode = result;
        mData = intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service, so binding returns no binder.
        return null;
    }

    @SuppressWarnings("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 创建通知渠道
        createNotificationChannel();
        // The channel id must match the one created in createNotificationChannel, or the
        // notification cannot be posted on API 26 and above.
        Notification notification = new NotificationCompat.Builder(this,
                "CHANNEL_ID").setContentTitle("Media Service").setContentText("run...")
                .setSmallIcon(R.drawable.ic_launch).build();
        // From API 30 the media projection foreground type is declared explicitly; the service
        // must be in the foreground before getMediaProjection is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager)
                getSystemService(MEDIA_PROJECTION_SERVICE);
        // Returns null when the stored result code does not grant capture, which leads to the
        // failure path.
        final MediaProjection projection = mediaProjectionManager.getMediaProjection(mResultCode, mData);
        if (projection != null) {
            startCapture(projection);
        } else {
            if (mMediaListerner != null) {
                mMediaListerner.onFail();
                mMediaListerner = null;
            }
            stopSelf();
        }
        // 如果服务被系统杀死，不会重新创建服务
        return START_NOT_STICKY;
    }

    /**
     * Channels exist only from API 26; creating a channel that already exists again is harmless,
     * so this runs on every start.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("CHANNEL_ID", "Foreground Service",
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    private void startCapture(final MediaProjection mediaProjection) {
        // 获取屏幕尺寸
        final int width = XesScreenUtils.getScreenWidth();
        final int height = XesScreenUtils.getScreenHeight();
        // Holds a single RGBA_8888 frame, which matches the ARGB_8888 bitmap that the pixels are
        // copied into later.
        final ImageReader mImageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        // 创建 VirtualDisplay
        final VirtualDisplay mVirtualDisplay;
        // If registering the callback or creating the display throws, the reader is closed,
        // failure is reported and the service stops without scheduling the read.
        try {
            mediaProjection.registerCallback(mMediaProjectionCallback, null);
            mVirtualDisplay = mediaProjection.createVirtualDisplay("ScreenCapture", width, height,
                    mScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(),
                    null, null);
        } catch (Exception e) {
            mediaProjection.stop();
            mImageReader.close();
            if (mMediaListerner != null) {
                mMediaListerner.onFail();
                mMediaListerner = null;
            }
            if (mediaProjection != null) {
                mediaProjection.stop();
            }
            stopSelf();
            return;
        }
        // The 500 ms delay gives the virtual display time to render a frame into the reader; with
        // no frame yet, acquireLatestImage returns null and the failure branch runs.
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Image image = null;
                try {
                    // An UnsupportedOperationException is logged and leaves image null, so it is
                    // handled as a missing frame.
                    image = mImageReader.acquireLatestImage();
                } catch (UnsupportedOperationException e) {
                    XesCrashReport.postCatchedException(e);
                }
                if (image == null) {
                    if (mMediaListerner != null) {
                        mMediaListerner.onFail();
                        mMediaListerner = null;
                    }
                    if (mediaProjection != null) {
                        mediaProjection.stop();
                    }
                    if (mVirtualDisplay != null) {
                        mVirtualDisplay.release();
                    }
                    mImageReader.close();
                    MediaProForegroundService.this.stopSelf();
                    return;
                }
                int width = image.getWidth();
                int height = image.getHeight();
                final Image.Plane[] planes = image.getPlanes();
                final ByteBuffer buffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // Rows can be longer than the visible pixels. For example, width 1080, pixelStride
                // 4 and rowStride 4352 give 4352 − 4320 = 32 bytes of padding per row.
                int rowPadding = rowStride - pixelStride * width;
                // create bitmap
                final Bitmap bmp = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                bmp.copyPixelsFromBuffer(buffer);
                // Crops the padded bitmap back to the real frame size before the padded copy is
                // recycled.
                Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, width, height);
                bmp.recycle();
                // The image is closed before its reader, then the projection and display are
                // released.
                image.close();
                mediaProjection.stop();
                mVirtualDisplay.release();
                mImageReader.close();
                // The listener receives the cropped bitmap and is cleared so it is not called
                // again.
                if (mMediaListerner != null) {
                    mMediaListerner.onGetBitmap(bitmap);
                    mMediaListerner = null;
                }
                MediaProForegroundService.this.stopSelf();
            }
        }, 500);
    }
}
