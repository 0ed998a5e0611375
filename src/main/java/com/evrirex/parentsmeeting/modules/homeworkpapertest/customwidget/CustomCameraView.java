/*
 * Custom FrameLayout that shows a camera preview on a SurfaceView, drives autofocus and capture
 * through the shared CameraManager singleton and a CaptureActivityHandler, then crops each
 * captured photo before reporting its path. The camera opens when the surface is created and
 * closes when it is destroyed. The handler exists only in between, so focus and capture calls
 * depend on that window. Autofocus message 101 is sent on touch and when the accelerometer reports
 * a jump along x. When the capture callback delivers a file, it is trimmed on the left, written
 * back to the same path and reported to GetPathListener through MyHandler.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.evrirex.common.permission.XesPermission;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.imageprocessor.camera.CameraManager;
import com.evrirex.lib.imageprocessor.camera.CaptureActivityHandler;
import com.evrirex.lib.imageprocessor.camera.FocusView;
import com.evrirex.lib.imageprocessor.camera.ICaptureImplCallBack;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkApis;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;

public class CustomCameraView extends FrameLayout implements SurfaceHolder.Callback, ICaptureImplCallBack {
    private Context mContext;
    private FocusView mFocusView;
    private SurfaceView mSurfaceView;
    private SensorManager mSensorManager;
    private CaptureActivityHandler mCaptureHandler;
    private FrameLayout flContainer;
    /**
     * Set when takePicture is refused for lack of focus; the next successful focus result then
     * takes the picture and clears it.
     */
    private Boolean mIsAlreadyPakePicture = false;
    /**
     * Set by cropCameraBitmap and read by MyHandler when reporting success; the cropped image is
     * written back to this same path.
     */
    private String mOrigiShapeBitmapPath;//原图的地址
    private GetPathListener getPathListener;
    private Handler mHander;
    private SensorEventListener mSensorListener;
    private static final int PATH_ERROR = 1;
    private static final int PATH_SUCCESS = 0;

    /**
     * Static with a SoftReference so queued messages do not keep the view strongly reachable; once
     * the reference is cleared, incoming messages are dropped.
     */
    private static class MyHandler extends Handler {

        private SoftReference<CustomCameraView> mRefrence;
        MyHandler(CustomCameraView customCameraView) {
            mRefrence = new SoftReference<>(customCameraView) ;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CustomCameraView cameraView = mRefrence.get() ;
            if (cameraView == null) {
                return;
            }
            switch (msg.what) {
                case PATH_ERROR:

                    if (cameraView.getPathListener !=null)
                    cameraView.getPathListener.getPathError() ;
                    break;
                case PATH_SUCCESS:
                    if (cameraView.getPathListener !=null)
                        cameraView.getPathListener.getPathSuccess(cameraView.mOrigiShapeBitmapPath);
                    break;
            }
        }
    }

    public CustomCameraView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CustomCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public CustomCameraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    private void initViewParams() {
        // Accelerometer listener; onAttachedToWindow registers it with delay 0, which is
        // SENSOR_DELAY_FASTEST.
        mSensorListener = new SensorEventListener() {
            private boolean mInitialized = false;
            private float mLastX = 0.0f;
            private boolean mInvalidate = false;

            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                /**
                 * 加速度传感器
                 */
                if (mInvalidate) {
                    mInvalidate = false;
                }
                float x = sensorEvent.values[0];
                // The first event has no earlier x to compare against, so it only seeds mLastX.
                if (!mInitialized) {
                    mLastX = x;
                    mInitialized = true;
                }
                // A change in x acceleration above 0.9 between consecutive events counts as
                // movement. Example: 0.2 then 1.3 differs by 1.1 and requests autofocus, unless a
                // focus is already running or the handler does not exist yet.
                if (Math.abs(mLastX - x) > 0.9) {
                    if (!CameraManager.get().mIsFocusing) {
                        if (null != mCaptureHandler) {
                            mCaptureHandler.sendEmptyMessage(101);// autofocus
                        }
                    }
                }
                // Updated on every event, so slow drift that stays under 0.9 per event never
                // triggers a refocus.
                mLastX = x;
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while attached and is paired with unregistering in
        // onDetachedFromWindow, so sensor events stop once the view is removed.
        if (mSensorListener != null) {
            mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mSensorListener != null) {
            mSensorManager.unregisterListener(mSensorListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        initCamera(surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    private void init(Context context) {
        mContext = context;
        // mCaptureHandler is still null here; initCamera later puts the real handler into
        // CameraManager.get().handler.
        CameraManager.init(mContext, mCaptureHandler, HomeWorkApis.getInstance(mContext).getTakePhotoSaveDir());
        initView();
        initListener();
        // The listener it builds is registered in onAttachedToWindow.
        initViewParams();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_camera_view, this);
        mFocusView = view.findViewById(R.id.fv_activity_capture_focus_custom_view);
        mSurfaceView = view.findViewById(R.id.sfv_activity_capture_preview_custom_view);
        mSurfaceView.getHolder().setKeepScreenOn(true);
        mSurfaceView.setFocusable(true);
        // Registering this view as the surface callback is what triggers initCamera on creation
        // and the camera shutdown on destruction.
        mSurfaceView.getHolder().addCallback(this);
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        flContainer = view.findViewById(R.id.fl_activity_capture_custom_view);
        mHander = new MyHandler(this) ;
        // Removes itself once the preview has a measured height above 10 px; it only reads the
        // height and changes nothing.
        mSurfaceView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                int height = mSurfaceView.getMeasuredHeight();
                if (height > 10) {
                    mSurfaceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // Each press moves the focus indicator to the touch point and restarts autofocus; removing
        // pending 101 messages first leaves a single request queued. Returning true consumes the
        // whole gesture.
        flContainer.setOnTouchListener(new OnTouchListener() {
            float x;
            float y;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    x = motionEvent.getX();
                    y = motionEvent.getY();
                    mFocusView.transferTouchPoint(new Point((int) x, (int) y));
                    // The catch also covers touches before the surface exists, when
                    // mCaptureHandler is still null.
                    try {
                        mCaptureHandler.removeMessages(101);// ACTION_AUTOFOCUS = 101
                        mCaptureHandler.sendEmptyMessage(101);// ACTION_AUTOFOCUS = 101
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });

    }


    /**
     * If opening fails, the method returns before any handler is created, and takePicture then
     * reports the open failure. The handler is created once and reused until surfaceDestroyed
     * clears it.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            XESToastUtils.showToast(mContext, "打开相机失败，请检查开启权限");
            return;
        }
        if (mCaptureHandler == null) {
            try {
                mCaptureHandler = new CaptureActivityHandler(this);
                CameraManager.get().handler = mCaptureHandler;
            } catch (Exception e) {
                // A failure creating the handler ends the host; the cast requires the view's
                // context to be an Activity.
                UmsAgentManager.umsAgentException(mContext, "initCamera", e);
                ((Activity) mContext).finish();
            }
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Stops the handler before the driver closes and nulls it, so the next surface gets a
        // fresh handler in initCamera.
        if (mCaptureHandler != null) {
            mCaptureHandler.quitSynchronously();
            mCaptureHandler = null;
            if (mFocusView.getAnimation() != null) {
                mFocusView.getAnimation().cancel();
            }

        }

        CameraManager.get().closeDriver();
    }

    @Override
    public void handleDecode(String s) {
        XESToastUtils.showToast(mContext.getApplicationContext(), s);
    }

    @Override
    public void showFocusViewStatus(boolean isSuccess) {
        if (mFocusView != null) {
            mFocusView.finishFocused(isSuccess);
            if (isSuccess && mIsAlreadyPakePicture) {
                // 移除自动对焦消息
                mCaptureHandler.removeMessages(101);
                CameraManager.get().doTakePicture();
                mIsAlreadyPakePicture = false;
            }
        }
    }

    @Override
    public void cropCameraBitmap(String bitmapPath) {
        mOrigiShapeBitmapPath = bitmapPath;
        cropCameraPhoto(bitmapPath);
    }

    @Override
    public void beginFocusViewAnimation() {
        if (mFocusView != null) {
            mFocusView.startAnimation();
        }
    }

    @Override
    public void showShuttonBtn() {

    }

    /**
     * Returns true only when the capture request was issued; the image arrives later through
     * cropCameraBitmap. Checks run in order: permission, focus state, then handler presence.
     */
    public boolean takePicture() {
        // 检测是否拥有相机权限
        if (!XesPermission.checkPermission(mContext, new int[]{201})) {
            XESToastUtils.showToast(mContext, "拍照失败，请手动开启相机权限");
            return false;
        } else {
            // Without focus it arms mIsAlreadyPakePicture so the next successful focus in
            // showFocusViewStatus captures automatically, yet it still returns false here.
            if (!mFocusView.isFocus) {
                mIsAlreadyPakePicture = true;
                XESToastUtils.showToast(mContext, "对焦失败，请调整位置后重试");
                return false;
            }
            if (mCaptureHandler == null) {
                XESToastUtils.showToast(mContext, "打开相机失败,请退出重试");
                return false;
            }
            // 移除自动对焦
            mCaptureHandler.removeMessages(101);
            // Exceptions from doTakePicture are swallowed and give false.
            try {
                CameraManager.get().doTakePicture();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void setGetPathListener(GetPathListener getPathListener) {
        this.getPathListener = getPathListener;
    }


    public interface GetPathListener {
        void getPathSuccess(String path);
        void getPathError() ;
    }

    /**
     * Success is posted through mHander, so the listener runs on the handler's thread rather than
     * the caller's.
     */
    private void cropCameraPhoto(String path) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        final File file = new File(path);
        // The size is read before the file is overwritten and is passed on to saveCameraImg.
        long size = file.length();
        Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
        CloseUtils.closeIO(fileInputStream);
        // When decoding yields no bitmap, the method returns without notifying the listener or
        // showing a toast.
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // A scale of 1 keeps the pixel size, so the matrix leaves the cropped region unchanged.
        matrix.postScale(1f, 1f);
        // 裁掉左侧 80dp
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, SizeUtils.Dp2Px(mContext, 80f),
                0, w - SizeUtils.Dp2Px(mContext, 80f), h, matrix, false);
        // The new width is w minus 80dp in pixels. Example: if 80dp converts to 240 px, a 1920 px
        // wide photo keeps 1680 px at full height.
        String picPath = saveCameraImg(newBitmap, mContext, path, size);
        if (picPath != null) {
            mHander.sendEmptyMessage(PATH_SUCCESS) ;
        } else {
            XESToastUtils.showToast(mContext, "裁剪失败");
        }

    }

    /**
     * Writes the bitmap as JPEG at quality 100 back to the original path, replacing the captured
     * file, then recycles the bitmap. Returns that path, or null when the directory cannot be made
     * or writing fails.
     */
    private String saveCameraImg(Bitmap bitmap, Context context, String path, long size) {
        File localPath = FileUtils.createOrExistsSDCardDirForFile(path);
        if (localPath == null) {
            return null;
        }
        File file = new File(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }
            return file.getPath();

        } catch (Exception e) {
            e.printStackTrace();
            // On failure the stream is closed here, and the null return makes cropCameraPhoto show
            // the crop-failure toast.
            CloseUtils.closeIO(out);
        }
        return null;
    }
}
