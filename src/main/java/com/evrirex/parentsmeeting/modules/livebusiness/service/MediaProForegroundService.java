/*
 * Takes one screenshot through MediaProjection while running as a foreground service.
 * setMediaProjection stores the permission result, density and an optional listener in static
 * fields before the start. onStartCommand fills any still-unset value from the intent extras,
 * obtains the projection and hands it to startCapture. startCapture mirrors the screen into a
 * one-image ImageReader and, 500 ms later, turns the latest frame into a Bitmap for the listener,
 * or saves it and relays a code through MediaProCallbackService. Start, failure and success are
 * also announced through MediaProjectionBridge.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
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

import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.media.MediaProjectionBridge;
import com.evrirex.parentsmeeting.module.videoplayer.widget.MediaListerner;
import com.evrirex.parentsmeeting.modules.livebusiness.util.MediaStoreUtil;

import java.nio.ByteBuffer;

public class MediaProForegroundService extends Service {
    private static final int NOTIFICATION_ID = 1;
    /**
     * Static so it survives from setMediaProjection to the service start; it is cleared after its
     * one onFail or onGetBitmap call. When null, results are saved or relayed as codes through
     * MediaProCallbackService instead.
     */
    private static MediaListerner mMediaListerner;
    /**
     * A zero resultCode, zero density and null data count as unset, and only then does
     * onStartCommand read them from the intent extras.
     */
    private static int mResultCode;
    private static int mScreenDensity;
    private static Intent mData = null;

    /**
     * Does nothing on stop; it exists so a callback is registered before createVirtualDisplay,
     * which recent Android versions require.
     */
    private static final MediaProjection.Callback mMediaProjectionCallback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
        }
    };

    /**
     * Must run before the service is started for these values to be used; otherwise they come from
     * the extras resultCode, data and mScreenDensity.
     */
    public static void setMediaProjection(int resultCode, Intent data, MediaListerner mediaListerner, int screenDensity) {
        mMediaListerner = mediaListerner;
        mScreenDensity = screenDensity;
        mResultCode = resultCode;
        mData = data;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        createNotificationChannel();
        // The channel id must match the one created in createNotificationChannel just before.
        Notification notification = new NotificationCompat.Builder(this, "CHANNEL_ID")
                .setContentTitle("Media Service")
                .setContentText("run...")
                .setSmallIcon(R.drawable.ic_launch)
                .build();

        // The service is put in the foreground before getMediaProjection is called; from R the
        // media projection foreground type is declared explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        // Extras fill only unset fields, so values from setMediaProjection win: a stored
        // resultCode of -1 ignores the resultCode extra.
        if (mResultCode == 0) {
            mResultCode = intent.getIntExtra("resultCode", 0);
        }
        if (mData == null) {
            mData = intent.getParcelableExtra("data");
        }
        if (mScreenDensity == 0) {
            mScreenDensity = intent.getIntExtra("mScreenDensity", mScreenDensity);
        }
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(mResultCode, mData);
        // A null projection takes the failure path: the listener gets onFail and is cleared, or
        // with no listener code 0 is relayed; then failure is announced and the service stops.
        if (mediaProjection != null) {
            startCapture(mediaProjection);
        } else {
            if (mMediaListerner != null) {
                mMediaListerner.onFail();
                mMediaListerner = null;
            } else {
                startMediaProCallbackService(0);
            }
            MediaProjectionBridge.sendMediaFail(getClass());
            stopSelf();
        }

        return START_NOT_STICKY;
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("CHANNEL_ID", "Foreground Service", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    private void startCapture(MediaProjection mediaProjection) {
        MediaProjectionBridge.sendMediaStart(getClass());
        int width = XesScreenUtils.getScreenWidth();
        int height = XesScreenUtils.getScreenHeight();
        // Sized to the full screen, with 4-byte pixels that are copied straight into an ARGB_8888
        // bitmap; holding one image means only the newest frame is kept.
        ImageReader mImageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1); // 1 - count of images

        VirtualDisplay mVirtualDisplay;
        try {
            mediaProjection.registerCallback(mMediaProjectionCallback, null);
            // Auto-mirror makes the virtual display show the screen content, rendered into the
            // reader's surface at the stored density.
            mVirtualDisplay = mediaProjection.createVirtualDisplay(
                    "ScreenCapture",
                    width, height, mScreenDensity,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    mImageReader.getSurface(), null, null);
        } catch (Exception e) {
            // If registration or display creation throws, the projection is stopped, the reader
            // closed and the same failure reporting as in onStartCommand runs.
            mediaProjection.stop();
            mImageReader.close();
            if (mMediaListerner != null) {
                mMediaListerner.onFail();
                mMediaListerner = null;
            } else {
                startMediaProCallbackService(0);
            }
            MediaProjectionBridge.sendMediaFail(getClass());
            if (mediaProjection != null) {
                mediaProjection.stop();
            }
            stopSelf();
            return;
        }

        // The 500 ms delay on the main handler gives the mirrored display time to render a frame;
        // if none has arrived, the image stays null and the failure path also releases the
        // display.
        LiveMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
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
                    } else {
                        startMediaProCallbackService(0);
                    }
                    if (mediaProjection != null) {
                        mediaProjection.stop();
                    }
                    if (mVirtualDisplay != null) {
                        mVirtualDisplay.release();
                    }
                    mImageReader.close();
                    MediaProjectionBridge.sendMediaFail(getClass());
                    stopSelf();
                    return;
                }

                int width = image.getWidth();
                int height = image.getHeight();
                final Image.Plane[] planes = image.getPlanes();
                final ByteBuffer buffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // Rows may be longer than the visible pixels. With width 1080, pixelStride 4 and
                // rowStride 4352, rowPadding is 32 bytes, so the bitmap is built 1088 pixels wide
                // to take the buffer as is, then cropped back to 1080.
                int rowPadding = rowStride - pixelStride * width;
                // create bitmap
                Bitmap bmp = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                bmp.copyPixelsFromBuffer(buffer);
                Bitmap ret = Bitmap.createBitmap(bmp, 0, 0, width, height);
                // The crop is a separate bitmap, so the padded one can be recycled; image,
                // projection, display and reader are all released before the result is delivered.
                bmp.recycle();
                image.close();
                mediaProjection.stop();
                mVirtualDisplay.release();
                mImageReader.close();
                // A listener takes ownership of the bitmap; otherwise it is saved under a
                // timestamped jpg name, recycled, and code 1 or 2 relays whether the save
                // succeeded.
                if (mMediaListerner != null) {
                    mMediaListerner.onGetBitmap(ret);
                    mMediaListerner = null;
                } else {
                    String fileName = "evrirex" + System.currentTimeMillis() + ".jpg";
                    boolean success = MediaStoreUtil.saveBitmap(getApplicationContext(), ret, fileName);
                    startMediaProCallbackService(success ? 1 : 2);
                    ret.recycle();
                }
                MediaProjectionBridge.sendMediaSuccess(getClass());
                stopSelf();
            }
        }, 500);
    }

    /**
     * MediaProCallbackService turns the code into a ScreenShotEntity event, so failures and save
     * results reach EventBus subscribers when no listener was set.
     */
    private void startMediaProCallbackService(int code) {
        Intent intent = new Intent(this, MediaProCallbackService.class);
        intent.putExtra("code", code);
        startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
