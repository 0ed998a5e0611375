/*
 * Runs a full-screen camera screen for photographing a question, then hands the image to
 * AnswerQuestionCropActivity. The SurfaceView preview, CameraManager's singleton and a
 * CaptureActivityHandler work together: onCreate initialises CameraManager, and the camera opens
 * either in onResume or in surfaceCreated, whichever finds the surface ready. initCamera creates
 * the handler and stores it in CameraManager, and onPause quits it and closes the driver. Shutter,
 * accelerometer and touch input post message 101 to that handler or take a picture, and callbacks
 * bring back the picture path and focus state. Gallery picks come back under request 188 and crop
 * results under request 2.
 */
package com.evrirex.parentsmeeting.modules.answer.activity;

import android.annotation.SuppressLint;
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
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.luck.picture.lib.PictureSelector;
import com.evrirex.parentsmeeting.widget.PictureSelectorCompat;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.framework.utils.image.ImageUtils;
import com.evrirex.lib.framework.utils.listener.OnAlphaTouchListener;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.lib.imageprocessor.camera.CameraManager;
import com.evrirex.lib.imageprocessor.camera.CaptureActivityHandler;
import com.evrirex.lib.imageprocessor.camera.FocusView;
import com.evrirex.lib.imageprocessor.camera.ICaptureImplCallBack;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.data.AnswerCacheData;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SurfaceHolder.Callback to learn when the preview surface exists, and
 * ICaptureImplCallBack so the capture pipeline can report a decoded result, a saved photo, focus
 * state and shutter readiness.
 */
@SuppressLint({"NewApi"})
public class AnswerQuestionCaptureActivity extends XesActivity implements SurfaceHolder.Callback, ICaptureImplCallBack {
    // Set by surfaceCreated and cleared by surfaceDestroyed and initViewParams; onResume reads it
    // to choose between opening the camera at once and waiting for the surface callback.
    private boolean mHasSurface;
    // Recomputed on every resume from the ringer mode; initBeepSound builds the player only while
    // this is true.
    private boolean mPlayBeep;
    private boolean mVibrate;
    // Null until initCamera succeeds and again after onPause; every use outside initCamera either
    // checks for null or catches the failure.
    private CaptureActivityHandler mCaptureHandler;
    private static final float BEEP_VOLUME = 0.5F;
    private static final long VIBRATE_DURATION = 200L;
    private FocusView mIvFocus;
    private Bitmap mBitmap;
    private ImageView mIvExit;
    private ImageView mIvAlbumn;
    private ImageButton shutterBtn;
    private SensorManager sm;
    private SensorEventListener mSensorListener;
    private FrameLayout flContainer;
    private ImageView ivLight;
    private View mViewHorizontalOne;
    private View mViewHorizontalTwo;
    private View mViewVerticalOne;
    private View mViewVerticalTwo;
    private int mX = 0;
    private int mY = 0;

    public AnswerQuestionCaptureActivity() {
    }

    public int getX() {
        return this.mX;
    }

    public void setX(int x) {
        this.mX = x;
    }

    public int getY() {
        return this.mY;
    }

    public void setY(int y) {
        this.mY = y;
    }

    // Order matters: initEvent attaches listeners to views that initView looks up, and
    // initViewParams reads the camera column width that getPhotoFadeBorder may have set.
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_question_capture);
        EventBus.getDefault().register(this.mContext);
        this.initView();
        this.initEvent();
        this.initViewParams();
    }

    private void initView() {
        this.flContainer = (FrameLayout) this.findViewById(R.id.fl_activity_capture);
        this.mIvFocus = (FocusView) this.findViewById(R.id.fv_activity_capture_focus);
        this.sm = (SensorManager) this.getSystemService("sensor");
        this.mIvExit = (ImageView) this.findViewById(R.id.iv_activity_capture_exit);
        this.mIvAlbumn = (ImageView) this.findViewById(R.id.iv_activity_capture_albumn_press);
        this.shutterBtn = (ImageButton) this.findViewById(R.id.btn_activity_capture_shutter);
        this.ivLight = (ImageView) this.findViewById(R.id.iv_activity_capture_light);
        this.mViewHorizontalOne = this.findViewById(R.id.view_activity_capture_camera_horizontal_one);
        this.mViewHorizontalTwo = this.findViewById(R.id.view_activity_capture_camera_horizontal_two);
        this.mViewVerticalOne = this.findViewById(R.id.view_activity_capture_camera_vertical_one);
        this.mViewVerticalTwo = this.findViewById(R.id.view_activity_capture_camera_vertical_two);
        this.getPhotoFadeBorder();
    }

    // Works out the width of each side band left when a 4:3 preview fills the screen height. For
    // example, a 1920x1080 display gives (1920 - 1080 * 4 / 3) / 2 = (1920 - 1440) / 2 = 240
    // pixels, and a 1280x960 display gives 0.
    private void getPhotoFadeBorder() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int blackW = (metrics.widthPixels - metrics.heightPixels * 4 / 3) / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(blackW, RelativeLayout.LayoutParams.MATCH_PARENT);
        // RelativeLayout treats any nonzero subject as true, so the 14 only switches the rule on.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 14);
        // The right-hand line view always receives the computed width, pinned to the right edge.
        this.findViewById(R.id.rl_activity_homework_capture_right_line).setLayoutParams(params);
        // The camera control column takes the band width only when the band is wider than 50
        // pixels, so narrow bands keep the column's layout width.
        if (blackW > 50) {
            this.findViewById(R.id.ll_activity_capture_camera).setLayoutParams(params);
        }

    }

    private void initEvent() {
        this.mIvExit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(AnswerQuestionCaptureActivity.this.mContext, AnswerQuestionCaptureActivity.this.getResources().getString(R.string.discovery_1305004));
                AnswerQuestionCaptureActivity.this.finish();
            }
        });
        this.ivLight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(AnswerQuestionCaptureActivity.this.mContext, AnswerQuestionCaptureActivity.this.getResources().getString(R.string.discovery_1205003));
                AnswerQuestionCaptureActivity.this.light();
            }
        });
        this.shutterBtn.setOnTouchListener(new OnAlphaTouchListener());
        // Disables the button first so repeated taps cannot start a second capture. The permission
        // and focus failure paths re-enable it here; after a capture it is re-enabled through
        // showShuttonBtn or onActivityResult.
        this.shutterBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(AnswerQuestionCaptureActivity.this.mContext, AnswerQuestionCaptureActivity.this.getResources().getString(R.string.discovery_1205001));
                v.setEnabled(false);
                if (!XesPermission.checkPermission(AnswerQuestionCaptureActivity.this.mContext, new int[]{201})) {
                    XESToastUtils.showToast(AnswerQuestionCaptureActivity.this.mContext, "拍照失败，请手动开启相机权限");
                    v.setEnabled(true);
                } else if (!AnswerQuestionCaptureActivity.this.mIvFocus.isFocus) {
                    XESToastUtils.showToast(AnswerQuestionCaptureActivity.this.mContext, "对焦失败，请调整位置后重试");
                    v.setEnabled(true);
                } else {
                    // Removes any pending message 101 before the capture so it is not handled
                    // while the picture is being taken.
                    if (AnswerQuestionCaptureActivity.this.mCaptureHandler != null) {
                        AnswerQuestionCaptureActivity.this.mCaptureHandler.removeMessages(101);
                    }

                    CameraManager.get().doTakePicture();
                }
            }
        });
        // Re-trigger autofocus when the device moves noticeably
        SensorEventListener sel = new SensorEventListener() {
            // Records whether a baseline reading exists, so the first event only stores its x
            // value and cannot trigger a message.
            boolean mInitialized = false;
            private float mLastX = 0.0F;
            boolean mInvalidate = false;

            // Compares consecutive x-axis readings. A jump from 0.2 to 1.3 differs by 1.1, which
            // is above 0.9 and posts message 101; a step from 0.2 to 0.9 differs by 0.7 and posts
            // nothing. No message is sent while CameraManager reports it is focusing or the
            // handler is null.
            public void onSensorChanged(SensorEvent event) {
                if (this.mInvalidate) {
                    this.mInvalidate = false;
                }

                float x = event.values[0];
                if (!this.mInitialized) {
                    this.mLastX = x;
                    this.mInitialized = true;
                }

                if ((double) Math.abs(this.mLastX - x) > 0.9D && !CameraManager.get().mIsFocusing && AnswerQuestionCaptureActivity.this.mCaptureHandler != null) {
                    AnswerQuestionCaptureActivity.this.mCaptureHandler.sendEmptyMessage(101);
                }

                // The baseline moves with every event, so only a sudden change between two
                // readings counts, not a slow drift.
                this.mLastX = x;
            }

            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        // The listener is kept in mSensorListener so onDestroy can unregister the same instance.
        this.sm.registerListener(sel, this.sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);
        this.mSensorListener = sel;
        this.flContainer.setOnTouchListener(new View.OnTouchListener() {
            float x;
            float y;

            // Returns false so the touch is not consumed and other handlers still receive it.
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates are screen-relative, as transferTouchPoint receives them.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    this.x = event.getRawX();
                    this.y = event.getRawY();
                    AnswerQuestionCaptureActivity.this.mIvFocus.transferTouchPoint(new Point((int) this.x, (int) this.y));

                    // mCaptureHandler is null before initCamera and after onPause; the catch
                    // absorbs that case. Removing before sending leaves only one pending message
                    // 101 per tap.
                    try {
                        AnswerQuestionCaptureActivity.this.mCaptureHandler.removeMessages(101);
                        AnswerQuestionCaptureActivity.this.mCaptureHandler.sendEmptyMessage(101);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return false;
            }
        });
        this.mIvAlbumn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(AnswerQuestionCaptureActivity.this.mContext, AnswerQuestionCaptureActivity.this.getResources().getString(R.string.discovery_1205002));
                AnswerQuestionCaptureActivity.this.openAlbum();
            }
        });
    }

    // Places two horizontal and two vertical guide lines at thirds of the screen. For example, a y
    // extent of 1080 gives spacingY 360, so the horizontal lines sit at 360 and 720. Their right
    // margin equals the camera column width, so they stop at that column.
    private void initViewParams() {
        Point point = ScreenUtils.getScreenMetrics(this);
        int spacingY = point.y / 3;
        FrameLayout.LayoutParams paramsOne = (FrameLayout.LayoutParams) this.mViewHorizontalOne.getLayoutParams();
        paramsOne.setMargins(0, spacingY, this.findViewById(R.id.ll_activity_capture_camera).getLayoutParams().width, 0);
        this.mViewHorizontalOne.setLayoutParams(paramsOne);
        FrameLayout.LayoutParams paramsTwo = (FrameLayout.LayoutParams) this.mViewHorizontalTwo.getLayoutParams();
        paramsTwo.setMargins(0, spacingY * 2, this.findViewById(R.id.ll_activity_capture_camera).getLayoutParams().width, 0);
        this.mViewHorizontalTwo.setLayoutParams(paramsTwo);
        int spacingX = point.x / 3;
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) this.mViewVerticalOne.getLayoutParams();
        params1.setMargins(spacingX, 0, 0, 0);
        this.mViewVerticalOne.setLayoutParams(params1);
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) this.mViewVerticalTwo.getLayoutParams();
        params2.setMargins(spacingX * 2, 0, 0, 0);
        this.mViewVerticalTwo.setLayoutParams(params2);
        // mCaptureHandler is still null here; initCamera later assigns the real handler directly
        // to CameraManager.handler.
        CameraManager.init(this.getApplication(), this.mCaptureHandler, FileConfig.savePathImageDir);
        this.mHasSurface = false;
    }

    // True while the light is off; light() flips it and sends the matching open or off command.
    boolean flag = true;

    protected void light() {
        if (this.flag) {
            this.flag = false;
            this.ivLight.setImageResource(R.drawable.ic_homeworkcrop_flash_open_bg);
            CameraManager.get().openLight();
        } else {
            this.flag = true;
            this.ivLight.setImageResource(R.drawable.ic_homeworkcrop_flash_off_bg);
            CameraManager.get().offLight();
        }

    }

    // After a pause in which the surface was not destroyed, mHasSurface is still true and the
    // camera reopens at once. Otherwise this activity registers for the surface callback and
    // surfaceCreated opens it. Any exception in this setup finishes the activity.
    protected void onResume() {
        super.onResume();

        try {
            SurfaceView surfaceView = (SurfaceView) this.findViewById(R.id.sfv_activity_capture_preview);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            if (this.mHasSurface) {
                this.initCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
                // Camera previews require SURFACE_TYPE_PUSH_BUFFERS on older Android versions.
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }

            this.mPlayBeep = true;
            AudioManager audioService = (AudioManager) this.getSystemService("audio");
            // Silent and vibrate modes turn off the beep.
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                this.mPlayBeep = false;
            }

            this.initBeepSound();
            this.mVibrate = true;
            this.mIvFocus.initView();
        } catch (Exception e) {
            this.finish();
        }

    }

    // Quits the handler before closeDriver and nulls it, so the sensor, touch and shutter paths
    // skip it. The next initCamera then builds a fresh handler.
    protected void onPause() {
        super.onPause();
        if (this.mCaptureHandler != null) {
            this.mCaptureHandler.quitSynchronously();
            this.mCaptureHandler = null;
            if (this.mIvFocus.getAnimation() != null) {
                this.mIvFocus.getAnimation().cancel();
            }
        }

        CameraManager.get().closeDriver();
    }

    // Releases the sensor listener, media player and bitmap, nulling each so a repeated call skips
    // them.
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (this.sm != null && this.mSensorListener != null) {
            this.sm.unregisterListener(this.mSensorListener);
            this.mSensorListener = null;
        }
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
        }
        if (this.mBitmap != null) {
            this.mBitmap.recycle();
            this.mBitmap = null;
        }

    }

    // Does not call super, so no view or fragment state is saved for recreation.
    protected void onSaveInstanceState(Bundle outState) {
    }

    // When openDriver throws, the method returns after the toast, so no handler is created and
    // mCaptureHandler stays null. A handler that already exists is reused rather than replaced.
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            XESToastUtils.showToast(this.mContext, "打开相机失败，请检查相机权限");
            return;
        }

        if (this.mCaptureHandler == null) {
            try {
                this.mCaptureHandler = new CaptureActivityHandler(this);
                CameraManager.get().handler = this.mCaptureHandler;
            } catch (Exception e) {
                this.finish();
            }
        }

    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    // The guard stops a second surfaceCreated from opening the driver twice while the flag is
    // still set.
    public void surfaceCreated(SurfaceHolder holder) {
        if (!this.mHasSurface) {
            this.mHasSurface = true;
            this.initCamera(holder);

            try {
                if (CameraManager.get() != null) {
                    CameraManager.get().rotateSufaceView(0);
                }
            } catch (Exception e) {
                XESToastUtils.showToast(this.mContext, "请检查相机权限");
            }
        }

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        this.mHasSurface = false;
    }

    public Handler getHandler() {
        return this.mCaptureHandler;
    }

    private MediaPlayer mMediaPlayer;

    // Builds the player at most once while beeping is on. If loading the raw resource throws
    // IOException, the player is released and nulled, so playBeepSoundAndVibrate plays nothing.
    private void initBeepSound() {
        if (this.mPlayBeep && this.mMediaPlayer == null) {
            // The beep plays on STREAM_MUSIC, so the volume keys adjust it.
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.mMediaPlayer = new MediaPlayer();
            this.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mMediaPlayer.setOnCompletionListener(this.beepListener);
            AssetFileDescriptor file = this.getResources().openRawResourceFd(R.raw.beep);

            try {
                this.mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                this.mMediaPlayer.setVolume(0.5F, 0.5F);
                this.mMediaPlayer.prepare();
            } catch (IOException e) {
                this.mMediaPlayer.release();
                this.mMediaPlayer = null;
            }
        }

    }

    // Vibration does not depend on the ringer mode: onResume always sets mVibrate to true, while
    // only the beep checks mPlayBeep.
    private void playBeepSoundAndVibrate() {
        if (this.mPlayBeep && null != this.mMediaPlayer) {
            this.mMediaPlayer.start();
        }

        if (this.mVibrate) {
            Vibrator vibrator = (Vibrator) this.getSystemService("vibrator");
            vibrator.vibrate(200L);
        }

    }

    // Rewinds the player after each play so the next start() begins from the start of the sound.
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    // Re-enables the shutter for every result, including cancelled ones, because the shutter click
    // disabled it before a capture.
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.shutterBtn.setEnabled(true);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 2 is the crop screen. This activity closes only when the returned PATH
                // names an existing file; a missing extra or missing file shows an error and keeps
                // the camera open.
                case 2:
                    String getPath = data.getStringExtra("PATH");
                    if (getPath != null) {
                        if (FileUtils.isFileExists(getPath)) {
                            this.finish();
                        } else {
                            XESToastUtils.showToast(this.getApplicationContext(), this.getString(R.string.photo_back_error));
                        }
                    } else {
                        XESToastUtils.showToast(this.getApplicationContext(), this.getString(R.string.photo_back_error));
                    }
                    break;
                // Request 188 is the gallery picker opened by openAlbum. Each chosen image is sent
                // to the crop screen under request 2.
                case 188:
                    data.getData();
                    List selectPic = PictureSelector.obtainMultipleResult(data);
                    if (selectPic != null && selectPic.size() > 0) {
                        Iterator picIterator = selectPic.iterator();

                        while (picIterator.hasNext()) {
                            LocalMedia media = (LocalMedia) picIterator.next();
                            String path = media.getPath();
                            // GIFs always keep their original path. For other images the whole
                            // file is decoded just to compare its sides: 1000x4000 fails because
                            // 4000 > 3 * 1000, so it keeps the original path, while 1000x2000
                            // passes and switches to the compressed path.
                            if (!"GIF".equals(ImageUtils.getImageType(path))) {
                                Bitmap bitmap = ImageUtils.getBitmap(path);
                                // Only images with a normal aspect ratio use the compressed copy
                                if (bitmap.getWidth() <= bitmap.getHeight() * 3 && bitmap.getHeight() <= 3 * bitmap.getWidth()) {
                                    path = media.getCompressPath();
                                }
                            }

                            // A blank path, such as a missing compressed copy, shows a not-found
                            // toast instead of opening the crop screen.
                            if (!StringUtils.isSpace(path)) {
                                Intent intent1 = new Intent(this, AnswerQuestionCropActivity.class);
                                intent1.putExtra("Aspect", 0.75F);
                                intent1.putExtra("PATH", path);
                                this.startActivityForResult(intent1, 2);
                            } else {
                                XESToastUtils.showToast(this.mContext, this.getString(R.string.photo_no_exist));
                            }
                        }
                    }
                    break;
            }
        }

    }

    // Beeps and vibrates as far as the current flags allow, then shows the decoded text as a
    // toast.
    public void handleDecode(String result) {
        this.playBeepSoundAndVibrate();
        XESToastUtils.showToast(this.getApplicationContext(), result);
    }

    // Uses the same PATH and Aspect extras and the same request 2 as the gallery path, so both
    // sources return through the request-2 branch of onActivityResult.
    public void cropCameraBitmap(String path) {
        Intent intent = new Intent(this, AnswerQuestionCropActivity.class);
        intent.putExtra("PATH", path);
        intent.putExtra("Aspect", 0.75F);
        this.startActivityForResult(intent, 2);
    }

    // Called once a capture attempt ends, so the shutter disabled in its click handler accepts
    // taps again.
    public void showShuttonBtn() {
        if (this.shutterBtn != null) {
            this.shutterBtn.setEnabled(true);
        }

    }

    public void showFocusViewStatus(boolean isFocused) {
        if (this.mIvFocus != null) {
            this.mIvFocus.finishFocused(isFocused);
        }

    }

    public void beginFocusViewAnimation() {
        if (this.mIvFocus != null) {
            this.mIvFocus.startAnimation();
        }

    }

    // Runs on the main thread whenever an OnCloseAnswerCropPageEvent is posted, closing the camera
    // together with the crop page.
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void OnCloseAnswerCropPageEvent(AnswerEvent.OnCloseAnswerCropPageEvent event) {
        this.finish();
    }

    // Passes the subject through static AnswerCacheData fields instead of intent extras. This
    // overload leaves any earlier grade and group values in place.
    public static void openHomeWorkQuestionCaptureActivity(Context context, String currentSelectUploadSubjectId) {
        Intent intent = new Intent(context, AnswerQuestionCaptureActivity.class);
        AnswerCacheData.currentSelectUploadSubjectId = currentSelectUploadSubjectId;
        context.startActivity(intent);
    }

    // Overwrites all three static selections before starting the screen, so later screens read the
    // most recent values.
    public static void openHomeWorkQuestionCaptureActivity(Context context, String currentSelectUploadSubjectId, String currentSelectUploadGrade, String currentSelectUploadGroup) {
        Intent intent = new Intent(context, AnswerQuestionCaptureActivity.class);
        AnswerCacheData.currentSelectUploadSubjectId = currentSelectUploadSubjectId;
        AnswerCacheData.currentSelectUploadGrade = currentSelectUploadGrade;
        AnswerCacheData.currentSelectUploadGroup = currentSelectUploadGroup;
        context.startActivity(intent);
    }

    // Opens a gallery limited to exactly one image, with compression on and no cropping in the
    // picker. The result comes back under request 188, which onActivityResult handles.
    private void openAlbum() {
        PictureSelectorCompat.glideOverride(PictureSelectorCompat.sizeMultiplier(PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).minSelectNum(1).imageSpanCount(4).selectionMode(1).previewImage(true).previewVideo(false).enablePreviewAudio(false).isCamera(false).isZoomAnim(true), 0.7F).setOutputCameraPath("/CustomPath").enableCrop(false).compress(true), 400, 400).hideBottomControls(true).isGif(true).freeStyleCropEnabled(false).circleDimmedLayer(false).showCropFrame(false).showCropGrid(false).openClickSound(false).previewEggs(true).cropCompressQuality(70).rotateEnabled(false).scaleEnabled(false).forResult(188);
    }
}
