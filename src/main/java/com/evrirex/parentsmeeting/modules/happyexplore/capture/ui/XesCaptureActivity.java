/*
 * Full-screen camera screen that shows a live preview, takes a photo or accepts one from the
 * gallery, and hands the chosen file path back to the caller in a "path" extra. onResume calls
 * startCamera, which opens the camera at once if the surface exists or otherwise waits for
 * surfaceCreated. CameraManager and CaptureActivityHandler then drive the camera and report back
 * through the ICaptureImplCallBack methods. A captured file arrives in cropCameraBitmap, where it
 * is rotated, cropped to the window's aspect and saved by SaveTask off the main thread.
 * setConfirmState then swaps the preview for the still image with confirm and retake buttons. An
 * accelerometer listener turns the flash and album icons in portrait and sends message 101 to the
 * capture handler when the device moves.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.capture.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.config.FileConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.os.XesEnvironmentUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.imageprocessor.camera.CameraManager;
import com.evrirex.lib.imageprocessor.camera.CaptureActivityHandler;
import com.evrirex.lib.imageprocessor.camera.FocusView;
import com.evrirex.lib.imageprocessor.camera.ICaptureImplCallBack;
import com.evrirex.lib.imageprocessor.photoview.PhotoView;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.happyexplore.capture.PictureSelectorUtil;
import com.evrirex.parentsmeeting.modules.happyexplore.util.HomeworkSensorUtils;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 拍照界面
 */
public class XesCaptureActivity extends XesBaseActivity implements SurfaceHolder.Callback, ICaptureImplCallBack
        , View.OnClickListener  {

    /**
     * Modes passed to setStatus; its switch acts on STATUS_CAMERA and STATUS_CONFIRM.
     */
    private static final int STATUS_CAMERA = 0;//摄像头预览模式
    private static final int STATUS_CONFIRM = 1;//拍照结果确认界面模式
    private static final int STATUS_CROP = 2;//图片裁剪模式
    /**
     * Substring looked for in a gallery image path: a path containing it is shown in place, while
     * any other path is first copied into the cache directory.
     */
    private final String LUBAN_DISK_CACHE = "luban_disk_cache";
    /**
     * Subdirectory that getCacheDir creates to hold copies of gallery images.
     */
    private final String HOMEWORK_CACHE_DIR = "happyexploring";
    /**
     * Vibration length in milliseconds used by playBeepSoundAndVibrate.
     */
    private static final long VIBRATE_DURATION = 200L;
    /**
     * Left and right channel volume for the beep, on MediaPlayer's 0 to 1 scale.
     */
    private static final float BEEP_VOLUME = 0.5F;

    /**
     * Created by initCamera once the camera opens and handed to CameraManager. releaseCamera sets
     * it to null, so every user checks for null while the camera is closed.
     */
    private CaptureActivityHandler mCaptureHandler;
    /**
     * True between surfaceCreated and surfaceDestroyed. startCamera opens the camera directly only
     * while this is true; otherwise it registers this activity as the holder callback and waits.
     */
    private boolean mHasSurface;
    private MediaPlayer mMediaPlayer;
    /**
     * Recomputed by playSound on every camera start: true only when the ringer is in normal mode.
     */
    private boolean mPlayBeep;
    private boolean mVibrate;
    /**
     * Flash state that the flash button toggles; light() keeps it in step with the icon.
     */
    boolean isLightOn;
    private ImageView ivLight;
    private PhotoView ivPicture;
    private TextView tvSwitchCamera;
    private TextView tvTakePicture;
    private TextView tvConfirm;
    private TextView tvRestart;
    private int mX;
    private int mY;
    /**
     * Size of the visible window frame, set by initPreviewSize. cropCameraBitmap uses the width to
     * height ratio of these two values to crop photos.
     */
    private int previewHeight = 0;
    private int previewWidth = 0;
    /**
     * Angle from HomeworkSensorUtils, refreshed on every accelerometer event even in landscape;
     * cropCameraBitmap adds 90 to it to choose the photo rotation.
     */
    private int sensorAngle = 0;
    /**
     * 0 后置，1前置，这个和CameraManager#openDriver中的参数对应
     */
    private int currentCameraType = 0;
    private SurfaceView surfaceView;
    private FrameLayout flContainer;
    private FocusView mIvFocus;
    private TextView mIvAlbumn;
    private ImageView mIvExit;

    /**
     * Built lazily on the first back() while a photo is pending, then reused.
     */
    private ConfirmAlertDialog backAlertDialog;
    /**
     * Kept so onDestroy can cancel a save that has not finished.
     */
    private SaveTask saveTask;
    /**
     * Path of the photo awaiting confirmation. Null or empty means nothing is pending, which lets
     * back() close without asking; reCapture clears it.
     */
    private String mPicPath;
    /**
     * Set true when a gallery result arrives and false after a camera capture;
     * switchToTakePhotoMode hides the retake button while it is true.
     */
    private boolean isFromAlbum = false;
    /**
     * 布局方向
     */
    private int orientation;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 启动拍照界面
     *
     * @param context
     */
    public static void start(Context context, int reqCode) {
        // Checks the two permission codes without prompting; when they are missing the user only
        // sees a toast. The cast means context must be an Activity, and the result comes back
        // under reqCode.
        if (!XesPermission.checkPermissionNoAlert(context, new int[]{205, 201})) {
            XesToastUtils.showToast("请开启相机权限");
            return;
        }
        Intent intent = new Intent(context, XesCaptureActivity.class);
        ((Activity) context).startActivityForResult(intent, reqCode);
    }

    @Override
    public void setPadOrientationIfNeed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and orientation are set before super.onCreate and setContentView,
        // because a window feature must be requested before content is added. Pads are locked to
        // landscape and phones to portrait.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (XesDeviceInfoUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        orientation = getResources().getConfiguration().orientation;
        setContentView(R.layout.activity_happyexplore_capture);
        initView();
        initEvent();
        initViewParams();
        // Icon rotations from the sensor listener are posted through this main-thread handler.
        rotateHandler = new Handler(Looper.getMainLooper());

    }

    private void initView() {

        surfaceView = findViewById(R.id.sfv_activity_capture_preview);
        flContainer = findViewById(R.id.fl_activity_capture);
        mIvFocus = findViewById(R.id.fv_activity_capture_focus);

        // Obtained here so that initEvent's sensor registration has a manager to use.
        sm = (SensorManager) getSystemService(SENSOR_SERVICE);
        mIvExit = (ImageView) findViewById(R.id.iv_activity_capture_exit);
        mIvAlbumn = findViewById(R.id.iv_activity_capture_albumn);
        tvTakePicture = (TextView) findViewById(R.id.tv_activity_capture_shutter);
        ivLight = findViewById(R.id.iv_activity_capture_light);
        ivPicture = findViewById(R.id.iv_activity_capture_camera_save_bitmap);
        tvSwitchCamera = findViewById(R.id.iv_activity_capture_switch);
        tvConfirm = findViewById(R.id.tv_activity_capture_confirm);
        tvRestart = findViewById(R.id.tv_activity_capture_restart);
        tvConfirm.setOnClickListener(this);
        tvRestart.setOnClickListener(this);
    }


    private void initEvent() {
        mIvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Puts the screen in camera mode, which attaches the shutter and flash listeners.
        setStatus(STATUS_CAMERA);
        initSensorListener();
        //设置聚焦处理
        flContainer.setOnTouchListener(new View.OnTouchListener() {
            float x;
            float y;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On each touch-down the focus view moves to the raw screen point and message 101
                // is re-queued, any pending copy being removed first. The try also absorbs the
                // NullPointerException raised before a capture handler exists. Returning false
                // leaves the touch unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x = event.getRawX();
                    y = event.getRawY();
                    mIvFocus.transferTouchPoint(new Point((int) x, (int) y));
                    try {
                        mCaptureHandler.removeMessages(101);
                        if (CameraManager.get() != null) {
                            mCaptureHandler.sendEmptyMessage(101);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return false;
            }
        });
        mIvAlbumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });
        tvSwitchCamera.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                changeCamera();
            }
        });
    }


    private SensorEventListener sensorEventListener;
    private SensorManager sm;
    /**
     * Rotation the icons currently face; -1 until the first sensor event.
     */
    private int iconAngle = -1;
    private int lastIconAngle = -1;
    private Handler rotateHandler;

    private void initSensorListener() {
        sensorEventListener = new MySensorEventListener();
        // At the fastest rate every event recomputes the angle, and rotate() does nothing when
        // that angle has not changed.
        sm.registerListener(sensorEventListener, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * The rotation still waiting to run; it is removed before a new one is posted, so only the
     * latest angle animates. onDestroy removes it as well.
     */
    private Runnable rotateIconRunnable;

    private void rotate(int angle) {
        // The icons must be rotated before iconAngle is updated, since rotateIcon compares the new
        // angle with the previous one.
        rotateIcon(angle);
        iconAngle = angle;
    }

    /**
     * Maps the new sensor angle and the previous one to an absolute view rotation. From 0: 90
     * gives -90, 270 gives 90 and 180 gives -180. From 180: 90 gives 270 and 270 gives -270. Any
     * move to 0 gives 0, and any other move to 180 gives 180. Pairs not listed, such as the first
     * event with iconAngle -1, or 270 to 90, give 0.
     */
    private void rotateIcon(int to) {
        if (to == iconAngle) {
            return;
        }
        int rotateTo = 0;
        switch (to) {
            case 0:
                rotateTo = 0;
                break;
            case 90:
                if (iconAngle == 0) {
                    rotateTo = -90;
                } else if (iconAngle == 180) {
                    rotateTo = 270;
                } else {
                    rotateTo = 0;
                }
                break;
            case 270:
                if (iconAngle == 0) {
                    rotateTo = 90;
                } else if (iconAngle == 180) {
                    rotateTo = -270;
                } else {
                    rotateTo = 0;
                }
                break;
            default:
                if (iconAngle == 0 && to == 180) {
                    rotateTo = -180;
                } else {
                    rotateTo = 180;
                }
                break;
        }
        rotateHandler.removeCallbacks(rotateIconRunnable);
        final int degree = rotateTo;
        rotateIconRunnable = new Runnable() {
            @Override
            public void run() {
                realRotateIcon(degree);
            }
        };
        rotateHandler.post(rotateIconRunnable);

    }

    private void back() {
        // With no picture taken, the screen closes directly. Otherwise a dialog, built once and
        // reused, asks first. Its confirm button closes the screen.
        if (TextUtils.isEmpty(mPicPath)) {
            finish();
        } else {
            if (backAlertDialog == null) {
                //退出时弹出确认窗口，提示用户是否丢弃拍摄结果
                backAlertDialog = new ConfirmAlertDialog(this, getApplication(), false, 2);
                backAlertDialog.initInfo("确定要退出吗?", "已拍摄的内容将无法保存");
                backAlertDialog.setVerifyBtnListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View view) {
                        finish();
                    }
                });
            }
            backAlertDialog.showDialog();
        }
    }

    /**
     * rotation() is absolute, so the sign selects the turn direction: -90 and 270 end facing the
     * same way but animate in opposite directions over 200 ms.
     */
    private void realRotateIcon(int degree) {
        ivLight.animate().setDuration(200).rotation(degree).start();
        mIvAlbumn.animate().setDuration(200).rotation(degree).start();
    }

    private void initViewParams() {
        // mCaptureHandler is still null here; initCamera later assigns CameraManager.get().handler
        // once a handler exists.
        CameraManager.init(this, mCaptureHandler, FileConfig.savePathImageDir);
        mHasSurface = false;
    }

    protected void light(boolean open) {
        // The icon and isLightOn change even when no CameraManager exists, so the button state can
        // differ from the hardware.
        if (open) {
            ivLight.setImageResource(R.drawable.happyexplore_ic_flash_light_on);
            if (CameraManager.get() != null) {
                CameraManager.get().openLight();
            }
            isLightOn = true;
        } else {
            ivLight.setImageResource(R.drawable.happyexplore_ic_flash_light_off);
            if (CameraManager.get() != null) {
                CameraManager.get().offLight();
            }
            isLightOn = false;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception while starting the camera closes the screen.
        try {
            startCamera();
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is closed on every pause and reopened in onResume; the flash is reset to off
        // so the icon matches the reopened camera.
        releaseCamera();
        light(false);
    }

    private void startCamera() {
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceView.setVisibility(View.VISIBLE);
        // A surface already exists after a retake, a camera switch or a resume with the surface
        // still alive, so the camera opens now. Otherwise surfaceCreated opens it.
        // rotateSufaceView gets 0 in landscape and 90 in portrait.
        if (mHasSurface) {
            initCamera(surfaceHolder);
            try {
                if (CameraManager.get() != null) {
                    CameraManager.get().rotateSufaceView(orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 90);
                }
            } catch (Exception e) {
                XesToastUtils.showToast("请检查相机权限");
            }

        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Beep settings and the focus view are reset on every start.
        playSound();
        mIvFocus.initView();
    }

    private void playSound() {
        mPlayBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            mPlayBeep = false;
        }
        initBeepSound();
        // Vibration is enabled on every start regardless of ringer mode; only the beep depends on
        // it.
        mVibrate = true;
    }

    private void releaseCamera() {
        // The handler is stopped synchronously before the reference is dropped, so that it sends
        // no more camera messages. closeDriver runs even when no handler was created.
        if (mCaptureHandler != null && CameraManager.get() != null) {
            mCaptureHandler.quitSynchronously();
            mCaptureHandler = null;
            if (mIvFocus.getAnimation() != null) {
                mIvFocus.getAnimation().cancel();
            }

        }
        if (CameraManager.get() != null) {
            CameraManager.get().closeDriver();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sm != null && sensorEventListener != null) {
            sm.unregisterListener(sensorEventListener);
        }
        sm = null;
        // Cancels a queued icon rotation so it cannot run after destruction.
        rotateHandler.removeCallbacks(rotateIconRunnable);
        if (CameraManager.get() != null) {
            CameraManager.get().release();
        }
        if (mIvFocus.getAnimation() != null) {
            mIvFocus.getAnimation().cancel();
        }
        mCaptureHandler = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        EventBus.getDefault().unregister(this);
        // cancel(true) keeps onPostExecute, and so setConfirmState, from running on a destroyed
        // screen.
        if (saveTask != null) {
            saveTask.cancel(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the retake and confirm buttons use this listener; confirm returns mPicPath to the
        // caller.
        int i = v.getId();
        if (i == R.id.tv_activity_capture_restart) {
            showRecaptureDialog();

        } else if (i == R.id.tv_activity_capture_confirm) {
            finishWithResult(mPicPath);
        }
    }

    /**
     * 重拍
     */
    private void reCapture() {
        // Clearing the path lets back() close without a dialog. Hiding surfaceView in
        // setConfirmState destroyed its surface, so startCamera waits for surfaceCreated before
        // the preview returns.
        mPicPath = null;
        switchToTakePhotoMode(false);
        releaseCamera();
        startCamera();
    }

    /**
     * 重拍确认窗口
     */
    ConfirmAlertDialog reCaptureDialog;

    private void showRecaptureDialog() {
        if (reCaptureDialog == null) {
            reCaptureDialog = new ConfirmAlertDialog(this, getApplication(), false, 2);
            reCaptureDialog.initInfo("确定要重拍吗?", "已拍摄的内容将无法保存");
            reCaptureDialog.setVerifyShowText("重拍");
            reCaptureDialog.setVerifyBtnListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View view) {
                    reCapture();
                }
            });
        }
        reCaptureDialog.showDialog();
    }

    /**
     * 切换摄像头
     */
    private void changeCamera() {
        // Switching to the front camera (1) turns the flash off; switching back to 0 leaves it
        // off. releaseCamera and startCamera reopen the driver, and openDriver reads the new
        // currentCameraType.
        if (currentCameraType == 0) {
            currentCameraType = 1;
            light(false);
        } else {
            currentCameraType = 0;
        }
        releaseCamera();
        startCamera();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // If opening fails, a toast appears and the method returns before any handler is made, so
        // mCaptureHandler stays null and the focus and shake triggers do nothing.
        try {
            CameraManager.get().openDriver(currentCameraType, surfaceHolder);
            initPreviewSize();
        } catch (IOException ioe) {
            XesToastUtils.showToast("打开相机失败，请检查相机权限");
            return;
        } catch (RuntimeException e) {
            XesToastUtils.showToast("打开相机失败，请检查相机权限");
            return;
        }
        // releaseCamera nulls the handler, so every reopen builds a fresh one and gives it to
        // CameraManager.
        if (mCaptureHandler == null) {
            try {
                mCaptureHandler = new CaptureActivityHandler(this);
                CameraManager.get().handler = mCaptureHandler;
            } catch (Exception e) {
                finish();
            }

        }

    }

    private void initPreviewSize() {

        // The camera resolution is in landscape terms, so x is taken as the portrait height and y
        // as the width.
        Point cameraResolution = CameraManager.get().getCameraResolution();
        int height = cameraResolution.x;
        int width = cameraResolution.y;
        View decorView = getWindow().getDecorView();

        Rect rect = new Rect();

        decorView.getWindowVisibleDisplayFrame(rect);

        int heightRect = rect.bottom - rect.top;

        int widthRect = rect.right - rect.left;

        double ratio = width * 1.0 / height;
        double ratioRect = widthRect * 1.0 / heightRect;
        // Scales the preview to cover the window. Example: with a 1920x1080 camera, width 1080 and
        // height 1920 give a ratio of 0.5625; in a 1080x2160 window (0.5) the width becomes
        // 2160*1080/1920 = 1215 and the height 2160. In a 1080x1800 window (0.6) the height
        // becomes 1920*1080/1080 = 1920 and the width 1080.
        if (ratio > ratioRect) {
            // 以高度为基准进行矫正
            width = heightRect * width / height;
            height = heightRect;
        } else {
            // 以宽度为基准进行矫正
            height = height * widthRect / width;
            width = widthRect;
        }

        // These store the window frame, not the scaled surface size; cropCameraBitmap crops to
        // this frame's ratio.
        previewHeight = heightRect;
        previewWidth = widthRect;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        if (null == params) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params = new FrameLayout.LayoutParams(previewWidth, previewHeight);

            } else {
                params = new FrameLayout.LayoutParams(width, height);

            }
        }
        // Landscape fills the window exactly, while portrait uses the scaled size, which may
        // extend past one window edge.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = previewWidth;
            params.height = previewHeight;
        } else {
            params.width = width;
            params.height = height;
        }

        surfaceView.setLayoutParams(params);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guarded so a repeated callback does not open the camera a second time.
        if (!mHasSurface) {
            mHasSurface = true;
            initCamera(holder);
            try {
                if (CameraManager.get() != null) {
                    CameraManager.get().rotateSufaceView(orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 90);
                }
            } catch (Exception e) {
                XesToastUtils.showToast("请检查相机权限");
            }
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the camera itself is closed by onPause or releaseCamera.
        mHasSurface = false;

    }

    public Handler getHandler() {
        // Null whenever the camera is closed.
        return mCaptureHandler;
    }

    private void initBeepSound() {
        // The player is built at most once, and only when the beep is allowed. If preparing
        // throws, it is released and nulled so playBeepSoundAndVibrate skips the sound. The
        // descriptor is closed in either case.
        if (mPlayBeep && mMediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mMediaPlayer.prepare();
            } catch (IOException e) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            } finally {
                XesFileUtils.closeIO(file);
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (mPlayBeep && mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        if (mVibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds after each play so the next start() plays the beep from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * 相册回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shutter is re-enabled for every result, including a cancelled one, before the result
        // code is checked.
        tvTakePicture.setEnabled(true);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // A returned PATH extra closes the screen only if the file exists; a missing extra or
            // file shows an error toast.
            case 2:
                String path = data.getStringExtra("PATH");
                if (path != null) {
                    if (XesFileUtils.isFileExists(path)) {
                        finish();
                    } else {
                        XesToastUtils.showToast(getApplicationContext(), getString(R.string.photo_back_error));
                    }
                } else {
                    XesToastUtils.showToast(getApplicationContext(), getString(R.string.photo_back_error));
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:
                isFromAlbum = true;
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    // Items are handled in order. A GIF path is used as is; other images are
                    // decoded only to measure them. An out-of-memory error or a failed decode
                    // returns at once and skips the remaining items.
                    for (LocalMedia media : selectList) {
                        String cachePath = null;
                        String photoPath = media.getPath();
                        String imageType = XesImageUtils.getImageType(photoPath);

                        if ("GIF".equals(imageType)) {
                            cachePath = photoPath;
                        } else {
                            if (!TextUtils.isEmpty(photoPath)) {
                                Bitmap bitmap = null;
                                try {
                                    bitmap = XesImageUtils.getBitmap(photoPath);
                                } catch (OutOfMemoryError error) {
                                    XesToastUtils.showToast(getString(R.string.homework_capture_photo_oom));
                                    UmsAgentManager.umsAgentDebug(mContext, "HomeWorkCaptureActivity_oom", "outOfMemoryError" + error.getMessage());
                                    return;
                                }
                                if (bitmap == null) {
                                    XesToastUtils.showToast(getString(R.string.photo_back_error));
                                    return;
                                } else {
                                    cachePath = photoPath;
                                    //如果是长图处理
                                    if (bitmap.getWidth() > bitmap.getHeight() * 3 || bitmap.getHeight() > bitmap.getWidth() * 3) {
                                        cachePath = photoPath;
                                    } else {
                                        //非长图且已压缩时使用压缩后的图片
                                        if (media.isCompressed()) {
                                            cachePath = media.getCompressPath();
                                        }
                                    }

                                    // The bitmap was only needed for its dimensions, so it is
                                    // freed immediately.
                                    bitmap.recycle();
                                }
                            }
                        }
                        if (!XesStringUtils.isSpace(cachePath)) {
                            //已经压缩过的直接使用，否则拷贝进缓存文件夹
                            if (cachePath.contains(LUBAN_DISK_CACHE)) {
                                ivPicture.setImageURI(Uri.fromFile(new File(cachePath)));
                                setStatus(STATUS_CONFIRM, cachePath);
                            } else {
                                File cacheDir = getCacheDir(HOMEWORK_CACHE_DIR);
                                File originFile = new File(cachePath);
                                // The extension runs from the last dot onward, e.g. ".jpg" for
                                // "photo.jpg"; a path with no dot gives none. The copy is named
                                // with the current time in milliseconds plus that extension.
                                int dotIndex = cachePath.lastIndexOf(".");
                                String extension = dotIndex >= 0 ? cachePath.substring(dotIndex) : "";
                                File moveFile = new File(cacheDir, System.currentTimeMillis() + extension);
                                XesFileUtils.copyFile(originFile, moveFile);
                                ivPicture.setImageURI(Uri.fromFile(moveFile));
                                // The copy's path is returned to the caller right away.
                                finishWithResult(moveFile.getPath());
                                setStatus(STATUS_CONFIRM, moveFile.getPath());
                            }
                        } else {
                            XesToastUtils.showToast(getString(R.string.photo_no_exist));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Tries the app's external cache, then shared external storage under "parentsmeeting/", then
     * the internal cache. The no-argument getCacheDir() inside is the Context method, not this
     * overload, and the directory is created if absent.
     */
    private File getCacheDir(String cacheName) {
        File cacheDir = null;
        File extrenal = getExternalCacheDir();

        if (null != extrenal) {
            cacheDir = new File(extrenal, cacheName);
        } else if ("mounted".equals(XesEnvironmentUtils.getExternalStorageState())) {
            cacheDir = new File(XesStorageUtils.getExternalStorageDirectory(),
                    "parentsmeeting/" + cacheName);
        } else {
            cacheDir = new File(getCacheDir(), cacheName);
        }

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    @Override
    public void handleDecode(String code) {
        // A decoded text result beeps, vibrates and is shown as a toast.
        playBeepSoundAndVibrate();
        XesToastUtils.showToast(code);
    }

    @Override
    public void cropCameraBitmap(String savePath) {
        // The photo file is saved without the rotation applied to the preview, so it is turned by
        // sensorAngle plus 90. Example: 0 gives 90 and 270 gives 0. If the sum were negative,
        // Math.abs would turn a remainder such as -90 into 90.
        int cameraOrientation = (sensorAngle + 90) % 360;
        int degree;
        /**
         * 需要更正图片的旋转角度。
         * 1.判断当前方向是否是竖排(横屏的模式不需要)，是的话更正角度。
         * 2.预览的数据是经过旋转矫正的。当前拍摄的图片是没有经过旋转矫正的。
         */
        degree = Math.abs(cameraOrientation) % 360;
        Matrix matrix = new Matrix();
        Bitmap bitmap = BitmapFactory.decodeFile(savePath);
        if (bitmap == null) {
            XesToastUtils.showToast("图片异常，请重新拍照");
            return;
        }
        matrix.preRotate(degree);
        // Target width to height ratio, e.g. 1080/2160 = 0.5.
        double ratio = previewWidth * 1.0 / previewHeight;
        Bitmap bm = null;
        // For 90 or 270 the crop is measured on the unrotated bitmap, then rotated. Example: a
        // 4000x3000 bitmap has ratioBitmap 0.75, above 0.5, so it crops to 4000x2000 at offset (0,
        // 500). After rotation that is 2000x4000, matching the window's 0.5.
        if (degree == 90 || degree == 270) {
            int h = bitmap.getHeight();
            int w = bitmap.getWidth();
            double ratioBitmap = h * 1.0 / w;
            int newH, newW;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏时不做裁剪
                newH = (int) (ratioBitmap * w);
                newW = w;

            } else {
                if (ratioBitmap > ratio) {
                    // 以宽度为基准进行裁剪
                    newW = w;
                    newH = (int) (w * ratio);
                } else {
                    // 以高度为基准进行裁剪
                    newH = h;
                    newW = (int) (h / ratio);
                }
            }
            bm = Bitmap.createBitmap(bitmap, (w - newW) / 2, (h - newH) / 2, newW, newH, matrix, true);

        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int newWidth = width;
            int newHeight = height;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏时不做裁剪
            } else {
                // Without rotation the crop is taken straight from the bitmap around its center,
                // using the same ratio test on height over width; landscape keeps the full size.
                if (1.0 * height / width > ratio) {
                    // 这个时候是以宽为基准
                    newWidth = width;
                    newHeight = (int) (newWidth * ratio);
                } else {
                    newHeight = height;
                    newWidth = (int) (newHeight / ratio);
                }
            }
            bm = Bitmap.createBitmap(bitmap, (width - newWidth) / 2, (height - newHeight) / 2, newWidth, newHeight, matrix, true);

        }
        // 拍照图片裁剪完成后保存
        isFromAlbum = false;
        // Saving runs in the background; onPostExecute then enters the confirm state on the main
        // thread.
        saveTask = new SaveTask();
        saveTask.execute(bm, savePath);
    }

    private void setConfirmState(final String savePath) {
        // Used both after a camera save and once a gallery image has loaded. The camera is closed
        // and the preview hidden so the still image replaces it.
        mPicPath = savePath;
        releaseCamera();
        ivPicture.setImageURI(Uri.fromFile(new File(savePath)));
        surfaceView.setVisibility(View.GONE);
        switchToTakePhotoMode(true);
    }

    private void finishWithResult(String path) {
        // The caller reads the file path from the "path" extra.
        Intent intent = new Intent();
        intent.putExtra("path", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class SaveTask extends AsyncTask<Object, Integer, String> {
        @Override
        protected String doInBackground(Object... objects) {
            Bitmap bitmap = (Bitmap) objects[0];
            String savePath = (String) objects[1];
            boolean isSaveSuccess = XesImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.JPEG);
            if (isSaveSuccess) {
                return savePath;
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            if (s == null) {
                XesToastUtils.showToast("保存照片失败");
            } else {
                setConfirmState(s);
            }
        }
    }

    /**
     * 显示快门按钮状态。减少文件的保存时间
     */
    @Override
    public void showShuttonBtn() {
        // Called back to re-enable the shutter that takePicture disabled.
        if (tvTakePicture != null) {
            tvTakePicture.setEnabled(true);
        }
    }

    /**
     * 显示聚焦状态
     *
     * @param state
     */
    @Override
    public void showFocusViewStatus(final boolean state) {
        if (mIvFocus != null) {
            mIvFocus.finishFocused(state);
        }

    }

    @Override
    public void beginFocusViewAnimation() {
        if (mIvFocus != null) {
            mIvFocus.startAnimation();
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        PictureSelectorUtil.openGallery(this, PictureMimeType.ofImage());
    }

    private void setStatus(int status) {
        setStatus(status, null);
    }

    private void setStatus(int status, final String path) {
        // Every call re-enables the shutter. Camera mode attaches new shutter and flash listeners,
        // resets the flash icon, and deletes the file at path when one is given.
        tvTakePicture.setEnabled(true);
        switch (status) {
            case STATUS_CAMERA:
                flContainer.setVisibility(View.VISIBLE);
                ivPicture.setVisibility(View.GONE);
                tvTakePicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePicture(v);
                    }
                });
                ivLight.setImageResource(R.drawable.happyexplore_ic_flash_light_off);
                ivLight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        light(!isLightOn);
                    }
                });

                if (!TextUtils.isEmpty(path)) {
                    XesFileUtils.deleteFile(path);
                }

                break;
            case STATUS_CONFIRM:
                ivPicture.setVisibility(View.VISIBLE);
                // Confirm mode loads the file; only a successful load enters setConfirmState, and
                // a failure hides the image view.
                ImageLoader.with(mContext).load(path).into(ivPicture, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable resource) {
                        setConfirmState(path);
                    }

                    @Override
                    public void onFail() {
                        ivPicture.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    /**
     * 拍摄一张图片
     */
    private void takePicture(View v) {
        // The button is disabled first to block repeated taps. It is re-enabled here when the
        // permission is missing or the focus view reports no focus, and otherwise later through
        // showShuttonBtn.
        v.setEnabled(false);
        if (!XesPermission.checkPermission(mContext, new int[]{201})) {
            XesToastUtils.showToast("拍照失败，请手动开启相机权限");
            v.setEnabled(true);
            return;
        }
        if (mIvFocus.isFocus) {
            // 拍照前先停止聚焦
            if (mCaptureHandler != null) {
                mCaptureHandler.removeMessages(101);
            }
            if (CameraManager.get() != null) {
                CameraManager.get().doTakePicture();
            }

        } else {
            //提示对焦失败
            XesToastUtils.showToast("对焦失败，请调整位置后重试");
            v.setEnabled(true);
        }
    }

    /**
     * 切换到拍照模式
     *
     * @param isTakenPicture
     */
    private void switchToTakePhotoMode(boolean isTakenPicture) {
        // Capture controls are hidden and the confirm button shown; the retake button appears only
        // for a camera photo. INVISIBLE keeps the retake and switch buttons' layout space, while
        // GONE frees it for the others.
        if (isTakenPicture) {
            /* 从相册选图时不显示重拍按钮 */
            if (isFromAlbum) {
                tvRestart.setVisibility(View.INVISIBLE);
            } else {
                tvRestart.setVisibility(View.VISIBLE);
            }
            tvConfirm.setVisibility(View.VISIBLE);
            tvTakePicture.setEnabled(false);
            tvSwitchCamera.setVisibility(View.INVISIBLE);
            mIvAlbumn.setVisibility(View.GONE);
            tvTakePicture.setVisibility(View.GONE);
            ivLight.setVisibility(View.GONE);
            ivPicture.setVisibility(View.VISIBLE);
        } else {
            // Restores the capture controls and the flash-off icon for a new shot.
            tvRestart.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
            ivPicture.setVisibility(View.GONE);
            tvTakePicture.setEnabled(true);
            tvSwitchCamera.setVisibility(View.VISIBLE);
            mIvAlbumn.setVisibility(View.VISIBLE);
            tvTakePicture.setVisibility(View.VISIBLE);
            ivLight.setVisibility(View.VISIBLE);
            ivLight.setImageResource(R.drawable.happyexplore_ic_flash_light_off);
        }

    }

    /**
     * Implements all five capture callbacks with empty bodies.
     */
    static class DefaultCaptureImplCallBack implements ICaptureImplCallBack {
        @Override
        public void handleDecode(String text) {

        }

        @Override
        public void cropCameraBitmap(String filePath) {

        }

        @Override
        public void showShuttonBtn() {

        }

        @Override
        public void showFocusViewStatus(boolean state) {

        }

        @Override
        public void beginFocusViewAnimation() {

        }
    }

    private class MySensorEventListener implements SensorEventListener {
        /**
         * Values from the previous event, used to detect movement between consecutive readings.
         */
        private boolean mInitialized = false;
        private float mLastX = 0f;
        private float mLastY = 0f;
        private float mLastZ = 0f;
        private boolean mInvalidate = false;

        @Override
        public void onSensorChanged(SensorEvent event) {
            // The angle is stored before the landscape check, so cropping still receives it while
            // icon rotation stays off.
            sensorAngle = HomeworkSensorUtils.getSensorAngle(event.values[0], event.values[1]);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return;
            }
            rotate(sensorAngle);
            if (mInvalidate) {
                mInvalidate = false;
            }
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // The first event seeds the previous values, so its deltas are zero and it never
            // triggers.
            if (!mInitialized) {
                mLastX = x;
                mLastY = y;
                mLastZ = z;
                mInitialized = true;
            }
            final float deltaX = Math.abs(mLastX - x);
            final float deltaY = Math.abs(mLastY - y);
            final float deltaZ = Math.abs(mLastZ - z);
            // A change above 0.6 m/s² on any axis between two events counts as movement, e.g. x
            // going from 0.1 to 0.8 (delta 0.7). Message 101 is sent only while the camera is not
            // focusing and a handler exists.
            double range = 0.6;
            // 设备晃动时重新对焦
            if ((deltaX > range || deltaY > range || deltaZ > range)
                    && CameraManager.get() != null
                    && !CameraManager.get().mIsFocusing
                    && mCaptureHandler != null) {
                mCaptureHandler.sendEmptyMessage(101);
            }
            // The previous values are replaced on every event, so slow drift that stays under the
            // threshold per step never triggers.
            mLastX = x;
            mLastY = y;
            mLastZ = z;

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }
}
