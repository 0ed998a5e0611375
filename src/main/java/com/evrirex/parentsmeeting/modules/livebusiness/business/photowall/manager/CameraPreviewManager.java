/*
 * A SurfaceView that opens the camera with the requested facing on a background thread once its
 * surface exists, then sets preview and picture sizes, focus mode and display orientation on the
 * main thread and receives every preview frame. About once a second a frame is checked for
 * darkness and the result goes to the listener. After takePicture sets a flag, the next frame is
 * turned into a rotated, view-sized bitmap for the listener. Focus is either continuous or driven
 * by taps and sensor events through a status value whose timeouts and resets run on a main-looper
 * handler. openGeneration, changed only under the instance lock, lets surfaceDestroyed discard a
 * camera that the open thread obtains too late.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.photowall.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.garrora.photo.camera.callback.CameraListener;
import com.garrora.photo.camera.callback.CameraPreview;
import com.garrora.photo.camera.manager.Platform;
import com.evrirex.parentsmeeting.modules.livebusiness.business.photowall.utils.BitmapUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.business.photowall.utils.CameraParamUtil;
import com.garrora.ssw.lib.search.take.camera.sensor.SensorManager;
import com.garrora.ssw.lib.search.views.FocusView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraPreviewManager extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback, CameraPreview, Camera.PreviewCallback {

    private static final String TAG = "CameraPreview";
    // 控件的宽
    private int viewWidth;
    // 控件的高
    private int viewHeight;
    /**
     * Set by takePicture and cleared by the next preview frame that carries out the capture.
     */
    private boolean isTakePhoto;
    /**
     * Preview size chosen in doStartPreview; the brightness check and the NV21 decoding assume
     * each frame has exactly this size.
     */
    private int previewWidth;
    private int previewHeight;
    // 自动聚焦状态
    private int mFocusStatus = 0;
    // 超时
    private static final int MSG_TIMEOUT = 1;
    // 复位
    private static final int MSG_RESET_STATUS = 2;
    // 启动传感器
    private static final int MSG_START_SENSOR = 4;
    // 聚焦状态：初始化
    private static final int STATUS_FOCUS_INIT = 0;
    // 聚焦状态：开始聚焦
    private static final int STATUS_FOCUS_START = 1;
    // 聚焦状态：聚焦成功
    private static final int STATUS_FOCUS_FINISH = 2;
    // 聚焦状态：聚焦失败
    private static final int STATUS_FOCUS_FAIL = 3;
    private int statusBarHeight;

    private static final String FOCUS_MODE_CONTINUOUS = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
    private Context context;
    /**
     * Index of the opened camera, set by getCameraInstance or resetInitCamera and read when
     * computing the display orientation.
     */
    private int cameraId = 0;
    private static final int CAMERA_FACING_BACK = 0;
    private static final int CAMERA_FACING_FRONT = 1;
    /**
     * Compared with CameraInfo.facing, so 0 means back and 1 means front.
     */
    private int cameraFacing = CAMERA_FACING_BACK;
    private int sufaceAngle = 90;//SurefaceView预览角度
    private CameraListener listener;
    private Camera camera;
    private SurfaceHolder holder;
    private FocusView mFocusView;
    private static final int MSG_START_PREVIEW = 5;
    /**
     * Last orientation passed to setOrientationChanged.
     */
    private int mOrientation = 270;//摄像头角度
    /**
     * Time of the last brightness check; reset in surfaceCreated so the first check comes about
     * one second after the surface appears.
     */
    private long startCheckBrightnessTime;
    /**
     * Incremented by each surfaceCreated and surfaceDestroyed; an open thread keeps its camera
     * only if the count is still the value it captured.
     */
    private int openGeneration = 0;

    public CameraPreviewManager(Context context) {
        this(context, null);
    }

    public CameraPreviewManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        viewWidth = 0;
        viewHeight = 0;
        isTakePhoto = false;
        previewWidth = 0;
        previewHeight = 0;
        mFocusStatus = 0;
        startCheckBrightnessTime = System.currentTimeMillis();
        // Only ACTION_UP triggers focusing, but returning true for every event, ACTION_DOWN
        // included, is what keeps the later ACTION_UP coming to this listener.
        onTouchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        try {
                            focusOnTouch(motionEvent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            }
        };
        // Bound to the main looper, so focus timeouts, sensor start and preview start all run on
        // the UI thread.
        innerHandler = new InnerHandler();
        statusBarHeight = BitmapUtil.getStatusBarHeight(context);
        holder = getHolder();
        // The surface callbacks drive the whole camera lifetime: open on create, restart on
        // change, release on destroy.
        holder.addCallback(this);

        try {
            // The type is set automatically on newer platform levels; the call is guarded so a
            // failure here does not stop construction.
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setOnTouchListener(onTouchListener);
    }

    /**
     * Torch or off is set only when the device reports that mode as supported. If the mode is
     * already the requested one, the parameters are written back unchanged. Any exception is
     * swallowed.
     */
    public void turnLightOn(boolean openFlash) {
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                if (parameters == null) {
                    return;
                }
                List<String> flashModes = parameters.getSupportedFlashModes();
                if (flashModes == null) {
                    return;
                }
                String flashMode = parameters.getFlashMode();
                if (openFlash) {
                    if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
                        if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        }
                    }
                } else {
                    if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
                        if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        }
                    }
                }
                camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reopens the camera with the new facing and restarts the preview on it.
     */
    public void setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
        resetInitCamera();
        doStartPreview();
    }

    /**
     * Stops the preview, the sensor and the focus state, then clears pending messages and sensor
     * listeners; the camera object itself is freed by release, which surfaceDestroyed calls.
     */
    public void closeSurfaceView() {
        this.stopCamera();
        this.onStop();
        this.onDestroy();
    }

    public void restartTakePhoto() {
        resetInitCamera();
        doStartPreview();
    }

    /**
     * Releases the current camera and opens the first one whose facing matches cameraFacing,
     * updating cameraId. With no match the current camera stays. If camera is null, stopPreview
     * throws, the exception is recorded and camera stays null.
     */
    private void resetInitCamera() {
        try {
            Camera.CameraInfo mInfo = new Camera.CameraInfo();
            int mNumberOfCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < mNumberOfCameras; i++) {
                Camera.getCameraInfo(i, mInfo);
                if (mInfo.facing == cameraFacing) {
                    camera.stopPreview();
                    camera.setPreviewCallback(null);
                    camera.release();
                    camera = null;
                    cameraId = i;
                    camera = Camera.open(i);
                    return;
                }
            }
        } catch (Exception e) {
            recordException(e);
        }
    }

    /**
     * Parameters are applied before the preview display is attached and the preview started, and
     * the frame callback is registered last. Without a camera or holder nothing happens. The
     * sensor focus listener is registered even when the try block failed.
     */
    public void doStartPreview() {
        if (null == holder || null == camera) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            // The current view size is handed over before the size lookup, so it must be called
            // after layout for getWidth and getHeight to be non-zero.
            CameraParamUtil.getInstance().setPreviewViewSize(new Point(getWidth(), getHeight()));
            // 设置预览分辨率
            Camera.Size size = CameraParamUtil.getInstance().getPreviewSizeNew(parameters, context);
            // Kept for decoding frames, which arrive in this size.
            previewWidth = size.width;
            previewHeight = size.height;
            Camera.Size pictureSize = CameraParamUtil.getInstance().getPictureSizeNew(parameters, size);
            parameters.setPreviewSize(size.width, size.height);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            setFocusMode(parameters);
            // 设置相片格式
            if (CameraParamUtil.getInstance().isSupportedPictureFormats(parameters.getSupportedPictureFormats(), ImageFormat.JPEG)) {
                parameters.setPictureFormat(ImageFormat.JPEG);
                // 设置JPG照片的质量
                parameters.setJpegQuality(100);
            }

            // 设置最终的参数
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            // 获取屏幕对应的角度
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int rotation = windowManager.getDefaultDisplay()
                    .getRotation();
            // Combines the display rotation with the camera's mounted orientation; see
            // getCameraOri.
            camera.setDisplayOrientation(getCameraOri(rotation, cameraId));

            camera.startPreview();

            camera.setPreviewCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without continuous focus, sensor events start and cancel single auto-focus runs.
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

    /**
     * The display orientation is recomputed only for 90 or 270, and from the display rotation
     * rather than from the passed value; mOrientation is updated for any new value.
     */
    public void setOrientationChanged(int orientation) {
        if (mOrientation != orientation) {
            if (camera != null) {
                if (orientation == 90 || orientation == 270) {//横屏
                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    int rotation = windowManager.getDefaultDisplay()
                            .getRotation();
                    camera.setDisplayOrientation(getCameraOri(rotation, cameraId));
                }
            }
            mOrientation = orientation;
        }
    }

    /**
     * Back camera: (mount - display + 360) % 360, for example mount 90 at ROTATION_90 gives 0.
     * Front camera: the sum is mirrored, for example mount 270 at ROTATION_0 gives (270 + 0) % 360
     * = 270, then (360 - 270) % 360 = 90.
     */
    private int getCameraOri(int rotation, int cameraId) {
        // Any rotation value outside the four constants keeps rotation * 90.
        int degrees = rotation * 90;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Nothing is done until a listener is set. The flag is cleared first so only one frame is
     * captured, and the preview is stopped before the slow conversion so no more frames arrive;
     * onStop then halts the sensor.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (listener != null) {
            if (System.currentTimeMillis() - startCheckBrightnessTime > 1000) {
                startCheckBrightnessTime = System.currentTimeMillis();
                boolean isDark = BitmapUtil.isDark(data, previewWidth, previewHeight);
                listener.onBrightnessCallback(isDark);
            }

            if (isTakePhoto) {
                isTakePhoto = false;
                camera.stopPreview();
                handlePreviewData(data);
                onStop();
            }
        }
    }

    /**
     * NV21 frame to JPEG at quality 100, decoded as RGB_565, rotated by 90 minus the listener's
     * rotate value, then scaled. When rotate is 0 or 180 the target size swaps view width and
     * height; a 1080x1920 view then gives a 1920x1080 bitmap.
     */
    @SuppressLint("CheckResult")
    private void handlePreviewData(byte[] data) {
        YuvImage image = new YuvImage(data, ImageFormat.NV21, previewWidth, previewHeight, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 100, out);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bm = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.toByteArray().length, options);
        // Relies on onPreviewFrame having checked that listener is non-null.
        int rotate = listener.getRotate();
        Bitmap bitmap = BitmapUtil.rotate(bm, 90 - rotate);

        int destWidth = getWidth();
        int destHeight = getHeight();

        if (rotate == 0 || rotate == 180) {
            destWidth = getHeight();
            destHeight = getWidth();
        }

        Bitmap destBitmap = Bitmap.createScaledBitmap(bitmap, destWidth, destHeight, true);
        try {
            out.close();
        } catch (IOException e) {
        }
        if (listener != null) {
            listener.onTakePhoto(destBitmap);
        }
    }

    /**
     * Continuous when isUseContinuous says so, otherwise auto when supported; otherwise the mode
     * is left unchanged.
     */
    private void setFocusMode(Camera.Parameters parameters) {
        if (isUseContinuous()) {
            parameters.setFocusMode(FOCUS_MODE_CONTINUOUS);
        } else if (isSupportAutoFocus()) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }

    /**
     * Reports true when no camera is open.
     */
    private boolean isSupportAutoFocus() {
        if (camera != null) {
            return CameraParamUtil.getInstance().
                    isSupportedFocusMode(camera.getParameters().getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_AUTO);
        }
        return true;
    }

    /**
     * 是否启动持续自动聚焦
     */
    private boolean isUseContinuous() {
        // Also true when no camera is open or the query throws.
        if (camera == null) {
            return true;
        }
        try {
            boolean isSupportedContinuous = CameraParamUtil.getInstance()
                    .isSupportedFocusMode(camera.getParameters().getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            // Equivalent to "continuous supported and auto not supported"; a device with both
            // modes therefore gets auto focus driven by the sensor.
            return !(isSupportAutoFocus() || !isSupportedContinuous);
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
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
                innerHandler.sendEmptyMessage(MSG_START_PREVIEW);
            }
        }.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (null == camera || null == holder || null == holder.getSurface()) {
            return;
        }
        try {
            camera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }

        doStartPreview();
        startFocusOnEnter();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (this) {
            openGeneration++;
            release();
        }
    }

    /**
     * The frame callback is cleared before release so no frame arrives for a released camera;
     * camera is null afterwards.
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
     * Every camera with the wanted facing is opened in turn and the previous one released, so the
     * last matching index is kept. With no match, cameraFacing is used directly as a camera index.
     * Returns null if opening throws.
     */
    private Camera getCameraInstance() {
        Camera c = null;
        try {
            Camera.CameraInfo mInfo = new Camera.CameraInfo();
            int mNumberOfCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < mNumberOfCameras; i++) {
                c = openCameraNexted(c, mInfo, i); //尝试获取X号摄像头
            }
            if (c == null) {
                cameraId = cameraFacing;
                c = Camera.open(cameraFacing); //尝试获取首个摄像头
            }
        } catch (Exception e) {
            // 按理不应该到这里来，如果到这里来要看看是什么原因了
            recordException(e);
        }
        return c;
    }

    /**
     * Collects an action and a reason text for a camera open failure into a map.
     */
    private void recordException(Exception e) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "open_camera_error");
        map.put("reason", "摄像头打开失败:" + e.getMessage());
    }

    /**
     * Returns c unchanged when the facing differs or the open throws; cameraId is set before the
     * open, even if it then fails.
     */
    private Camera openCameraNexted(Camera c, Camera.CameraInfo mInfo, int i) {
        Camera.getCameraInfo(i, mInfo);
        if (mInfo.facing == cameraFacing) { //切换此处1为前置，0为后置
            try {
                cameraId = i;
                Camera opened = Camera.open(i);
                if (c != null) {
                    c.release();
                }
                c = opened;
            } catch (RuntimeException e) {
                recordException(e);
            }
        }
        return c;
    }

    @Override
    public void startCamera() {
        if (null != camera) {
            camera.startPreview();
        }
    }

    @Override
    public void stopCamera() {
        if (null != camera) {
            try {
                camera.stopPreview();
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void takePicture() {
        if (null != camera) {
            isTakePhoto = true;
        }
    }

    @Override
    public void setCameraListener(CameraListener cameraListener) {
        this.listener = cameraListener;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

        try {
            if (isUseContinuous()) {
                if (camera != null) {

                    camera.cancelAutoFocus();
                    Camera.Parameters params = camera.getParameters();
                    setFocusMode(params);
                    camera.setParameters(params);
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
        } catch (Exception e) {

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
    }

    OnTouchListener onTouchListener;

    /**
     * 触摸聚焦
     */
    public void focusOnTouch(MotionEvent event) {
        if (camera != null) {

            try {
                camera.cancelAutoFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            int[] location = new int[2];
            RelativeLayout relativeLayout = (RelativeLayout) getParent();
            relativeLayout.getLocationOnScreen(location);
            Rect focusRect = BitmapUtil.calculateTapArea(mFocusView.getWidth(), mFocusView.getHeight(), 1f, event.getRawX(),
                    event.getRawY(), location[0], location[0] + relativeLayout.getWidth(),
                    location[1], location[1] + relativeLayout.getHeight());
            Rect meteringRect = BitmapUtil.calculateTapArea(mFocusView.getWidth(), mFocusView.getHeight(), 1.5f,
                    event.getRawX(), event.getRawY(), location[0], location[0] + relativeLayout.getWidth(),
                    location[1], location[1] + relativeLayout.getHeight());
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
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

            // Stops an earlier failure's pending reset from overwriting the new START status.
            innerHandler.removeMessages(MSG_RESET_STATUS);

            try {
                camera.setParameters(parameters);
                camera.autoFocus(this);

                mFocusStatus = STATUS_FOCUS_START;
                innerHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, 6000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must be set before touch focus is used, since the tap area is sized from this view.
     */
    public void setFocusView(FocusView focusView) {
        this.mFocusView = focusView;
    }

    /**
     * Runs only from the initial status, so sensor triggers are ignored while a run is active,
     * finished or failed. Clearing the areas lets the camera choose where to focus.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startCenterFocusAnim() {
    }

    /**
     * Cancels any run and returns to the initial status so the next sensor trigger can focus
     * again.
     */
    private void stopFocus() {
        try {
            if (camera != null) {
                camera.cancelAutoFocus();
            }
        } catch (Exception e) {
        }
        mFocusStatus = STATUS_FOCUS_INIT;
    }

    private InnerHandler innerHandler;

    class InnerHandler extends Handler {
        public InnerHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIMEOUT:
                    // A run still pending after the timeout is treated as a failure.
                    if (mFocusStatus == STATUS_FOCUS_START) {
                        onAutoFocus(false, camera);
                    }
                    break;
                case MSG_RESET_STATUS:
                    if (mFocusStatus == STATUS_FOCUS_FAIL) {
                        mFocusStatus = STATUS_FOCUS_INIT;
                    }
                    break;
                case MSG_START_SENSOR: {
                    SensorManager.getInstance().onStart();
                }
                break;
                case MSG_START_PREVIEW: {
                    // After the preview starts, this case falls through into default, which does
                    // nothing.
                    doStartPreview();
                    startFocusOnEnter();
                }
                default:
            }
        }
    }

    public void startFocusOnEnter() {
    }

    public void onStart() {
        // 延迟500毫秒启动传感器
        innerHandler.sendEmptyMessageDelayed(MSG_START_SENSOR, 500);
    }

    public void onStop() {
        SensorManager.getInstance().onStop();
        mFocusStatus = STATUS_FOCUS_INIT;
        innerHandler.removeMessages(MSG_START_SENSOR);
    }

    public void onDestroy() {
        // Message removal and sensor cleanup are handed to Platform.get().execute, while the
        // FocusView is destroyed at once.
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

    public void setFocusAreasAndMeteringAreasNull() {
        // Null areas hand focus and metering back to the camera's own choice; any error, including
        // no open camera, is ignored.
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(null);
            }

            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(null);
            }
            camera.setParameters(parameters);
        } catch (Exception e) {
        }
    }
}
