/*
 * Headless fragment that asks the user for screen capture permission and returns one screenshot as
 * a Bitmap through a MediaListerner. screen() finds or adds the fragment. Capture starts once the
 * listener is set and onActivityCreated has fetched the projection manager and screen size,
 * whichever of the two happens second. On Android O and later the permission result goes to a
 * foreground service; on older versions the fragment captures the frame itself through an
 * ImageReader-backed virtual display. Each path here that calls the listener clears it right
 * after, so a listener fires at most once from this fragment.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.xesmall.service.MediaProForegroundService;

import java.nio.ByteBuffer;

public class MediaProjectionFragment extends Fragment {
    String TAG = "MediaProjectionFragment";
    private static final int REQUEST_CODE = 1000;
    private MediaProjectionManager mediaProjectionManager;
    /**
     * Screen density, width and height are read in onActivityCreated; they size the ImageReader
     * and virtual display, and the density also goes to the service.
     */
    private int mScreenDensity;
    private int mWindowWidth;
    private int mWindowHeight;
    private WindowManager mWindowManager;
    private MediaListerner mediaListerner;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setMediaListerner(MediaListerner mediaListerner) {
        this.mediaListerner = mediaListerner;
        // A non-null manager means onActivityCreated has already run, as with a fragment reused by
        // screen(), so capture starts at once; otherwise onActivityCreated starts it.
        if (mediaProjectionManager != null) {
            startScreenCapture();
        }
    }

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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XesLog.d(TAG, "onActivityResult:resultCode=" + resultCode);
        // On O and later the permission result, listener and density go to the foreground service
        // instead of being captured here.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
            startService(resultCode,data);
        }else {
            // getMediaProjection returns null for a result other than RESULT_OK, such as a denied
            // request, and that case is reported through onFail.
            final MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
            if (mediaProjection != null) {
                AppMainHandler.postDelayed(new Runnable() {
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
            }
        }
    }

    private void startScreenCapture() {
        try {
            // The intent opens the system permission dialog, whose result comes back to
            // onActivityResult; any exception while starting it is reported through onFail.
            Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
            startActivityForResult(captureIntent, REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaListerner != null) {
                mediaListerner.onFail();
                mediaListerner = null;
            }
        }
    }

    private void startCapture(final MediaProjection mediaProjection) {

        // The reader holds at most one image at screen size and receives frames from the virtual
        // display created below.
        @SuppressLint("WrongConstant") final ImageReader mImageReader = ImageReader.newInstance(mWindowWidth, mWindowHeight, 0x1, 1);
        final VirtualDisplay mVirtualDisplay;
        try {
            mVirtualDisplay = mediaProjection.createVirtualDisplay(
                    "ScreenCapture",
                    mWindowWidth, mWindowHeight, mScreenDensity,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    mImageReader.getSurface(), null, null);
        } catch (Exception e) {
            // If the display cannot be created, the projection is stopped and the reader closed
            // before failure is reported.
            mediaProjection.stop();
            mImageReader.close();
            if (mediaListerner != null) {
                mediaListerner.onFail();
                mediaListerner = null;
            }
            return;
        }
        // After 500 ms the newest frame is read; if there is no frame yet, that counts as failure
        // and the projection, display and reader are all released.
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Image image = mImageReader.acquireLatestImage();
                if (image == null) {
                    mediaProjection.stop();
                    mVirtualDisplay.release();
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
                ByteBuffer buffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // Rows may be padded beyond the pixel data: with width 1080, pixelStride 4 and
                // rowStride 4352, rowPadding is 4352 − 4320 = 32 bytes, so the bitmap is 1080 + 8
                // = 1088 pixels wide to match the buffer layout.
                int rowPadding = rowStride - pixelStride * width;
                Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(buffer);
                // Cropping back to the image width drops the padding pixels; the wide bitmap and
                // the image are freed before the projection, display and reader are released.
                Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                bitmap.recycle();
                image.close();
                mediaProjection.stop();
                mVirtualDisplay.release();
                mImageReader.close();
                if (mediaListerner != null) {
                    mediaListerner.onGetBitmap(croppedBitmap);
                    mediaListerner = null;
                }
            }
        }, 500);
    }

    public static void screen(Activity activity, MediaListerner mediaListerner) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag makes repeated calls reuse one fragment. The commit runs later, so for a new
        // fragment setMediaListerner finds no manager yet and capture waits for onActivityCreated.
        MediaProjectionFragment mediaProjectionFragment = (MediaProjectionFragment) fragmentManager.findFragmentByTag("mediaprojection");
        if (mediaProjectionFragment == null) {
            mediaProjectionFragment = new MediaProjectionFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(mediaProjectionFragment, "mediaprojection");
            transaction.commitAllowingStateLoss();
        }
        mediaProjectionFragment.setMediaListerner(mediaListerner);
    }

    private void startService(int resultCode, Intent data) {
        // The permission result, listener and density reach the service through a static setter
        // before the service is started.
        MediaProForegroundService.setMediaProjection(resultCode, data,mediaListerner,mScreenDensity);
        Intent intent = new Intent(getActivity(), MediaProForegroundService.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(intent);
        } else {
            getActivity().startService(intent);
        }
    }


    /**
     * Receives either one captured bitmap or a failure.
     */
    public interface MediaListerner {

        void onGetBitmap(Bitmap bitmap);

        void onFail();
    }
}
