/*
 * A headless fragment that takes one screenshot of the device screen through the MediaProjection
 * API and hands it to a MediaListerner. screen() attaches or reuses a tagged fragment and sets the
 * listener. The system consent request starts only once both the listener and the projection
 * manager exist; the manager is set in onActivityCreated, and whichever of the two arrives second
 * starts it. On Android O and later the granted result goes to MediaProScreenService. Earlier
 * versions mirror the screen into an ImageReader through a virtual display and read one frame
 * after fixed delays. Every listener callback made here is followed by clearing the listener, so
 * one request gets at most one answer.
 */
package com.evrirex.parentsmeeting.module.videoplayer.widget;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.videoplayer.service.MediaProScreenService;

import java.nio.ByteBuffer;

/**
 * 常见一个Fragment来调用屏幕截图
 */

public class MediaProjectionFragment extends Fragment {
    String TAG = "MediaProjectionFragment";
    /**
     * Sent with the consent intent through startActivityForResult.
     */
    private static final int REQUEST_CODE = 1000;

    /**
     * densityDpi from the default display, read in onActivityCreated, used for the virtual display
     * and passed to the service.
     */
    private int mScreenDensity;

    private MediaProjectionManager mediaProjectionManager;

    /**
     * Screen width and height together size both the ImageReader and the virtual display, so
     * captured frames match the screen.
     */
    private int mWindowWidth;

    private int mWindowHeight;

    private WindowManager mWindowManager;

    /**
     * Target of the single pending request; it is nulled after each onFail or onGetBitmap call
     * made in this class.
     */
    private MediaListerner mediaListerner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Replaces the pending listener. If the fragment is already attached, the manager is non-null
     * and the consent dialog opens at once; otherwise onActivityCreated opens it. Calling this
     * twice on an attached fragment launches a second request.
     */
    public void setMediaListerner(MediaListerner mediaListerner) {
        this.mediaListerner = mediaListerner;
        if (mediaProjectionManager != null) {
            startScreenCapture();
        }
    }

    /**
     * Other half of the start handshake with setMediaListerner: it fills the capture geometry
     * first, then starts the request if a listener is already waiting.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        mediaProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        mWindowWidth = XesScreenUtils.getScreenWidth();
        mWindowHeight = XesScreenUtils.getScreenHeight();
        DisplayMetrics metrics = new DisplayMetrics();

        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        mScreenDensity = metrics.densityDpi;
        if (mediaListerner != null) {
            startScreenCapture();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        XesLog.d(TAG,"onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        XesLog.d(TAG,"onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        XesLog.d(TAG,"onStop");
    }

    /**
     * resultCode and data carry the user's grant. On O and later both go to the service; below O
     * they become a projection here, and capture starts 300 ms later on the main handler.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XesLog.d(TAG,"onActivityResult:resultCode="+resultCode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startService(resultCode, data);
        } else {
            final MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
            // getMediaProjection gives null when the user did not grant capture, which is reported
            // as a failure.
            if (mediaProjection != null) {
                AppMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startCapture(mediaProjection);
                    }
                },300);
            } else {
                if (mediaListerner != null) {
                    mediaListerner.onFail();
                    mediaListerner = null;
                }
            }
        }
    }

    /**
     * Opens the system screen-capture consent screen; any exception while launching it is reported
     * to the listener as a failure.
     */
    private void startScreenCapture() {
        try {
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaListerner != null) {
                mediaListerner.onFail();
                mediaListerner = null;
            }
        }
    }

    private void startCapture(final MediaProjection mediaProjection) {
        // maxImages of 1 is enough because only the latest single frame is ever read.
        final ImageReader mImageReader = ImageReader.newInstance(mWindowWidth, mWindowHeight, PixelFormat.RGBA_8888, 1);
        VirtualDisplay mVirtualDisplay = null;
        try {
            mVirtualDisplay = mediaProjection
                .createVirtualDisplay("ScreenCapture",
                                      mWindowWidth, mWindowHeight, mScreenDensity,
                                      DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                                      mImageReader.getSurface(), null, null);
        } catch (Exception e) {
            mediaProjection.stop();
            mImageReader.close();
            if (mediaListerner != null) {
                mediaListerner.onFail();
                mediaListerner = null;
            }
            return;
        }
        final VirtualDisplay finalMVirtualDisplay = mVirtualDisplay;
        // After 500 ms the newest frame is taken. A null image (no frame yet) or an unsupported
        // format ends with full cleanup and onFail.
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Image image = null;
                try {
                    image = mImageReader.acquireLatestImage();
                } catch (UnsupportedOperationException e) {
                    XesCrashReport.postCatchedException(e);
                }
                XesLog.d(TAG,"startCapture:image="+(image == null));
                if (image == null) {
                    mediaProjection.stop();
                    finalMVirtualDisplay.release();
                    mImageReader.close();
                    if (mediaListerner != null) {
                        mediaListerner.onFail();
                        mediaListerner = null;
                    }
                    return;
                }
                int width = image.getWidth();

                int height = image.getHeight();

                final Image.Plane[] planes = image.getPlanes();

                final ByteBuffer buffer = planes[0].getBuffer();

                int pixelStride = planes[0].getPixelStride();

                int rowStride = planes[0].getRowStride();

                // Rows may be wider than the image. For example, width 1080, pixelStride 4 and
                // rowStride 4352 give 4352 - 4320 = 32 bytes of padding, which is 8 extra pixels.
                int rowPadding = rowStride - pixelStride * width;

                // create bitmap
                Bitmap bmp = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);

                bmp.copyPixelsFromBuffer(buffer);

                Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, width, height);
                // Every capture resource is released before the result is delivered: the wide
                // bitmap, the image, the projection, the display and the reader.
                bmp.recycle();
                image.close();
                mediaProjection.stop();
                finalMVirtualDisplay.release();
                mImageReader.close();
                if (mediaListerner != null) {
                    mediaListerner.onGetBitmap(bitmap);
                    mediaListerner = null;
                }
            }
        }, 500);
    }

    /**
     * Reusing the fragment tagged "mediaprojection" keeps one capture fragment per activity. A
     * newly added fragment is not attached yet because the commit runs later, so onActivityCreated
     * starts the request. commitAllowingStateLoss lets the add go through even after the
     * activity's state has been saved.
     */
    public static void screen(Activity activity, MediaListerner mediaListerner) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        MediaProjectionFragment fragment = (MediaProjectionFragment)fragmentManager.findFragmentByTag("mediaprojection");
        if (fragment == null) {
            fragment = new MediaProjectionFragment();
            FragmentTransaction bt = fragmentManager.beginTransaction();
            bt.add(fragment, "mediaprojection");
            bt.commitAllowingStateLoss();
        }
        fragment.setMediaListerner(mediaListerner);
    }

    private void startService(int resultCode, Intent data) {
        // The listener and density reach the service through a static setter, and the grant and
        // density are also sent as intent extras.
        MediaProScreenService.setMediaProjection(resultCode, data, mediaListerner, mScreenDensity);
        Intent serviceIntent = new Intent(getActivity(), MediaProScreenService.class);

        serviceIntent.putExtra("resultCode", resultCode);
        serviceIntent.putExtra("data", data);
        serviceIntent.putExtra("mScreenDensity", mScreenDensity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With startForegroundService, Android requires the service to call startForeground
            // shortly after it starts.
            getActivity().startForegroundService(serviceIntent);
        } else {
            getActivity().startService(serviceIntent);
        }
    }
}
