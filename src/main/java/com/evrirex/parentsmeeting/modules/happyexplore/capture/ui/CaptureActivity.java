/*
 * Runs a full-screen camera screen with a live preview. From it the user can tap or move the phone
 * to refocus, toggle the flash, switch between the front and back camera, shoot, or pick an image
 * from the gallery, then review the result and confirm it for upload. Once a surface exists,
 * onResume opens the camera through CameraManager. The camera handler reports focus and capture
 * events back through the ICaptureImplCallBack methods. A captured file is rotated by the
 * accelerometer angle, cropped to the screen's aspect ratio and saved in a background task, and
 * then the review state stops the camera. Confirming uploads the file, broadcasts its URL and
 * finishes. The shared state is mPicPath (set while a photo awaits review), sensorAngle (written
 * by the sensor listener and read when cropping) and mCaptureHandler (created in initCamera and
 * cleared in releaseCamera).
 */
package com.evrirex.parentsmeeting.modules.happyexplore.capture.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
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
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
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
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.happyexplore.capture.PictureSelectorUtil;
import com.evrirex.parentsmeeting.modules.happyexplore.util.CloudUpload;
import com.evrirex.parentsmeeting.modules.happyexplore.util.HomeworkSensorUtils;
import com.evrirex.parentsmeeting.modules.happyexplore.util.ImageBeanFactory;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the surface callbacks to learn when the preview surface can be used,
 * ICaptureImplCallBack so the camera handler can report focus, shutter and capture events, and
 * OnClickListener for the confirm and retake buttons.
 */
public class CaptureActivity extends XesBaseActivity implements SurfaceHolder.Callback, ICaptureImplCallBack,
        View.OnClickListener {

    /**
     * Status values passed to setStatus. STATUS_CAMERA shows the preview and wires the shutter and
     * flash. STATUS_CONFIRM loads a picked image and then enters review. STATUS_CROP changes
     * nothing in setStatus.
     */
    private static final int STATUS_CAMERA = 0;
    private static final int STATUS_CONFIRM = 1;
    private static final int STATUS_CROP = 2;
    /**
     * Vibration length in milliseconds, as Vibrator.vibrate(long) takes it.
     */
    private static final long VIBRATE_DURATION = 200L;
    /**
     * Applied to both the left and right channels of the beep player.
     */
    private static final float BEEP_VOLUME = 0.5f;
    /**
     * A gallery result whose path contains this folder name is shown as it stands. Any other
     * picked file is first copied into a cache folder named by HOMEWORK_CACHE_DIR.
     */
    private final String LUBAN_DISK_CACHE = "luban_disk_cache";
    private final String HOMEWORK_CACHE_DIR = "happyexploring";
    private TextView mIvAlbumn;
    private SurfaceView surfaceView;
    private ImageView mIvExit;
    private FocusView mIvFocus;
    private ImageView ivLight;
    private CaptureActivityHandler mCaptureHandler;
    /**
     * True from surfaceCreated until surfaceDestroyed. startCamera opens the camera at once only
     * when this is set. Otherwise it registers for surfaceCreated and opens the camera there.
     */
    private boolean mHasSurface;
    /**
     * Both flags are set again on every startCamera. The beep is allowed only while the ringer
     * mode is normal, and vibration is always enabled.
     */
    private boolean mPlayBeep;
    private boolean mVibrate;
    private MediaPlayer mMediaPlayer;
    private SensorManager sm;
    private SensorEventListener sensorEventListener;
    private FrameLayout flContainer;
    /**
     * 屏幕方向
     */
    private int ori;
    private Handler rotateHandler;
    /**
     * 拍照页面相关的组件
     */
    private TextView tvTakePicture;
    private PhotoView ivPicture;
    private TextView tvSwitchCamera;
    private TextView tvConfirm;
    private TextView tvRestart;
    /**
     * Path of the photo under review. It is set in setConfirmState and cleared in reCapture.
     * back() exits without asking only while it is empty.
     */
    private String mPicPath;
    private ConfirmAlertDialog backAlertDialog;
    private SaveTask saveTask;
    private int mX = 0;
    private int mY = 0;
    /**
     * Filled by initPreviewSize with the visible window frame size, not the preview view size.
     * cropCameraBitmap uses their ratio as the crop aspect.
     */
    private int previewHeight = 0;
    private int previewWidth = 0;
    /**
     * 传感器转的角度
     */
    private int sensorAngle = 0;
    /**
     * Holds a Camera.CameraInfo facing constant. It starts at 0, which is CAMERA_FACING_BACK, and
     * is passed to openDriver on every camera open.
     */
    private int currentCameraType = 0;
    /**
     * Set true by a gallery pick and false after a camera shot is cropped. switchToTakePhotoMode
     * hides the retake button while it is true.
     */
    private boolean isFromAlbum = false;

    private String TAG = CaptureActivity.class.getSimpleName();

    public CaptureActivity() {
    }

    /**
     * Checks the two permission codes without showing a prompt and stops with a toast if either is
     * missing. The context is cast to Activity, so callers must pass an Activity, which then gets
     * this screen's result in onActivityResult under requestCode.
     */
    public static void start(Context mContext, int requestCode) {
        if (!XesPermission.checkPermissionNoAlert(mContext, new int[]{205, 201})) {
            XesToastUtils.showToast("请开启相机权限");
            return;
        }
        Intent intent = new Intent(mContext, CaptureActivity.class);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set. The EventBus registration
        // is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The orientation is read once at creation. It then decides the preview sizing, the
        // surface rotation, the crop branch and whether the sensor listener refocuses.
        ori = getResources().getConfiguration().orientation;
        setContentView(R.layout.activity_happyexplore_capture);
        // initView must run first because initEvent's setStatus uses the shutter, flash and
        // container views it looks up.
        initView();
        initEvent();
        initViewParams();
        rotateHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 子类重写决定方向
     */
    @Override
    public void setPadOrientationIfNeed() {
    }

    private void initView() {
        surfaceView = findViewById(R.id.sfv_activity_capture_preview);
        flContainer = findViewById(R.id.fl_activity_capture);
        mIvFocus = findViewById(R.id.fv_activity_capture_focus);
        sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mIvExit = findViewById(R.id.iv_activity_capture_exit);
        mIvAlbumn = findViewById(R.id.iv_activity_capture_albumn);
        tvTakePicture = findViewById(R.id.tv_activity_capture_shutter);
        ivLight = findViewById(R.id.iv_activity_capture_light);
        ivPicture = findViewById(R.id.iv_activity_capture_camera_save_bitmap);
        tvSwitchCamera = findViewById(R.id.iv_activity_capture_switch);

        tvConfirm = findViewById(R.id.tv_activity_capture_confirm);
        tvRestart = findViewById(R.id.tv_activity_capture_restart);

        tvConfirm.setOnClickListener(this);
        tvRestart.setOnClickListener(this);
    }

    /**
     * Also puts the screen in camera mode and starts the accelerometer listener, so sensor
     * callbacks begin before the camera opens in onResume.
     */
    private void initEvent() {
        mIvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        setStatus(STATUS_CAMERA);
        initSensorListener();
        flContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x;
                float y;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x = event.getRawX();
                    y = event.getRawY();
                    mIvFocus.transferTouchPoint(new Point((int) x, (int) y));
                    // Any pending focus message is removed before a new one is queued, so rapid
                    // taps leave at most one waiting. While the camera is released,
                    // mCaptureHandler is null, and the resulting NullPointerException is caught
                    // here.
                    try {
                        // 101：开始对焦
                        mCaptureHandler.removeMessages(101);
                        if (CameraManager.get() != null) {
                            mCaptureHandler.sendEmptyMessage(101);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning false leaves the touch unconsumed, so the container's own touch
                // handling still runs.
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

    private void initSensorListener() {
        sensorEventListener = new MySensorEventListener();
        // SENSOR_DELAY_FASTEST delivers readings as often as the hardware allows. The registration
        // is only removed in onDestroy, so readings keep arriving while the screen is paused.
        sm.registerListener(sensorEventListener, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_FASTEST);//注册acc传感器
    }


    /**
     * 返回事件 - 退出activity弹框
     */
    private void back() {
        // With no picture taken, back finishes at once. With one, a dialog asks first and its
        // confirm button closes the screen.
        if (TextUtils.isEmpty(mPicPath)) {
            finish();
        } else {
            // The dialog is built on first use and then reused for later back presses.
            if (backAlertDialog == null) {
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
     * 旋转view
     *
     * @param degree degree
     */
    private void realRotateIcon(int degree) {
        ivLight.animate().setDuration(200).rotation(degree).start();
        mIvAlbumn.animate().setDuration(200).rotation(degree).start();
    }

    /**
     * mCaptureHandler is still null here. initCamera later creates the real handler and stores it
     * in CameraManager's handler field. mHasSurface starts false, so the first startCamera waits
     * for surfaceCreated.
     */
    private void initViewParams() {
        // 初始化CameraManager
        // 初始化handler
        CameraManager.init(this, mCaptureHandler, FileConfig.savePathImageDir);
        mHasSurface = false;
    }

    boolean isLightOn = false;

    /**
     * The icon and isLightOn are updated even when CameraManager.get() returns null, so the flag
     * reflects the requested state. onPause and the switch to the front camera both call this with
     * false.
     */
    protected void light(boolean b) {
        if (b) {
            // 灯打开需要更新iv显示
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
        try {
            // Any exception while starting the camera closes the screen.
            startCamera();
        } catch (Exception e) {
            finish();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The flash is reset after the camera is closed, so the icon and isLightOn read off when
        // the screen returns.
        releaseCamera();
        light(false);
    }

    /**
     * startCamera
     */
    private void startCamera() {
        // Two paths lead to opening the camera. On resume after a pause, a camera switch or a
        // retake, the surface already exists and the camera opens here. On first start, the
        // callback is registered and surfaceCreated opens it. The surface is rotated 0 degrees in
        // landscape and 90 in portrait. Sound setup and focus view reset run on both paths.
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (mHasSurface) {

            initCamera(surfaceHolder);
            try {
                if (CameraManager.get() != null) {
                    CameraManager.get().rotateSufaceView(this.ori == Configuration.ORIENTATION_LANDSCAPE ? 0 : 90);
                }
            } catch (Exception e) {
                XesToastUtils.showToast("请检查相机权限");
            }
        } else {
            // 通过SurfaceView显示取景画面
            surfaceHolder.addCallback(this);
            // This buffer type is needed only on old platform releases; newer ones choose it
            // automatically.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        playSound();
        mIvFocus.initView();
    }

    /**
     * playSound
     */
    private void playSound() {
        // Rechecked on every start so that a ringer change made while paused takes effect.
        // initBeepSound still builds the player only once.
        mPlayBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            mPlayBeep = false;
        }
        initBeepSound();
        mVibrate = true;
    }


    /**
     * quitSynchronously stops the handler's work before the driver closes. Setting the handler to
     * null makes the next initCamera create a fresh one. The driver is closed even when no handler
     * exists.
     */
    private void releaseCamera() {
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
        // The sensor is unregistered first so no refocus is requested after the camera is
        // released. Cancelling the save task means onPostExecute will not run on the destroyed
        // activity, since a cancelled AsyncTask calls onCancelled instead.
        super.onDestroy();
        if (sm != null && sensorEventListener != null) {
            sm.unregisterListener(sensorEventListener);
        }
        sm = null;
        if (CameraManager.get() != null) {
            CameraManager.get().release();
        }
        mCaptureHandler = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        EventBus.getDefault().unregister(this);
        if (saveTask != null) {
            saveTask.cancel(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Retake asks for confirmation first. Confirm uploads whatever mPicPath holds.
        if (id == R.id.tv_activity_capture_restart) {
            showRecaptureDialog();
        } else if (id == R.id.tv_activity_capture_confirm) {
            finishWithResult(mPicPath);
        }
    }

    /**
     * 重拍
     */
    private void reCapture() {
        // Clearing the path first lets back() exit without a dialog. The file on disk is left in
        // place. The camera is fully closed and reopened, which brings back the preview that
        // setConfirmState stopped.
        mPicPath = null;
        switchToTakePhotoMode(false);
        releaseCamera();
        startCamera();
    }

    ConfirmAlertDialog reCaptureDialog;

    /**
     * 显示重拍弹窗
     */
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
     * 翻转摄像头
     */
    private void changeCamera() {
        // Toggles between the two facing constants and turns the flash off when moving to the
        // front camera. The full release and restart then reopens the driver with the new facing.
        if (currentCameraType == Camera.CameraInfo.CAMERA_FACING_BACK) {
            currentCameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;
            light(false);
        } else {
            currentCameraType = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        releaseCamera();
        startCamera();
    }

    /**
     * 初始化相机
     *
     * @param surfaceHolder surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // If opening fails, a toast is shown and the method returns before any handler is
            // created, so mCaptureHandler stays null until the next start. The handler is created
            // only when absent and is also stored on CameraManager.
            CameraManager.get().openDriver(currentCameraType, surfaceHolder);
            initPreviewSize();
        } catch (IOException | RuntimeException ioe) {
            XesToastUtils.showToast("打开相机失败，请检查相机权限");
            return;
        }
        if (mCaptureHandler == null) {
            try {
                mCaptureHandler = new CaptureActivityHandler(this);
                CameraManager.get().handler = mCaptureHandler;
            } catch (Exception e) {
                finish();
            }
        }
    }

    /**
     * Resolution x and y are swapped to match the 90-degree rotation used in portrait. The view is
     * then sized to keep the camera's aspect ratio while covering the visible frame.
     */
    private void initPreviewSize() {
        Point mCameraResolution = CameraManager.get().getCameraResolution();
        int mPreviewHeight = mCameraResolution.x;
        int mPreviewWidth = mCameraResolution.y;
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // 去掉状态栏后的height
        int mContentViewHeight = rect.bottom - rect.top;
        int mContentViewWidth = rect.right - rect.left;
        int mViewHeight = 0;
        int mViewWidth = 0;

        double imageW2h = mPreviewWidth * 1.0 / mPreviewHeight;
        double contentW2h = mContentViewWidth * 1.0 / mContentViewHeight;

        // Example for a 1920x1080 resolution on a 1080x2200 frame. previewWidth is 1080 and
        // previewHeight is 1920, so imageW2h is 0.5625, which exceeds contentW2h of about 0.491.
        // The view therefore takes the full height of 2200 and a width of 1080*2200/1920, which is
        // 1237, wider than the frame. Either way the view's aspect ratio stays at the camera's.
        if (imageW2h > contentW2h) {
            mViewHeight = mContentViewHeight;
            mViewWidth = mPreviewWidth * mViewHeight / mPreviewHeight;
        } else {
            mViewWidth = mContentViewWidth;
            mViewHeight = mPreviewHeight * mViewWidth / mPreviewWidth;
        }
        // These fields take the visible frame size, not the computed view size. In the example
        // they are 1080 and 2200.
        previewHeight = mContentViewHeight;
        previewWidth = mContentViewWidth;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        if (layoutParams == null) {
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏直接使用可见区域的尺寸
                layoutParams = new FrameLayout.LayoutParams(previewWidth, previewHeight);
            } else {
                layoutParams = new FrameLayout.LayoutParams(mViewWidth, mViewHeight);
            }
        }
        // Whether or not params already existed, landscape uses the visible frame size and
        // portrait uses the aspect-kept size.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = previewWidth;
            layoutParams.height = previewHeight;
        } else {
            layoutParams.width = mViewWidth;
            layoutParams.height = mViewHeight;
        }
        surfaceView.setLayoutParams(layoutParams);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a repeated callback from opening the camera twice. The rotation matches
        // the one startCamera applies when the surface already exists.
        if (!mHasSurface) {
            mHasSurface = true;
            initCamera(holder);
            try {
                if (CameraManager.get() != null) {
                    CameraManager.get().rotateSufaceView(this.ori == Configuration.ORIENTATION_LANDSCAPE ? 0 : 90);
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
        // Clearing the flag makes the next startCamera wait for a new surface instead of opening
        // on a dead holder.
        mHasSurface = false;
    }

    /**
     * Returns null while the camera is released.
     */
    public Handler getHandler() {
        return mCaptureHandler;
    }


    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding after each play makes the next start() play the beep from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * 初始化声音
     */
    private void initBeepSound() {
        // The player is built at most once while it exists and the ringer is normal. If preparing
        // fails, it is released and left null, so a later startCamera tries again. The raw
        // resource descriptor is closed in every case after setDataSource has read it.
        if (mPlayBeep && mMediaPlayer == null) {
            // 在音乐流上播放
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

    /**
     * 调用声音
     */
    private void playBeepSoundAndVibrate() {
        // Only handleDecode calls this. Vibration does not depend on the ringer mode, because
        // playSound always sets mVibrate.
        if (mPlayBeep && mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        if (mVibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shutter is re-enabled before the result code is checked, so a cancelled pick
        // restores it too.
        tvTakePicture.setEnabled(true);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 相册选图
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                isFromAlbum = true;
                // Each selected item is handled in turn, and a later item replaces the shown
                // picture of an earlier one. The bitmap is decoded only to read its size and is
                // recycled afterwards. An out-of-memory error or a failed decode stops the whole
                // loop.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    for (LocalMedia media : selectList) {
                        String path = media.getPath();
                        String upImgPath = null;
                        // gif图片直接使用原路径
                        if ("GIF".equals(XesImageUtils.getImageType(path))) {
                            upImgPath = path;
                        } else if (!TextUtils.isEmpty(path)) {
                            Bitmap bitmap;
                            try {
                                bitmap = XesImageUtils.getBitmap(path);
                            } catch (OutOfMemoryError e) {
                                XesToastUtils.showToast(getString(R.string.homework_capture_photo_oom));
                                UmsAgentManager.umsAgentDebug(mContext, "HomeWorkCaptureActivity_oom",
                                        "outOfMemoryError" + e.getMessage());
                                return;
                            }
                            if (bitmap == null) {
                                XesToastUtils.showToast(getString(R.string.photo_back_error));
                                return;
                            }
                            // An image with one side more than three times the other, or one not
                            // compressed by the picker, keeps its original path. Example:
                            // 4000x1000 gives 4000 > 3000, so the original path is used. A
                            // compressed 3000x2000 image uses its compressed path.
                            int x = bitmap.getWidth();
                            int y = bitmap.getHeight();
                            // 边长不能超过3倍的关系
                            if (x > 3 * y || y > 3 * x || !media.isCompressed()) {
                                // 特别长或者宽的图片没有经过压缩要使用全路径
                                upImgPath = path;
                            } else {
                                upImgPath = media.getCompressPath();
                            }
                            bitmap.recycle();
                        }

                        // 校验图片路径是否为空
                        if (XesStringUtils.isSpace(upImgPath)) {
                            XesToastUtils.showToast(getString(R.string.photo_no_exist));
                        } else {
                            // 压缩后的图片直接使用，其他图片先拷贝到缓存目录
                            if (upImgPath.contains(LUBAN_DISK_CACHE)) {
                                ivPicture.setImageURI(Uri.fromFile(new File(upImgPath)));
                                setStatus(STATUS_CONFIRM, upImgPath);
                                continue;
                            }
                            File appCacheDir = getCacheDir(HOMEWORK_CACHE_DIR);
                            File oldFile = new File(upImgPath);
                            int dotIndex = upImgPath.lastIndexOf(".");
                            String extension = dotIndex >= 0 ? upImgPath.substring(dotIndex) : "";
                            File output = new File(appCacheDir, System.currentTimeMillis() + extension);
                            // 相册选择的照片拷贝到缓存目录后上传
                            XesFileUtils.copyFile(oldFile, output);
                            ivPicture.setImageURI(Uri.fromFile(output));
                            finishWithResult(output.getPath());
                            setStatus(STATUS_CONFIRM, output.getPath());
                        }
                    }
                }
                break;
            // For request code 2, the screen closes when the returned PATH extra names an existing
            // file. Otherwise it shows the error toast.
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
            default:
                break;
        }
    }

    /**
     * Overloads Context.getCacheDir. It tries the app's external cache first, then a folder on
     * external storage when that is mounted, then the internal cache. The call on the fallback
     * line is the framework's no-argument version, not recursion. The result of mkdirs is not
     * checked.
     */
    private File getCacheDir(String name) {
        File cacheDir = getExternalCacheDir();
        File appCacheDir;
        if (cacheDir != null) {
            appCacheDir = new File(cacheDir, name);
        } else if (android.os.Environment.MEDIA_MOUNTED.equals(XesEnvironmentUtils.getExternalStorageState())) {
            appCacheDir = new File(XesStorageUtils.getExternalStorageDirectory(),
                    "parentsmeeting/" + name);
        } else {
            appCacheDir = new File(getCacheDir(), name);
        }
        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }
        return appCacheDir;
    }

    /**
     * Plays the beep and vibration, then shows the decoded text as a toast.
     */
    @Override
    public void handleDecode(String result) {

        playBeepSoundAndVibrate();
        XesToastUtils.showToast(result);
    }

    @Override
    public void cropCameraBitmap(String picPath) {
        // Examples of the rotation: sensorAngle 0 gives 90, 180 gives 270, and 270 gives 360 % 360
        // = 0. The matrix rotates the pixels while createBitmap crops, so crop sizes are in source
        // bitmap axes.
        int angle = Math.abs(this.sensorAngle + 90) % 360;

        Matrix matrix = new Matrix();

        Bitmap bitmap = BitmapFactory.decodeFile(picPath);

        if (bitmap == null) {
            XesToastUtils.showToast("图片异常，请重新拍照");
            return;
        }

        matrix.preRotate(angle);

        Bitmap processBitmap;
        // 因为预览是固定比例全屏展示的，所以这里的剪裁尺寸也要用预览的尺寸
        double previewRatio = previewWidth * 1.0 / previewHeight;

        // After a 90 or 270 rotation, the source width becomes the output height. Example for a
        // 4000x3000 bitmap and a 1080x2200 frame: previewRatio is about 0.491, and b2wRatio of
        // 0.75 exceeds it. The crop is therefore 4000 wide by 1963 high at a y offset of 518,
        // which rotates to a 1963x4000 output with the frame's aspect.
        if (angle == 90 || angle == 270) {
            int bHeight = bitmap.getHeight();
            int bWidth = bitmap.getWidth();
            double b2wRatio = bHeight * 1.0 / bWidth;
            int width;
            int height;
            // In landscape, the height formula reproduces bHeight up to rounding, so the whole
            // frame is kept and only rotated.
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                height = (int) (b2wRatio * bWidth);
                width = bWidth;
            } else {
                if (b2wRatio > previewRatio) {
                    width = bWidth;
                    height = (int) (previewRatio * width);
                } else {
                    height = bHeight;
                    width = (int) (height / previewRatio);
                }
            }
            processBitmap = Bitmap.createBitmap(bitmap, (bWidth - width) / 2, (bHeight - height) / 2, width, height,
                    matrix, true);
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // In landscape with no axis swap, the whole bitmap is kept and only rotated.
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                processBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                        width, height, matrix,
                        true);
            } else {
                // 裁剪图片至需要比例尺寸(图片宽/高 = previewRatio)
                int bHeight = bitmap.getHeight();
                int bWidth = bitmap.getWidth();
                double b2wRatio = bHeight * 1.0 / bWidth;
                if (b2wRatio > previewRatio) {
                    width = bWidth;
                    height = (int) (previewRatio * width);
                } else {
                    height = bHeight;
                    width = (int) (height / previewRatio);
                }
                processBitmap = Bitmap.createBitmap(bitmap, (bWidth - width) / 2, (bHeight - height) / 2, width, height,
                        matrix, true);
            }
        }
        // Resetting the album flag makes the review offer a retake. The save overwrites the file
        // at picPath on a background thread.
        isFromAlbum = false;
        saveTask = new SaveTask();
        saveTask.execute(processBitmap, picPath);
    }


    @Override
    public void showShuttonBtn() {
        // Re-enables the shutter that takePicture disables when pressed.
        if (tvTakePicture != null) {
            tvTakePicture.setEnabled(true);
        }
    }

    @Override
    public void showFocusViewStatus(final boolean isSuccess) {
        if (mIvFocus != null) {
            mIvFocus.finishFocused(isSuccess);
        }
    }

    @Override
    public void beginFocusViewAnimation() {
        if (mIvFocus != null) {
            mIvFocus.startAnimation();
        }
    }


    private void openAlbum() {
        PictureSelectorUtil.openGallery(this, PictureMimeType.ofImage());
    }


    /**
     * Equivalent to setStatus(status, null), so no file is deleted.
     */
    private void setStatus(int statusCamera) {
        setStatus(statusCamera, null);
    }

    /**
     * The shutter is always re-enabled first. Camera mode installs new shutter and flash listeners
     * on each call and deletes picPath when one is given. Confirm mode loads the image and enters
     * review only on success. On failure it hides the image, leaving the preview in place.
     */
    private void setStatus(int status, final String picPath) {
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
                // 设置照片的闪光灯
                ivLight.setImageResource(R.drawable.happyexplore_ic_flash_light_off);
                ivLight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        light(!isLightOn);
                    }
                });
                if (!TextUtils.isEmpty(picPath)) {
                    XesFileUtils.deleteFile(picPath);
                }
                break;
            case STATUS_CONFIRM:
                ivPicture.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext).load(picPath).into(ivPicture, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        setConfirmState(picPath);
                    }

                    @Override
                    public void onFail() {
                        ivPicture.setVisibility(View.GONE);
                    }
                });
                break;

            case STATUS_CROP:
                break;
            default:
                break;
        }
    }

    /**
     * Setting mPicPath first makes back() ask before leaving. The camera is released while the
     * photo is reviewed, and reCapture reopens it.
     */
    private void setConfirmState(final String picPath) {
        mPicPath = picPath;
        releaseCamera();

        ivPicture.setImageURI(Uri.fromFile(new File(picPath)));

        switchToTakePhotoMode(true);
    }

    /**
     * 上传图片并回传结果
     *
     * @param picPath picPath
     */
    private void finishWithResult(String picPath) {

        DataLoadEntity dataLoadEntity = new DataLoadEntity(this);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        XesCloudUploadBusiness businessMgr = new XesCloudUploadBusiness(this);
        businessMgr.asyncUpload(CloudUpload.getCloudUploadEntities(ImageBeanFactory.generateImageItem(picPath)), new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult result, int percent) {

            }

            @Override
            public void onSuccess(XesCloudResult result) {
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                XesLog.dt(TAG, "finishWithResult:onSuccess:HttpPath=" + result.getHttpPath());
                Intent intent = new Intent("com.evrirex.parentsmeeting.modules.happyexplore.Upload");
                intent.putExtra("requestCode", 10);
                intent.putExtra("url", result.getHttpPath());
                sendBroadcast(intent);
                finish();
            }

            @Override
            public void onError(XesCloudResult result) {
                postDataLoadEvent(dataLoadEntity.webDataError());
                XesLog.dt(TAG, "finishWithResult:onError:code=" + result.getErrorCode() + ",msg=" + result.getErrorMsg());
            }
        });
    }

    /**
     * 拍照 -btn
     *
     * @param v v
     */
    private void takePicture(View v) {
        // 防止重复点击返回需要开启
        v.setEnabled(false);
        if (XesPermission.checkPermission(mContext, new int[]{201})) {
            if (mIvFocus.isFocus) {
                if (mCaptureHandler != null) {
                    mCaptureHandler.removeMessages(101);
                }
                if (CameraManager.get() != null) {
                    CameraManager.get().doTakePicture();
                }
            } else {
                XesToastUtils.showToast("对焦失败，请调整位置后重试");
                v.setEnabled(true);
            }
        } else {
            XesToastUtils.showToast("拍照失败，请手动开启相机权限");
            v.setEnabled(true);
        }
    }

    /**
     * 二次确认页面
     *
     * @param isPhotoMode 是否已有照片
     */
    private void switchToTakePhotoMode(boolean isPhotoMode) {
        // true switches to the review layout and hides every capture control. The retake button is
        // made INVISIBLE rather than GONE for album pictures, so it keeps its space. false
        // restores the capture controls with the flash icon shown off, but isLightOn is not
        // changed here.
        if (isPhotoMode) {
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
     * params[0] must be the cropped Bitmap and params[1] the target path, in the order
     * cropCameraBitmap passes them. The task returns the path when the JPEG save succeeds and null
     * when it fails. onPostExecute runs on the main thread and enters review.
     */
    private class SaveTask extends AsyncTask<Object, Integer, String> {
        @Override
        protected String doInBackground(Object... params) {
            boolean result = false;

            // 裁剪后的bitmap
            Bitmap ret = (Bitmap) params[0];
            String picPath = (String) params[1];
            result = XesImageUtils.save(ret, picPath, Bitmap.CompressFormat.JPEG);
            return result ? picPath : null;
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
     * Every reading updates sensorAngle for the next crop, even in landscape. Refocusing happens
     * only in portrait. The first reading seeds the last values, so it gives zero deltas and never
     * triggers a refocus.
     */
    private class MySensorEventListener implements SensorEventListener {
        private boolean mInitialized = false;
        private float mLastX = 0.0f;
        private float mLastY = 0.0f;
        private float mLastZ = 0.0f;
        private boolean mInvalidate = false;

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {
            sensorAngle = HomeworkSensorUtils.getSensorAngle(event.values[0], event.values[1]);

            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                return;
            }

            if (mInvalidate) {
                mInvalidate = false;
            }

            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            if (!mInitialized) {
                mLastX = x;
                mLastY = y;
                mLastZ = z;
                mInitialized = true;
            }

            float deltaX = Math.abs(mLastX - x);
            float deltaY = Math.abs(mLastY - y);
            float deltaZ = Math.abs(mLastZ - z);
            // Accelerometer values are in m/s². Example: x moving from 0.2 to 0.9 is a delta of
            // 0.7, which is above 0.6. That queues a focus message, unless focusing is already
            // under way or the camera handler is null.
            double mThreshold = 0.6;
            // 手机移动超过阈值时重新对焦
            if (deltaX > mThreshold || deltaY > mThreshold || deltaZ > mThreshold) {
                if (CameraManager.get() != null) {
                    if (!CameraManager.get().mIsFocusing && mCaptureHandler != null) {
                        mCaptureHandler.sendEmptyMessage(101);
                    }
                }
            }
            mLastX = x;
            mLastY = y;
            mLastZ = z;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Implements every ICaptureImplCallBack method as a no-op.
     */
    static class DefaultCaptureImplCallBack implements ICaptureImplCallBack {

        @Override
        public void cropCameraBitmap(String filePath) {

        }

        @Override
        public void beginFocusViewAnimation() {

        }

        @Override
        public void showFocusViewStatus(boolean isFocus) {

        }

        @Override
        public void showShuttonBtn() {

        }

        @Override
        public void handleDecode(String decodeResult) {

        }

    }
}
