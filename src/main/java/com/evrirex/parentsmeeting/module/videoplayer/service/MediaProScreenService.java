/*
 * Takes a single screenshot through Android media projection, running as a started foreground
 * service. A caller stores the projection result code, permission Intent, listener and screen
 * density with setMediaProjection, then starts the service. onStartCommand goes to the foreground,
 * fills any value still at its default from the intent extras and obtains the MediaProjection.
 * startCapture mirrors the screen into a one-image ImageReader, waits 500 ms on the main handler,
 * turns the latest frame into a Bitmap and hands it to the listener. Both success and failure
 * notify the listener once, clear it and stop the service.
 */
package com.evrirex.parentsmeeting.module.videoplayer.service;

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
import com.evrirex.parentsmeeting.module.videoplayer.widget.MediaListerner;

import java.nio.ByteBuffer;

public class MediaProScreenService extends Service {
    /**
     * Static, so one listener is shared by all starts; a second setMediaProjection before a
     * capture finishes replaces it.
     */
    private static MediaListerner mMediaListerner;

    public MediaProScreenService() {
    }

    /**
     * Must run before the service starts for these values to take effect, because onStartCommand
     * reads extras only for fields still at 0 or null.
     */
    public static void setMediaProjection(int resultCode, Intent data, MediaListerner mediaListerner, int mScreenDense) {
        MediaProScreenService.mMediaListerner = mediaListerner;
        mScreenDensity = mScreenDense;
        mResultCode = resultCode;
        mData = data;
    }

    // 在服务中保存这些数据
    private static int mResultCode = 0;
    private static Intent mData = null;
    private static int mScreenDensity = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //初始化前台服务
        createNotificationChannel();
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Media Service")
                .setContentText("run...")
                .setSmallIcon(R.drawable.ic_launch)
                .build();


        // From API 30 the foreground start declares the media-projection service type; older
        // versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        // A zero result code and null data count as unset; the statics are never reset here, so a
        // later start reuses them unless setMediaProjection overwrites them.
        if (mResultCode == 0) {
            mResultCode = intent.getIntExtra("resultCode", 0);
        }

        if (mData == null) {
            mData = intent.getParcelableExtra("data");
        }

        if (mScreenDensity == 0) {
            mScreenDensity = intent.getIntExtra("mScreenDensity", mScreenDensity);
        }

        MediaProjectionManager mpManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        MediaProjection mMediaProjection = mpManager.getMediaProjection(mResultCode, mData);
        // A null projection means the result code or Intent was not accepted, so the listener gets
        // onFail and the service stops without capturing.
        if (mMediaProjection != null) {
            startCapture(mMediaProjection);

        } else {
            if (mMediaListerner != null) {
                mMediaListerner.onFail();
                mMediaListerner = null;
            }
            stopSelf();
        }
        // START_NOT_STICKY stops the system from recreating the service after it is killed.
        return START_NOT_STICKY;
    }

    private static final MediaProjection.Callback mMediaProjectionCallback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
        }
    };

    private static final String CHANNEL_ID = "CHANNEL_ID";
    private static final int NOTIFICATION_ID = 1;

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Foreground Service", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    private void startCapture(final MediaProjection mMediaProjection) {
        int DISPLAY_WIDTH = XesScreenUtils.getScreenWidth();
        int DISPLAY_HEIGHT = XesScreenUtils.getScreenHeight();
        // The reader holds at most one full-screen RGBA_8888 image, so acquireLatestImage later
        // returns only the newest mirrored frame.
        final ImageReader mImageReader = ImageReader.newInstance(DISPLAY_WIDTH, DISPLAY_HEIGHT, PixelFormat.RGBA_8888, 1);
        final VirtualDisplay mVirtualDisplay;
        try {
            mMediaProjection.registerCallback(mMediaProjectionCallback, null);
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenCapture", DISPLAY_WIDTH, DISPLAY_HEIGHT, mScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    mImageReader.getSurface(), null, null);
        } catch (Exception e) {
            // If registering the callback or creating the virtual display throws, the projection
            // is stopped, the reader is closed and onFail is delivered before the service stops.
            mMediaProjection.stop();
            mImageReader.close();
            if (mMediaListerner != null) {
                mMediaListerner.onFail();
                mMediaListerner = null;
            }
            if (mMediaProjection != null) {
                mMediaProjection.stop();
            }
            stopSelf();
            return;
        }

        // The 500 ms delay lets the virtual display render into the reader before it is read; a
        // null image after the wait counts as failure.
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Bitmap bitmap;
                Image image = null;

                try {
                    image = mImageReader.acquireLatestImage();
                } catch (UnsupportedOperationException e) {
                    XesCrashReport.postCatchedException(e);
                }

                if (image == null) {
                    if (mMediaListerner != null) {
                        mMediaListerner.onFail();
                        mMediaListerner = null;
                    }
                    if (mMediaProjection != null) {
                        mMediaProjection.stop();
                    }
                    if (mVirtualDisplay != null) {
                        mVirtualDisplay.release();
                    }
                    mImageReader.close();
                    stopSelf();
                    return;
                }

                int width = image.getWidth();
                int height = image.getHeight();
                final Image.Plane[] planes = image.getPlanes();
                final ByteBuffer buffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // Buffer rows can be longer than width pixels: with width 1080, pixel stride 4 and
                // row stride 4352, rowPadding is 4352 - 4320 = 32 bytes, so the first bitmap is
                // 1080 + 32/4 = 1088 pixels wide and each row copies in line.
                int rowPadding = rowStride - pixelStride * width;
                // create bitmap
                bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(buffer);
                // The padded bitmap is cropped to width by height and recycled, and every capture
                // resource is released before the listener gets the result.
                Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                bitmap.recycle();
                image.close();
                mMediaProjection.stop();
                mVirtualDisplay.release();
                mImageReader.close();
                if (mMediaListerner != null) {
                    mMediaListerner.onGetBitmap(bmp);
                    mMediaListerner = null;
                }
                stopSelf();
            }
        }, 500);


    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

}
