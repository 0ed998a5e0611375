/*
 * A camera screen for photographing an exam question, which returns the chosen image path to the
 * caller as the activity result. setStatus switches between two states. In camera state the
 * preview runs and the shutter calls takePicture. In confirm state the camera is closed, the image
 * is shown, the shutter hands the path back through confirmPicture and the light button becomes a
 * retake button. Album picks and the cropCameraBitmap callback of the capture interface both lead
 * to confirm state. The camera opens in onResume once a preview surface exists and closes in
 * onPause, and accelerometer movement or a tap on the preview asks the capture handler to refocus.
 */
package com.evrirex.parentsmeeting.module.examquestion.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.evrirex.parentsmeeting.widget.PictureSelectorCompat;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.framework.utils.image.ImageUtils;
import com.evrirex.lib.framework.utils.listener.OnAlphaTouchListener;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageprocessor.camera.CameraManager;
import com.evrirex.lib.imageprocessor.camera.CaptureActivityHandler;
import com.evrirex.lib.imageprocessor.camera.FocusView;
import com.evrirex.lib.imageprocessor.camera.ICaptureImplCallBack;
import com.evrirex.parentsmeeting.module.examquestion.R;
import com.evrirex.parentsmeeting.module.examquestion.util.ExamUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NewApi")
public class ExamQuestionCaptureActivity extends XesActivity implements SurfaceHolder.Callback, ICaptureImplCallBack {
    /**
     * Values passed to setStatus; the STATUS_CROP case changes nothing.
     */
    private static final int STATUS_CAMERA = 0;
    private static final int STATUS_CONFIRM = 1;
    private static final int STATUS_CROP = 2;
    /**
     * 播放扫码声音
     */
    private boolean mPlayBeep;
    /**
     * 需要震动
     */
    private boolean mVibrate;
    /**
     * 播放音效对象
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Vibration length in milliseconds for playBeepSoundAndVibrate, and the left and right channel
     * volume, on a 0 to 1 scale, given to the beep player.
     */
    private static final long VIBRATE_DURATION = 200L;
    private static final float BEEP_VOLUME = 0.50f;
    /**
     * 预览Surface是否已创建
     */

    private boolean mHasSurface;

    /**
     * capture handler
     */
    private CaptureActivityHandler mCaptureHandler;

    private ImageView mIvExit;

    private FocusView mIvFocus;
    /**
     * Request code that openCapture passes to startActivityForResult.
     */
    public static int REQUEST_CODE = 11;
    private Bitmap mBitmap;
    private SensorManager sm;
    private SensorEventListener mSensorListener;
    private FrameLayout flContainer;
    private TextView tvTakePicture;
    private ImageView ivLight;
    private ImageView mIvAlbumn;
    private ImageView ivPicture;

    /**
     * Starts this screen for a result from the given activity, and does nothing when the no-alert
     * permission check fails.
     */
    public static void openCapture(Activity mContext) {
        // 201：相机权限
        if (XesPermission.checkPermissionNoAlert(mContext, new int[]{201})) {
            Intent intent = new Intent(mContext, ExamQuestionCaptureActivity.class);
            mContext.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    public int getX() {
        return mX;
    }

    public void setX(int mX) {
        this.mX = mX;
    }

    public int getY() {
        return mY;
    }

    public void setY(int mY) {
        this.mY = mY;
    }

    private int mX = 0;
    private int mY = 0;

    /**
     * RESULT_SUCESS is 1, not Activity.RESULT_OK (-1), so a caller has to compare the result code
     * against this constant.
     */
    public static int RESULT_SUCESS = 1;
    public static int RESULT_FAIL = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam_question_capture);
        EventBus.getDefault().register(this.mContext);
        // Views must be looked up before initEvent attaches listeners and calls setStatus.
        initView();
        initEvent();
        // Runs after initEvent. The setStatus(0) call there has already run startCamera, but
        // mHasSurface was still false at that point, so that call only registered the surface
        // callback and opened no driver.
        initViewParams();
    }

    private void initView() {
        flContainer = (FrameLayout) findViewById(R.id.fl_activity_exam_question_capture);
        mIvFocus = (FocusView) findViewById(R.id.fv_activity_exam_question_capture_focus);
        sm = (SensorManager) ExamQuestionCaptureActivity.this.getSystemService(Context.SENSOR_SERVICE);
        mIvExit = (ImageView) findViewById(R.id.iv_activity_exam_question_capture_exit);
        mIvAlbumn = (ImageView) findViewById(R.id.iv_activity_exam_question_capture_albumn);
        tvTakePicture = (TextView) findViewById(R.id.tv_activity_exam_question_capture_shutter);
        ivLight = (ImageView) findViewById(R.id.iv_activity_exam_question_capture_light);
        ivPicture = (ImageView) findViewById(R.id.iv_activity_exam_question_capture_camera_save_bitmap);
    }

    /**
     * Takes the width left over when a 4:3 area spans the full screen height, halves it and
     * applies it as the width of the right-hand border view; the camera layout gets the same
     * params only when that value exceeds 50 pixels. Example: with 2400x1080 metrics, 1080*4/3 =
     * 1440 and (2400-1440)/2 = 480.
     */
    private void getPhotoFadeBorder() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int topBorder = (width - height * 4 / 3) / 2;
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(topBorder,
                RelativeLayout.LayoutParams.FILL_PARENT);

        para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 14);
        // 根据具体情况决定隐藏哪一边区域
        findViewById(R.id.rl_activity_homework_capture_right_line).setLayoutParams(para);
        if (topBorder > 50) {
            findViewById(R.id.ll_activity_capture_camera).setLayoutParams(para);
        }
    }

    /**
     * Wires the buttons, puts the screen into camera state and registers an accelerometer listener
     * at the fastest rate, which stays registered until onDestroy.
     */
    private void initEvent() {

        mIvExit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.discovery_1305004));
                finish();
            }
        });
        tvTakePicture.setOnTouchListener(new OnAlphaTouchListener());
        // Camera state is entered here with no path, so no file is deleted.
        setStatus(0);
        // 手机移动时重新触发对焦
        sm.registerListener(mSensorListener = new SensorEventListener() {
            // mInitialized makes the first reading the baseline, so the first event can never
            // trigger a focus.
            private boolean mInitialized = false;
            private float mLastX = 0.0f;
            private boolean mInvalidate = false;

            @Override
            public void onSensorChanged(SensorEvent event) {
                if (mInvalidate) {
                    mInvalidate = false;
                }
                float x = event.values[0];
                if (mInitialized == false) {
                    mLastX = x;
                    mInitialized = true;
                }
                float currentX = x;
                // Refocuses when the x-axis acceleration changes by more than 0.9 between two
                // consecutive events, for example from 0.2 to 1.3 m/s². No request is sent while
                // CameraManager reports a focus in progress or while no capture handler exists,
                // which is the case until the camera opens and again after closeCamera.
                if (Math.abs(mLastX - currentX) > .9) {
                    if (!CameraManager.get().mIsFocusing) {
                        if (mCaptureHandler != null) {
                            // 101：对焦消息
                            mCaptureHandler.sendEmptyMessage(101);
                        }
                    }
                }
                // The baseline follows every reading, so only a jump between consecutive samples
                // counts and slow drift never does.
                mLastX = currentX;
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        }, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);

        flContainer.setOnTouchListener(new View.OnTouchListener() {
            float x;
            float y;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Only the press starts a focus, at raw screen coordinates. Any queued focus
                    // message is removed first, so repeated taps leave a single pending request.
                    x = event.getRawX();
                    y = event.getRawY();
                    Point point = new Point((int) x, (int) y);
                    mIvFocus.transferTouchPoint(point);
                    try {
                        mCaptureHandler.removeMessages(101);
                        mCaptureHandler.sendEmptyMessage(101);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Returning false does not consume the event, so the view's own touch handling
                // still runs.
                return false;
            }
        });

        mIvAlbumn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.discovery_1205002));
                openAlbum();
            }
        });
    }

    private void initViewParams() {
        // The capture handler is still null here; initCamera creates it later and assigns it to
        // CameraManager.get().handler directly.
        CameraManager.init(getApplication(), mCaptureHandler, FileConfig.savePathImageDir);
        mHasSurface = false;
    }

    /**
     * While true, the next press of the light button turns the light on; light() flips this field
     * together with the icon and the torch.
     */
    boolean flag = true;

    protected void light() {
        if (flag) {
            flag = false;
            ivLight.setImageResource(R.drawable.ic_homeworkcrop_flash_open_bg);
            CameraManager.get().openLight();
        } else {
            flag = true;
            ivLight.setImageResource(R.drawable.ic_homeworkcrop_flash_off_bg);
            CameraManager.get().offLight();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from the album; any exception while
        // starting the camera finishes the screen.
        try {
            startCamera();
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground, so onResume has to reopen
        // it.
        closeCamera();
    }

    /**
     * Opens the camera at once when the preview surface already exists; otherwise it registers
     * this activity as the surface callback, and surfaceCreated opens the camera. In both cases it
     * re-reads the ringer mode for the beep, prepares the beep player if needed and resets the
     * focus view.
     */
    private void startCamera() {
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.sfv_activity_exam_question_capture_preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (mHasSurface) {
            initCamera(surfaceHolder);
            try {
                if (CameraManager.get() != null) {
                    CameraManager.get().rotateSufaceView(0);
                }
            } catch (Exception e) {
                XESToastUtils.showToast(mContext, "请检查相机权限");
            }

        } else {
            surfaceHolder.addCallback(this);
            // The push-buffers surface type is only required for camera preview on very old
            // platform versions; newer ones set it automatically and ignore this call.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        }
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);

        mPlayBeep = true;

        // The beep plays only in normal ringer mode, and silent or vibrate mode turns it off;
        // vibration is enabled below regardless.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            mPlayBeep = false;
        }

        initBeepSound();
        mVibrate = true;
        mIvFocus.initView();
    }

    /**
     * Stops the capture handler synchronously before the driver is closed, then drops the handler,
     * so the focus paths see null afterwards. When the handler is already null, only closeDriver
     * runs.
     */
    private void closeCamera() {
        if (mCaptureHandler != null) {
            mCaptureHandler.quitSynchronously();
            mCaptureHandler = null;
            mIvFocus.getAnimation().cancel();
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // The camera itself was already closed in onPause. This frees the EventBus registration,
        // the sensor listener, the beep player and the bitmap.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mSensorListener != null) {
            sm.unregisterListener(mSensorListener);
            mSensorListener = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    /**
     * surfaceCreated--initCamera
     *
     * @param surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // If the driver fails to open, a toast is shown and no handler is created, so focus
            // and capture requests do nothing until a later attempt succeeds.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException ioe) {
            XESToastUtils.showToast(mContext, "打开相机失败，请检查相机权限");
            return;
        }
        // One handler is created per opening and cleared again in closeCamera; a failure while
        // building it finishes the screen.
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
     * Size changes are ignored; the camera is opened only from surfaceCreated or startCamera.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The flag guard stops a repeated callback from opening the driver twice. The flag is set
        // before initCamera, so a later startCamera takes the direct path.
        if (!mHasSurface) {
            mHasSurface = true;
            initCamera(surfaceHolder);
            try {
                if (CameraManager.get() != null) {
                    CameraManager.get().rotateSufaceView(0);
                }
            } catch (Exception e) {
                XESToastUtils.showToast(mContext, "请检查相机权限");
            }

        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Clearing the flag makes the next startCamera wait for a new surfaceCreated instead of
        // opening on a destroyed surface.
        mHasSurface = false;
    }

    /**
     * Returns the capture handler, which is null while the camera is closed.
     */
    public Handler getHandler() {
        return mCaptureHandler;
    }

    /**
     * 初始化播放对象
     */
    private void initBeepSound() {
        // The player is created once, and only while the beep is enabled. If the ringer was not
        // normal on the first resume, no player exists then, and a later resume in normal mode
        // creates it.
        if (mPlayBeep && mMediaPlayer == null) {
            // 使用音乐音频流播放
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(beepListener);

            // The raw resource is read through its file descriptor with an offset and a length
            // because it is stored inside the package file; the descriptor is closed in finally
            // whether or not prepare succeeds.
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mMediaPlayer.prepare();
            } catch (IOException e) {
                // A failed prepare releases the player and leaves it null, which silences the beep
                // without affecting vibration.
                mMediaPlayer.release();
                mMediaPlayer = null;
            } finally {
                try {
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 播放声音，震动
     */
    private void playBeepSoundAndVibrate() {
        if (mPlayBeep && mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        // startCamera sets mVibrate to true each time, so once the camera has been started every
        // decode also vibrates.
        if (mVibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * 音效播放完毕后回到开头
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The shutter is re-enabled before the result code is checked, so a cancelled album pick
        // still leaves it usable.
        tvTakePicture.setEnabled(true);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 相机
            case 2:
                // Reads the upper-case "PATH" key, which differs from the lower-case "path" extra
                // this screen returns; an existing file just finishes this screen.
                String path = data.getStringExtra("PATH");
                if (path != null) {
                    if (FileUtils.isFileExists(path)) {
                        finish();
                    } else {
                        XESToastUtils.showToast(getApplicationContext(), getString(R.string.photo_back_error));
                    }
                } else {
                    XESToastUtils.showToast(getApplicationContext(), getString(R.string.photo_back_error));
                }
                break;
            // 相册选择结果
            case 188:
                data.getData();
                // The picker is limited to one image, but every entry in the list is processed,
                // and each one switches to confirm state with its own path.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    for (LocalMedia localMedia : selectList) {
                        String pathResult = localMedia.getPath();
                        String type = ImageUtils.getImageType(pathResult);
                        if (!type.equals("GIF")) {
                            // 非gif路径变压缩路径,gif只能使用原图
                            Bitmap bitmap = ImageUtils.getBitmap(pathResult);
                            // Example: a 900x3000 image keeps its original path because 3000 >
                            // 3*900 = 2700, while a 1200x3000 image uses the compressed copy
                            // because 3000 < 3600.
                            if (bitmap.getWidth() > 3 * bitmap.getHeight() || bitmap.getHeight() > 3 * bitmap.getWidth()) {
                                // 长、宽比大于3：1的用原图
                            } else {
                                pathResult = localMedia.getCompressPath();
                            }
                        }
                        // A null or blank path, such as a missing compressed path, shows the
                        // photo_no_exist message instead.
                        if (!StringUtils.isSpace(pathResult)) {
                            if (pathResult.contains("luban_disk_cache")) {
                                // 压缩缓存路径直接使用
                                cropCameraBitmap(pathResult);
                            } else {
                                // 其他路径先复制到缓存目录
                                File cacheDir = ExamUtil.geCacheFile(mContext, "examimage");
                                File source = new File(pathResult);
                                // The copy keeps the source file name, so two picks with the same
                                // name target the same file in the examimage cache directory.
                                File target = new File(cacheDir, source.getName());
                                if (FileUtils.copyFile(source, target)) {
                                    cropCameraBitmap(target.getPath());
                                } else {
                                    XESToastUtils.showToast(mContext, getString(R.string.photo_back_error));
                                }
                            }
                        } else {
                            XESToastUtils.showToast(mContext, getString(R.string.photo_no_exist));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleDecode(String result) {
        playBeepSoundAndVibrate();
        XESToastUtils.showToast(getApplicationContext(), result);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void cropCameraBitmap(String path) {
        setStatus(STATUS_CONFIRM, path);
    }

    @Override
    public void showShuttonBtn() {
        if (tvTakePicture != null) {
            tvTakePicture.setEnabled(true);
        }
    }

    @Override
    public void showFocusViewStatus(boolean isFocused) {
        if (mIvFocus != null) {
            mIvFocus.finishFocused(isFocused);
        }
    }

    @Override
    public void beginFocusViewAnimation() {
        if (mIvFocus != null) {
            mIvFocus.startAnimation();
        }
    }

    //打开相册
    private void openAlbum() {
        // Opens the picture selector for exactly one image, with no camera button, cropping off
        // and compression on; list thumbnails load at 400x400 scaled by 0.7, and the result
        // returns to onActivityResult under request code 188.
        PictureSelectorCompat.glideOverride(PictureSelectorCompat.sizeMultiplier(PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false)// 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                , 0.7f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                , 400, 400)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(true)// 是否显示uCrop工具栏 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(70)// 裁剪压缩质量 int
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * Shorthand for a state change that carries no image path.
     */
    private void setStatus(int status) {
        setStatus(status, null);
    }

    /**
     * The shutter and light buttons change roles between the two states, so their images and click
     * listeners are replaced on every switch rather than set once.
     */
    private void setStatus(int status, final String path) {
        tvTakePicture.setEnabled(true);
        switch (status) {
            case STATUS_CAMERA:
                flContainer.setVisibility(View.VISIBLE);
                ivPicture.setVisibility(View.GONE);
                tvTakePicture.setBackgroundResource(R.drawable.exam_question_take_picture);
                tvTakePicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePicture(v);
                    }
                });

                ivLight.setImageResource(R.drawable.ic_homeworkcrop_flash_off_bg);
                ivLight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        light();
                    }
                });
                // Deletes the image file when a path is given on the way back to camera state.
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    file.delete();
                }
                // Reopens the camera that confirm state closed.
                startCamera();
                break;
            case STATUS_CONFIRM:
                // The camera is closed before the image is shown, so the preview and its handler
                // stay stopped while the user confirms.
                closeCamera();
                flContainer.setVisibility(View.INVISIBLE);
                ivPicture.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext).load(path).into(ivPicture);
                tvTakePicture.setBackgroundResource(R.drawable.exam_question_confirm);
                tvTakePicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmPicture(path);
                    }
                });
                ivLight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retake uses the one-argument form, so the shown image file is not
                        // deleted.
                        setStatus(0);
                    }
                });
                ivLight.setImageResource(R.drawable.exam_question_refresh);
                break;
            case STATUS_CROP:
                break;
        }
    }

    /**
     * Returns the image path under the lower-case "path" extra with RESULT_SUCESS and ends the
     * screen.
     */
    private void confirmPicture(String path) {
        Intent intent = new Intent();
        intent.putExtra("path", path);
        this.setResult(RESULT_SUCESS, intent);
        finish();
    }

    // 拍照
    private void takePicture(View v) {
        // The shutter is disabled first to block repeated taps. Each early return re-enables it;
        // after a successful shot it stays disabled until showShuttonBtn or a state change enables
        // it again.
        v.setEnabled(false);
        if (!XesPermission.checkPermission(mContext, new int[]{201})) {
            XESToastUtils.showToast(mContext, "拍照失败，请手动开启相机权限");
            v.setEnabled(true);
            return;
        }
        if (!mIvFocus.isFocus) {// 对焦失败
            XESToastUtils.showToast(mContext, "对焦失败，请调整位置后重试");
            v.setEnabled(true);
            return;
        }
        if (mCaptureHandler != null) {
            // Pending focus requests are dropped so no refocus starts while the picture is being
            // taken.
            mCaptureHandler.removeMessages(101);
        }
        CameraManager.get().doTakePicture();
    }
}
