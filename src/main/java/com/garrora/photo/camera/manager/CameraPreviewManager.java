/*
 * A SurfaceView that opens the back camera when its surface appears, runs a portrait preview and
 * reports scene brightness about once a second. It makes a photo by converting the next preview
 * frame rather than calling Camera.takePicture. The camera is opened on a worker thread and handed
 * to a main-looper handler, which calls doStartPreview; a generation counter shared with
 * surfaceDestroyed makes a late open release its camera instead of keeping it. Focus runs through
 * mFocusStatus: sensor callbacks or taps move it to start, and onAutoFocus moves it to finish or
 * fail. Delayed handler messages time out a stalled focus after 6 seconds and reset a failure
 * after 1 second.
 */
package com.garrora.photo.camera.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.garrora.photo.R;
import com.garrora.photo.camera.callback.CameraListener;
import com.garrora.photo.camera.callback.CameraPreview;
import com.garrora.photo.util.CommonUtil;
import com.garrora.ssw.lib.search.take.camera.sensor.SensorManager;
import com.garrora.ssw.lib.search.views.FocusView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义相机的Manager
 * 提供自定义：
 * 1 聚焦图片
 * 2 触屏聚焦
 */
@SuppressLint("ClickableViewAccessibility")
public class CameraPreviewManager extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback, CameraPreview, Camera.PreviewCallback {
    private static final String TAG = "CameraPreview";
    //    对焦模式
    private static final String FOCUS_MODE_CONTINUOUS = "continuous-picture";
    private final SurfaceHolder holder;
    private Camera camera;
    private CameraListener listener;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private FocusView mFocusView;
    /**
     * Set by takePicture and cleared by onPreviewFrame, which turns the next frame it handles into
     * the photo.
     */
    private boolean isTakePhoto = false;
    /**
     * Size actually applied by doStartPreview; the brightness check and handlePreviewData read
     * NV21 frames with it, so it must match the delivered frames.
     */
    private int previewWidth = 0;
    private int previewHeight = 0;
    //    聚焦状态
    private static final int STATUS_FOCUS_INIT = 0;
    private static final int STATUS_FOCUS_START = 1;
    private static final int STATUS_FOCUS_FINISH = 2;
    private static final int STATUS_FOCUS_FAIL = 3;
    /**
     * startFocus acts only from INIT, so a FINISH state blocks further sensor-triggered focus
     * until stopFocus or onStop returns it to INIT.
     */
    private int mFocusStatus = STATUS_FOCUS_INIT;
    //    消息msg.what
    private static final int MSG_TIMEOUT = 1;
    private static final int MSG_RESET_STATUS = 2;
    private static final int MSG_START_SENSOR = 4;
    private static final int MSG_START_PREVIEW = 5;

    /**
     * Time of the last brightness check; onPreviewFrame runs CommonUtil.isDark at most once per
     * 1000 ms, and surfaceCreated restarts the interval.
     */
    private long startCheckBrightnessTime = System.currentTimeMillis();
    /**
     * Incremented under the instance lock by every surfaceCreated and surfaceDestroyed; an open
     * thread whose captured value no longer matches knows its surface is gone.
     */
    private int openGeneration = 0;
    /**
     * On press, the focus view is centered horizontally on the finger with its bottom edge
     * statusBarHeight below the touch point, and its animation starts; on release, the tap focus
     * goes to the camera. Returning true for every event keeps the gesture, so ACTION_UP arrives.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int fvWidth = mFocusView.getWidth();
                int fvHeight = mFocusView.getHeight();
                mFocusView.setX(event.getX() - fvWidth / 2.0f);
                mFocusView.setY(event.getY() - fvHeight + statusBarHeight);
                mFocusView.beginFocus();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                try {
                    focusOnTouch(event);
                } catch (Exception ignored) {
                }
            }
            return true;
        }
    };

    private InnerHandler innerHandler;
    private int statusBarHeight;

    public CameraPreviewManager(Context context) {
        this(context, null);
    }

    public CameraPreviewManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusBarHeight = CommonUtil.getStatusBarHeight(getContext());
        innerHandler = new InnerHandler();
        holder = getHolder();
        // Registers this view for the surface lifecycle callbacks that open and release the
        // camera.
        holder.addCallback(this);
        try {
            // SURFACE_TYPE_PUSH_BUFFERS is deprecated and ignored on newer platform versions; any
            // failure here is swallowed.
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        } catch (Exception ignored) {
        }
        setOnTouchListener(onTouchListener);
    }


    /**
     * Switches to torch or off only when that mode is listed as supported and not already set.
     * Returns quietly with no camera, no parameters or no flash modes, and logs other failures.
     */
    public void turnLightOn(boolean on) {
        if (null == camera) {
            return;
        }
        try {
            Camera.Parameters camParaters = camera.getParameters();
            if (null == camParaters) {
                return;
            }
            List<String> flashModeList = camParaters.getSupportedFlashModes();
            if (null == flashModeList) {
                return;
            }
            String flashModeSettings = camParaters.getFlashMode();
            if (on) {
                if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashModeSettings) && flashModeList.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    camParaters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                }
            } else {
                if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashModeSettings) && flashModeList.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    camParaters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
            }
            camera.setParameters(camParaters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs camera set, which the handler path guarantees after opening. Any failure inside, such
     * as a null size from CameraParamUtil, is only logged and leaves the preview unstarted.
     */
    public void doStartPreview() {
        if (null == holder) {
            return;
        }
        if (camera != null) {
            try {
                Camera.Parameters param = camera.getParameters();
                Camera.Size previewSize = CameraParamUtil.getInstance().getPreviewSizeNew(param, getContext());
                previewWidth = previewSize.width;
                previewHeight = previewSize.height;

                // The picture size is matched to the chosen preview size's aspect ratio.
                Camera.Size pictureSize = CameraParamUtil.getInstance().getPictureSizeNew(param, previewSize);
                param.setPreviewSize(previewSize.width, previewSize.height);
                param.setPictureSize(pictureSize.width, pictureSize.height);
                setFocusMode(param);
                if (CameraParamUtil.getInstance().isSupportedPictureFormats(param.getSupportedPictureFormats(), ImageFormat.JPEG)) {
                    param.setPictureFormat(ImageFormat.JPEG);
                    param.setJpegQuality(100);
                }
                camera.setParameters(param);
                camera.setPreviewDisplay(holder);
                // Rotates the on-screen preview 90 degrees for portrait; frames passed to
                // onPreviewFrame stay in sensor orientation, which is why handlePreviewData
                // rotates the bitmap.
                camera.setDisplayOrientation(90);
                camera.startPreview();
                // Registers this as the frame callback, which drives both the brightness check and
                // photo capture.
                camera.setPreviewCallback(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only in auto-focus mode do sensor callbacks start or cancel a center focus; in
            // continuous mode the camera refocuses by itself.
            if (!isUseContinuous()) {
                SensorManager.getInstance().setCameraFocusListener(new SensorManager.CameraFocusListener() {
                    @Override
                    public void onFocus() {
                        startFocus();
                    }

                    @Override
                    public void onCancel() {
                        stopFocus();
                    }
                });
            }
        }
    }


    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        // Without a listener the frame is skipped and a pending photo request stays set until one
        // is attached.
        if (listener == null) {
            return;
        }

        if (System.currentTimeMillis() - startCheckBrightnessTime > 1000) {
            startCheckBrightnessTime = System.currentTimeMillis();
            boolean isDark = CommonUtil.isDark(data,previewWidth,previewHeight);
            listener.onBrightnessCallback(isDark);
        }

        // The flag is cleared first so a later frame cannot produce a second photo. The preview
        // and the sensor are both stopped, so startCamera is needed to resume.
        if (isTakePhoto) {
            isTakePhoto = false;
            camera.stopPreview();
            handlePreviewData(data);
            onStop();
        }
    }

    @SuppressLint("CheckResult")
    private void handlePreviewData(byte[] data) {

        // Frames arrive in NV21, the default preview format since none is set. They are compressed
        // to a full-frame JPEG at quality 100 and decoded back, with RGB_565 using 2 bytes per
        // pixel instead of 4.
        YuvImage image = new YuvImage(data, ImageFormat.NV21, previewWidth,
                previewHeight, null);

        ByteArrayOutputStream ops = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()),
                100, ops);


        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;

        Bitmap bitmap = BitmapFactory.decodeByteArray(ops.toByteArray(),
                0, ops.toByteArray().length, bitmapOptions);

        // The bitmap is turned by 90 - rotate degrees. With rotate 0, a 1280x720 frame becomes
        // 720x1280 and is scaled to the view's width and height. With rotate 90 it is not turned,
        // and the target width and height are swapped; any nonzero rotate swaps them.
        int rotate = listener.getRotate();
        Bitmap rotaionBitmap = CommonUtil.rotate(bitmap, 90 - rotate);
        int targetWidth = getWidth();
        int targetHeight = getHeight();

        if (rotate != 0) {
            int temp = targetWidth;
            targetWidth = targetHeight;
            targetHeight = temp;
        }
        rotaionBitmap = Bitmap.createScaledBitmap(rotaionBitmap, targetWidth, targetHeight, true);

        try {
            ops.close();
        } catch (IOException e) {
        }

        if (listener != null) {
            listener.onTakePhoto(rotaionBitmap);
        }
    }

    /**
     * Continuous focus is set only when isUseContinuous says so; otherwise auto is set if
     * supported, and with neither the device default stays.
     */
    private void setFocusMode(Camera.Parameters param) {
        if (isUseContinuous()) {
            param.setFocusMode(FOCUS_MODE_CONTINUOUS);
        } else if (isSupportAutoFocus()) {
            param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }


    /**
     * Defaults to true with no camera, so a missing camera does not count as lacking auto focus.
     */
    private boolean isSupportAutoFocus() {
        boolean isAuto = true;
        if (camera != null) {
            Camera.Parameters cParam = camera.getParameters();
            isAuto = CameraParamUtil.getInstance().isSupportedFocusMode(cParam.getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_AUTO);
        }
        return isAuto;
    }

    /**
     * Continuous is used only when auto focus is unsupported and continuous is supported; with no
     * camera, or when reading parameters throws, it answers true.
     */
    private boolean isUseContinuous() {
        if (camera == null) {
            return true;
        }
        try {
            boolean supportedContinuous = CameraParamUtil.getInstance().isSupportedFocusMode(camera.getParameters().getSupportedFocusModes(), FOCUS_MODE_CONTINUOUS);
            return !isSupportAutoFocus() && supportedContinuous;
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opening the camera can block, so it runs off the main thread. The generation is taken
        // under the lock, and the thread compares it again under the same lock before storing the
        // camera. A surfaceDestroyed in between therefore makes the thread release the camera it
        // opened.
        startCheckBrightnessTime = System.currentTimeMillis();
        final int generation;
        synchronized (this) {
            generation = ++openGeneration;
        }
        new Thread() {
            @Override
            public void run() {
                Camera opened = getCameraInstance();
                synchronized (CameraPreviewManager.this) {
                    if (generation != openGeneration) {
                        if (opened != null) {
                            opened.release();
                        }
                        return;
                    }
                    camera = opened;
                }
                // Preview setup is posted to the main-looper handler instead of running on the
                // worker thread.
                innerHandler.sendEmptyMessage(MSG_START_PREVIEW);
            }
        }.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Restarts the preview with freshly chosen sizes on each surface change; while the camera
        // is still opening this returns early, and MSG_START_PREVIEW starts it later.
        if (camera == null || holder == null || holder.getSurface() == null) {
            return;
        }
        try {
            camera.stopPreview();
        } catch (Exception ee) {
        }
        doStartPreview();
        startFocusOnEnter();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (this) {
            // Bumping the generation first invalidates any open still in progress before the
            // current camera is released.
            openGeneration++;
            release();
        }
    }

    /**
     * Clears the frame callback before releasing so no frame is delivered for a released camera;
     * camera becomes null only if release does not throw.
     */
    public void release() {
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens each back-facing camera in turn, releasing the previous one, so the last back-facing
     * camera that opens is kept. If none opened, camera 0 is tried, and null is returned if that
     * fails too.
     */
    private Camera getCameraInstance() {
        Camera camera = null;
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < numberOfCameras; i++) {
                camera = openCameraNexted(camera, cameraInfo, i);
            }
            if (camera == null) {
                camera = Camera.open(0);
            }
        } catch (Exception e) {
            recordException(e);
        }

        return camera;
    }

    /**
     * Reads the facing of index i into the shared cameraInfo; a failed open keeps the camera
     * already held, so one bad lens does not lose a working one.
     */
    private Camera openCameraNexted(Camera camera, Camera.CameraInfo cameraInfo, int i) {
        Camera.getCameraInfo(i, cameraInfo);
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {

            try {
                Camera opened = Camera.open(i);
                if (camera != null) {
                    camera.release();
                }
                camera = opened;
            } catch (RuntimeException e) {
                recordException(e);
            }
        }
        return camera;
    }

    private void recordException(Exception exception) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "open_camera_error");
        params.put("reason", "摄像头打开失败:" + exception.getMessage());
    }

    @Override
    public void startCamera() {
        if (this.camera != null) {
            this.camera.startPreview();
        }
    }

    @Override
    public void stopCamera() {
        if (this.camera != null) {
            try {
                this.camera.stopPreview();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Only raises the flag; the photo comes from the next preview frame, so the preview must be
     * running.
     */
    @Override
    public void takePicture() {
        if (this.camera != null) {
            isTakePhoto = true;
        }
    }

    @Override
    public void setCameraListener(CameraListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        try {
            if (isUseContinuous()) {
                if (camera != null) {
                    camera.cancelAutoFocus();
                    Camera.Parameters parameters = camera.getParameters();
                    setFocusMode(parameters);
                    camera.setParameters(parameters);
                }
            } else {
                innerHandler.removeMessages(MSG_TIMEOUT);
                if (success) {
                    mFocusStatus = STATUS_FOCUS_FINISH;
                } else {
                    mFocusStatus = STATUS_FOCUS_FAIL;
                    innerHandler.sendEmptyMessageDelayed(MSG_RESET_STATUS, 1000);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view takes the exact sizes offered by its parent, whatever the measure mode.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
    }


    /**
     * Requires the parent to be a RelativeLayout. Its on-screen bounds and the raw tap point go to
     * CommonUtil.calculateTapArea, with the focus view size scaled by 1 for the focus area and by
     * 1.5 for the larger metering area. Areas are set only where the device supports at least one,
     * and 1000 is the highest weight Camera.Area accepts.
     */
    public void focusOnTouch(MotionEvent event) {
        if (camera == null) {
            return;
        }
        try {
            camera.cancelAutoFocus();
        } catch (Exception e) {
        }
        int[] location = new int[2];
        RelativeLayout relativeLayout = (RelativeLayout) getParent();
        relativeLayout.getLocationOnScreen(location);
        Rect focusRect = CommonUtil.calculateTapArea(mFocusView.getWidth(), mFocusView.getHeight(), 1f, event.getRawX(), event.getRawY(), location[0], location[0] + relativeLayout.getWidth(), location[1], location[1] + relativeLayout.getHeight());
        Rect meteringRect = CommonUtil.calculateTapArea(mFocusView.getWidth(), mFocusView.getHeight(), 1.5f, event.getRawX(), event.getRawY(), location[0], location[0] + relativeLayout.getWidth(), location[1], location[1] + relativeLayout.getHeight());
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);//重设自动对焦模式
        if (parameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusAreas = new ArrayList<>();
            focusAreas.add(new Camera.Area(focusRect, 1000));
            parameters.setFocusAreas(focusAreas);
        }
        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> meteringAreas = new ArrayList<>();
            meteringAreas.add(new Camera.Area(meteringRect, 1000));
            parameters.setMeteringAreas(meteringAreas);
        }
        // Drops a pending failure reset so an earlier failure cannot cut short the 1000 ms wait
        // after a new one.
        innerHandler.removeMessages(MSG_RESET_STATUS);
        try {
            camera.setParameters(parameters);
            camera.autoFocus(this);
            // START is recorded only once autoFocus is accepted; if no callback comes within 6000
            // ms, the timeout reports failure.
            mFocusStatus = STATUS_FOCUS_START;
            innerHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, 6000);
        } catch (Exception ignored) {
        }
    }

    public void setFocusView(FocusView focusView) {
        mFocusView = focusView;
    }

    public void startFocusOnEnter() {
    }

    private void startCenterFocusAnim() {
        if (mFocusView != null) {
            try {
                mFocusView.setX((CommonUtil.getScreenW(getContext()) - mFocusView.getWidth()) / 2.0f);
                mFocusView.setY((CommonUtil.getScreenH(getContext()) - mFocusView.getHeight() - mFocusView.getContext().getResources().getDimensionPixelSize(R.dimen.basic_core_105_dp)) / 2.0f);
                mFocusView.beginFocus();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Acts only from INIT, so repeated sensor callbacks during a focus are ignored. It clears tap
     * areas so the camera uses its default region, shows the centered animation and arms the 6000
     * ms timeout.
     */
    public void startFocus() {
        try {
            if (mFocusStatus == STATUS_FOCUS_INIT) {
                mFocusStatus = STATUS_FOCUS_START;
                setFocusAreasAndMeteringAreasNull();
                if (camera != null) {
                    camera.cancelAutoFocus();
                    camera.autoFocus(this);
                }
                startCenterFocusAnim();
                innerHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, 6000);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Cancels any focus in progress and returns to INIT so the next sensor callback can focus
     * again.
     */
    private void stopFocus() {
        try {
            if (camera != null) {
                camera.cancelAutoFocus();
            }
        } catch (Exception ignored) {
        }
        mFocusStatus = STATUS_FOCUS_INIT;
    }

    public void onStart() {
        // The sensor starts 500 ms later through the handler; onStop removes the message if it has
        // not fired yet.
        innerHandler.sendEmptyMessageDelayed(MSG_START_SENSOR, 500);
    }

    public void onStop() {
        SensorManager.getInstance().onStop();
        mFocusStatus = STATUS_FOCUS_INIT;
        innerHandler.removeMessages(MSG_START_SENSOR);
    }

    /**
     * Removes the timeout, reset and sensor-start messages, stops the sensor and detaches its
     * listeners through Platform.get(); the focus view is destroyed directly.
     */
    public void onDestroy() {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                innerHandler.removeMessages(MSG_TIMEOUT);
                innerHandler.removeMessages(MSG_RESET_STATUS);
                innerHandler.removeMessages(MSG_START_SENSOR);
                SensorManager.getInstance().onStop();
                SensorManager.getInstance().setCameraFocusListener(null);
                SensorManager.getInstance().setPhoneLeanListener(null);
            }
        });
        if (mFocusView != null) {
            mFocusView.onDestroy();
        }
    }

    /**
     * Passing null lets the camera choose its own focus and metering areas; with no camera, the
     * resulting NullPointerException is swallowed.
     */
    public void setFocusAreasAndMeteringAreasNull() {
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(null);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(null);
            }
            camera.setParameters(parameters);
        } catch (Exception ignored) {
        }
    }

    /**
     * Bound to the main looper, so every message, including preview start and focus timeouts, runs
     * on the main thread.
     */
    class InnerHandler extends Handler {
        public InnerHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_PREVIEW:
                    doStartPreview();
                    startFocusOnEnter();
                    break;
                case MSG_START_SENSOR:
                    SensorManager.getInstance().onStart();
                    break;
                case MSG_RESET_STATUS:
                    if (mFocusStatus == STATUS_FOCUS_FAIL) {
                        mFocusStatus = STATUS_FOCUS_INIT;
                    }
                    break;
                case MSG_TIMEOUT:
                    // Acts only while focus is still in progress, reporting failure through
                    // onAutoFocus so the normal failure and reset path applies.
                    if (mFocusStatus == STATUS_FOCUS_START) {
                        onAutoFocus(false, camera);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
