/*
 * Takes a single screenshot of the device screen through the system screen-capture consent flow.
 * screen() attaches one headless fragment per activity and gives it a listener. Capture starts
 * once both the listener and the projection manager exist, whichever arrives second. After the
 * user answers, Android O and later hand the result to a foreground service. Older versions mirror
 * the screen into an ImageReader and read one frame after a delay. Each outcome is reported once
 * to the listener, which is then cleared, and broadcast through MediaProjectionBridge.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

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

import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.videoplayer.widget.MediaListerner;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.media.MediaProjectionBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.service.MediaProForegroundService;

import java.nio.ByteBuffer;

public class MediaProjectionFragment extends Fragment {
    String TAG = "MediaProjectionFragment";
    private int mWindowWidth;
    private int mWindowHeight;
    /**
     * Request code for the consent activity; onActivityResult does not compare it.
     */
    private static final int REQUEST_CODE_SCREEN_CAPTURE = 1000;
    private MediaListerner mediaListerner;
    private MediaProjectionManager mediaProjectionManager;
    private WindowManager mWindowManager;
    private int mScreenDensity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * If onActivityCreated has already run, the manager is set and capture starts immediately;
     * otherwise onActivityCreated starts it later.
     */
    public void setMediaListerner(MediaListerner mediaListerner) {
        this.mediaListerner = mediaListerner;
        if (mediaProjectionManager != null) {
            startScreenCapture();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        mediaProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        mWindowManager = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        mWindowWidth = XesScreenUtils.getScreenWidth();
        mWindowHeight = XesScreenUtils.getScreenHeight();
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        mScreenDensity = metrics.densityDpi;
        // Covers the case where the listener was set before the fragment was attached, as happens
        // right after screen() commits a new fragment.
        if (mediaListerner != null) {
            startScreenCapture();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        XesLog.d(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        XesLog.d(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        XesLog.d(TAG, "onStop");
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XesLog.d(TAG, "onActivityResult:resultCode=" + resultCode);
        // From Android O the projection is created inside MediaProjForegroundService, which gets
        // the result code, intent and density, and this fragment does no more.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startService(resultCode, data);
        } else {
            // A declined consent shows up here only as a null projection, which leads to the
            // failure path.
            final MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
            if (mediaProjection != null) {
                // The 300 ms delay lets the consent UI go away before the virtual display starts
                // mirroring.
                LiveMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startCapture(mediaProjection);
                    }
                }, 300);
            } else {
                if (mediaListerner != null) {
                    mediaListerner.onFail();
                    mediaListerner = null;
                }
                MediaProjectionBridge.sendMediaFail(getClass());
            }
        }
    }

    /**
     * Announces the start, then opens the system consent screen; any exception is reported as a
     * failure right away.
     */
    private void startScreenCapture() {
        try {
            MediaProjectionBridge.sendMediaStart(getClass());
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), REQUEST_CODE_SCREEN_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaListerner != null) {
                mediaListerner.onFail();
                mediaListerner = null;
            }
            MediaProjectionBridge.sendMediaFail(getClass());
        }
    }

    private void startCapture(final MediaProjection mediaProjection) {
        // Holds at most one image at the screen's pixel size, so only the latest mirrored frame is
        // kept.
        final ImageReader mImageReader = ImageReader.newInstance(mWindowWidth, mWindowHeight, PixelFormat.RGBA_8888, 1);

        VirtualDisplay virtualDisplay = null;
        try {
            virtualDisplay = mediaProjection.createVirtualDisplay("ScreenCapture",
                    mWindowWidth, mWindowHeight, mScreenDensity,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    mImageReader.getSurface(), null, null);
        } catch (Exception e) {
            // If the display cannot be created, the projection and reader are released before the
            // failure is reported.
            mediaProjection.stop();
            mImageReader.close();
            if (mediaListerner != null) {
                mediaListerner.onFail();
                mediaListerner = null;
            }
            MediaProjectionBridge.sendMediaFail(getClass());
            return;
        }
        final VirtualDisplay finalVirtualDisplay = virtualDisplay;
        // Waits 500 ms so the mirrored display has rendered at least one frame before it is read.
        LiveMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Image image = null;
                try {
                    // An UnsupportedOperationException is reported and then handled like a missing
                    // image.
                    image = mImageReader.acquireLatestImage();
                } catch (UnsupportedOperationException e) {
                    XesCrashReport.postCatchedException(e);
                }
                XesLog.d(TAG, "startCapture:image=" + (image == null));
                if (image == null) {
                    mediaProjection.stop();
                    finalVirtualDisplay.release();
                    mImageReader.close();
                    if (mediaListerner != null) {
                        mediaListerner.onFail();
                        mediaListerner = null;
                    }
                    MediaProjectionBridge.sendMediaFail(getClass());
                    return;
                }
                int width = image.getWidth();
                int height = image.getHeight();
                final Image.Plane[] planes = image.getPlanes();
                ByteBuffer buffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                // Rows may carry padding. With width 1080, pixel stride 4 and row stride 4352, the
                // padding is 32 bytes, so the bitmap is made 1088 pixels wide to match the buffer
                // layout.
                int rowPadding = planes[0].getRowStride() - pixelStride * width;
                Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(buffer);
                // Crops the padded bitmap back to the real image size; the padded one is recycled
                // right after.
                Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                bitmap.recycle();
                image.close();
                // Projection, display and reader are released after one frame, so each request
                // yields exactly one screenshot.
                mediaProjection.stop();
                finalVirtualDisplay.release();
                mImageReader.close();
                if (mediaListerner != null) {
                    // Clearing the listener after the callback keeps later results from reaching
                    // the same caller twice.
                    mediaListerner.onGetBitmap(newBmp);
                    mediaListerner = null;
                }
                MediaProjectionBridge.sendMediaSuccess(getClass());
            }
        }, 500);
    }

    /**
     * Reuses the fragment tagged "mediaprojection" if one exists. Otherwise it adds a new one, and
     * since the commit is asynchronous, the listener is stored before onActivityCreated runs.
     */
    public static void screen(Activity activity, MediaListerner mediaListerner) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        MediaProjectionFragment lifecycleFragment
                = (MediaProjectionFragment) fragmentManager.findFragmentByTag("mediaprojection");
        if (lifecycleFragment == null) {
            lifecycleFragment = new MediaProjectionFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(lifecycleFragment, "mediaprojection");
            fragmentTransaction.commitAllowingStateLoss();
        }
        lifecycleFragment.setMediaListerner(mediaListerner);
    }

    private void startService(int resultCode, Intent data) {
        // Passes the listener and density through a static setter as well as intent extras,
        // because the listener cannot go into an Intent.
        MediaProForegroundService.setMediaProjection(resultCode, data, mediaListerner, mScreenDensity);
        Intent intent = new Intent(getActivity(), MediaProForegroundService.class);
        intent.putExtra("resultCode", resultCode);
        intent.putExtra("data", data);
        intent.putExtra("mScreenDensity", mScreenDensity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(intent);
        } else {
            getActivity().startService(intent);
        }
    }
}
