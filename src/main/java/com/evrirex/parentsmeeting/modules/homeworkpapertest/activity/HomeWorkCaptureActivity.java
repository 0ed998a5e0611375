/*
 * Runs a full-screen camera screen that lets the user shoot a photo or pick one image from the
 * gallery, crop it, and hand back its file path; for business type "2" it forwards the path to
 * ClockStudyActivity instead. The static openCapture launchers put extras that initParam reads,
 * onResume opens the camera once a preview surface exists, and the shutter asks CameraManager for
 * a shot. The camera then calls cropCameraBitmap, which rotates and centre-crops the frame,
 * SaveTask writes it, and confirmPicture shows the cropper. On crop confirm the image is scaled
 * and re-encoded; when HomeworkPublicParams were passed it is uploaded and clarity-checked before
 * setResult returns the path. An accelerometer listener rotates the tips and icons and triggers
 * refocus, and the CaptureActivityHandler, the CameraManager singleton and the torch flag are
 * shared by the preview, capture and teardown steps.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.luck.picture.lib.PictureSelector;
import com.evrirex.parentsmeeting.widget.PictureSelectorCompat;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evtatro.pagedet.OcrListener;
import com.evtatro.pagedet.PageDetSDK;
import com.garrora.ailab.ClarityResult;
import com.garrora.ailab.JudgClarity;
import com.garrora.ailab.PhotoThresholdConfig;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesEnvironmentUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.listener.OnAlphaTouchListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.imageprocessor.camera.CameraManager;
import com.evrirex.lib.imageprocessor.camera.CaptureActivityHandler;
import com.evrirex.lib.imageprocessor.camera.FocusView;
import com.evrirex.lib.imageprocessor.camera.ICaptureImplCallBack;
import com.evrirex.lib.imageprocessor.photoview.PhotoView;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.cropper.CropImageView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.cropper.CropListener;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog.HomeWorkCaptureHintDialog;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.BuryParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.CaptureParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkPublicParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.HomeWorkTrackUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.HomeworkSensorUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.SnoUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:  作业拍照页
 */
public class HomeWorkCaptureActivity extends XesBaseActivity implements SurfaceHolder.Callback, ICaptureImplCallBack {

    /**
     * Log tag, used here only in the out-of-memory debug report when a gallery image cannot be
     * decoded.
     */
    private static final String TAG = "HomeWorkCaptureActivity";
    /**
     * Preference key for the first-run hint dialog: read with a default of true and set to false
     * right after the dialog is first shown, so it opens by itself once.
     */
    private static final String HINT_DIALOG_KEY = "hintDialog";

    /**
     * Request code passed by every openCapture overload to startActivityForResult, so the caller
     * can match the returned "path" extra.
     */
    public static int REQUEST_CODE = 11;

    /**
     * The question entity is put under this key by the first openCapture overload; initParam reads
     * only the id and index keys below.
     */
    private static final String PARAM_KEY_QUESTION = "question";
    private static final String PARAM_KEY_QUESTION_ID = "questionId";
    private static final String PARAM_KEY_QUESTION_INDEX = "questionIndex";

    /**
     * Gallery paths containing this directory name are used in place; all other picked files are
     * first copied into the homework cache directory.
     */
    private final String LUBAN_DISK_CACHE = "luban_disk_cache";
    /**
     * Sub-directory name handed to getCacheDir(String) for copies of gallery images.
     */
    private final String HOMEWORK_CACHE_DIR = "homework";
    private static final String PARAM_KEY_BUSINESS_TYPE = "businessType";
    private static final String PARAM_KEY_BURY_PARAMS = "buryParams";
    /**
     * Both limits default to 0 when absent, and 0 makes the crop step fall back to 4096 px per
     * side and a 0.5 threshold on the size factor.
     */
    private static final String PARAM_KEY_MAX_RESOLUTION = "maxResolution";
    private static final String PARAM_KEY_MAX_SIZE = "maxSize";


    /**
     * Orientation read once in onCreate; it picks landscape versus portrait rules for preview
     * sizing, surface rotation, photo cropping and tip display.
     */
    private int ori;
    private ImageView mIvExit;
    private ImageView mIvHint;
    private ImageView mIvAlbumn;
    private TextView tvTakePicture;
    private CaptureActivityHandler mCaptureHandler;

    /**
     * True between surfaceCreated and surfaceDestroyed; startCamera opens the camera directly only
     * when this is set, otherwise it waits for surfaceCreated.
     */
    private boolean mHasSurface;
    /**
     * Cleared whenever the ringer is not in normal mode, which stops both creating the beep player
     * and playing it.
     */
    private boolean mPlayBeep;
    private boolean mVibrate;
    private SensorManager sm;
    private static final float BEEP_VOLUME = 0.50f;
    private ImageView ivLight;
    /**
     * Torch state: true means off. light() flips it, and closeCamera calls light() when it is
     * false so the torch is turned off with the camera.
     */
    boolean flag = true;

    private PhotoView ivPicture;
    private TextView tvTip1;
    private TextView tvTip2;
    private TextView tvTip3;
    private TextView tvTip4;


    /**
     * Integer business type from the launch intent, 0 when absent; 0 selects publicParams for
     * click analytics, any other value selects buryParams.
     */
    private int businessType;
    private BuryParams buryParams;

    private HomeworkPublicParams publicParams;
    private CaptureParams captureParams;
    private String strCaptureParams;
    /**
     * Taken from the JSON capture params and overridden by a non-empty "strBusinessType" string
     * extra; the value "2" sends confirmed photos to ClockStudyActivity.
     */
    private String strBusinessType;
    private String questionIndex;

    private QuestionEntity entity;

    private String questionId;

    /**
     * Last background save started by cropCameraBitmap; onDestroy cancels it so its callback does
     * not touch a destroyed screen.
     */
    private SaveTask saveTask;
    /**
     * Set when publicParams arrived; it shows the hint button, allows the first-run dialog and
     * sends cropped images through upload and clarity checking before returning.
     */
    private boolean isClassExercise = false;
    // 自动裁切控件
    private ImageView ivCropPreview;
    private ConstraintLayout clsOperate;
    private ImageView ivCropConfirm;
    private ImageView ivCropCancel;
    private CropImageView ivCrop;

    /**
     * Limits from the launch intent that control scaling and JPEG compression on crop confirm.
     */
    private int maxResolution;
    private int maxSize;
    private TextView tvUseOriginPic;
    /**
     * Path last handed to confirmPicture; the "use original picture" button returns it unchanged
     * and refuses while it is still empty.
     */
    private String currentPath = "";
    private FrameLayout flContainer;
    private HomeWorkCaptureHintDialog mHomeWorkCaptureHintDialog;

    public int getX() {
        return mX;
    }

    public void setX(int x) {
        mX = x;
    }

    public int getY() {
        return mY;
    }

    public void setY(int y) {
        mY = y;
    }

    /**
     * previewHeight and previewWidth hold the visible window size set by initPreviewSize, not the
     * camera resolution; cropCameraBitmap uses their ratio to trim photos.
     */
    private int mX = 0, mY = 0, previewHeight = 0, previewWidth = 0;
    private SurfaceView surfaceView;
    private FocusView mIvFocus;

    private MediaPlayer mMediaPlayer;

    /**
     * Main-looper handler that runs the delayed tip and icon rotation tasks and whose pending
     * tasks are cleared in onDestroy.
     */
    private Handler rotateHandler;
    private Runnable rotateTipRunnable;
    private Runnable rotateIconRunnable;
    /**
     * Latest angle from HomeworkSensorUtils; cropCameraBitmap turns it into the rotation applied
     * to the captured photo.
     */
    private int sensorAngle = 0;

    /**
     * Angle the icons and tips were last rotated for; it starts at -1 so a first reading of 0, 90,
     * 180 or 270 counts as a change.
     */
    private int iconAngle = -1;

    private int lastIconAngle = -1;
    private SensorEventListener sensorEventListener;
    /**
     * Blur warning dialog, created on first use and reused; its buttons are rebound on every show
     * so they act on the latest image.
     */
    private ConfirmAlertDialog mBlurAlertDialog;

    /**
     * Opens the screen for a question entity when the permission check with code 201 passes;
     * unlike the other failing overloads this one shows no toast when it fails.
     */
    public static void openCapture(Activity activity, HomeworkPublicParams homeworkPublicParams, QuestionEntity entity) {
        if (XesPermission.checkPermission(activity, new int[]{201})) {
            Intent intent1 = new Intent(activity, HomeWorkCaptureActivity.class);
            intent1.putExtra("extrakey_objectparam", homeworkPublicParams);
            intent1.putExtra(PARAM_KEY_QUESTION, entity);
            activity.startActivityForResult(intent1, REQUEST_CODE);
        }
    }


    /**
     * Launches with a question id and index, which later go into the start and end capture trace
     * logs; shows a permission toast when the check fails.
     */
    public static void openCapture(Activity activity, HomeworkPublicParams homeworkPublicParams, String questionId, String questionIndex) {
        if (XesPermission.checkPermission(activity, new int[]{201})) {
            Intent intent1 = new Intent(activity, HomeWorkCaptureActivity.class);
            intent1.putExtra("extrakey_objectparam", homeworkPublicParams);
            intent1.putExtra(PARAM_KEY_QUESTION_ID, questionId);
            intent1.putExtra(PARAM_KEY_QUESTION_INDEX, questionIndex);
            activity.startActivityForResult(intent1, REQUEST_CODE);
        } else {
            XesToastUtils.showToast("请检查相机权限");
        }
    }

    /**
     * Launches with analytics params plus the resolution and size limits that the crop-confirm
     * step uses to scale and compress the image.
     */
    public static void openCapture(Activity activity, BuryParams buryParams, int maxResolution, int maxSize) {
        if (XesPermission.checkPermission(activity, new int[]{201})) {
            Intent intent1 = new Intent(activity, HomeWorkCaptureActivity.class);
            intent1.putExtra(PARAM_KEY_MAX_RESOLUTION, maxResolution);
            intent1.putExtra(PARAM_KEY_MAX_SIZE, maxSize);

            intent1.putExtra(PARAM_KEY_BURY_PARAMS, buryParams);
            activity.startActivityForResult(intent1, REQUEST_CODE);
        } else {
            XesToastUtils.showToast("请检查相机权限");
        }
    }


    /**
     * Launches with analytics params and an integer business type that decides which params the
     * click events report.
     */
    public static void openCapture(Activity activity, BuryParams buryParams, int businessType) {
        if (XesPermission.checkPermission(activity, new int[]{201})) {
            Intent intent1 = new Intent(activity, HomeWorkCaptureActivity.class);
            intent1.putExtra(PARAM_KEY_BURY_PARAMS, buryParams);
            intent1.putExtra(PARAM_KEY_BUSINESS_TYPE, businessType);
            activity.startActivityForResult(intent1, REQUEST_CODE);
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        // The no-title feature must be requested before content is added, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(icicle);
        ori = getResources().getConfiguration().orientation;
        setContentView(R.layout.activity_homweork_capture);
        // The matching unregister call is in onDestroy.
        EventBus.getDefault().register(mContext);
        // Order matters: initView reads publicParams set by initParam, initViewParams initialises
        // CameraManager before initEvent calls setStatus(0), which starts the camera.
        initParam();
        initView();
        initViewParams();
        initEvent();
        // Created after the sensor listener is registered; that is enough because sensor events
        // registered without a handler arrive on the main thread, after onCreate returns.
        rotateHandler = new Handler(Looper.getMainLooper());
        // Paired with PageDetSDK.release in onDestroy.
        PageDetSDK.init(this);
    }

    /**
     * Example: JSON params with businessType "1" plus a "strBusinessType" extra of "2" leaves
     * strBusinessType as "2"; an empty extra keeps the JSON value.
     */
    private void initParam() {
        Intent intent = getIntent();
        publicParams = (HomeworkPublicParams) intent.getSerializableExtra("extrakey_objectparam");
        strCaptureParams = intent.getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(strCaptureParams)) {
            captureParams = JsonUtil.jsonToObject(strCaptureParams, CaptureParams.class);
        }
        if (captureParams != null) {
            strBusinessType = captureParams.getBusinessType();
        }
        String businessTypeExtra = intent.getStringExtra("strBusinessType");
        if (!TextUtils.isEmpty(businessTypeExtra)) {
            strBusinessType = businessTypeExtra;
        }
        questionId = intent.getStringExtra(PARAM_KEY_QUESTION_ID);
        questionIndex = intent.getStringExtra(PARAM_KEY_QUESTION_INDEX);
        businessType = intent.getIntExtra(PARAM_KEY_BUSINESS_TYPE, 0);
        buryParams = (BuryParams) intent.getSerializableExtra(PARAM_KEY_BURY_PARAMS);
        maxResolution = intent.getIntExtra(PARAM_KEY_MAX_RESOLUTION, 0);
        maxSize = intent.getIntExtra(PARAM_KEY_MAX_SIZE, 0);
    }

    /**
     * Looks up all views and decides whether the hint button and first-run hint dialog appear.
     */
    private void initView() {
        flContainer = findViewById(R.id.fl_activity_homework_capture);
        mIvFocus = findViewById(R.id.fv_activity_homework_capture_focus);
        sm = (SensorManager) getSystemService(SENSOR_SERVICE);
        mIvExit = findViewById(R.id.iv_activity_homework_capture_exit);
        mIvHint = findViewById(R.id.iv_activity_homework_capture_hint);
        mIvAlbumn = findViewById(R.id.iv_activity_homework_capture_albumn);
        tvTakePicture = findViewById(R.id.tv_activity_homework_capture_shutter);
        ivLight = findViewById(R.id.iv_activity_homework_capture_light);
        ivPicture = findViewById(R.id.iv_activity_homework_capture_camera_save_bitmap);
        tvTip1 = findViewById(R.id.tv_activity_homework_capture_tip);
        tvTip2 = findViewById(R.id.tv_activity_homework_capture_tip_2);
        tvTip3 = findViewById(R.id.tv_activity_homework_capture_tip_3);
        tvTip4 = findViewById(R.id.tv_activity_homework_capture_tip_4);
        // 自动裁切控件
        ivCropPreview = findViewById(R.id.iv_crop_preview);
        clsOperate = findViewById(R.id.cls_crop_opt_area);
        ivCrop = findViewById(R.id.iv_crop);
        ivCropConfirm = findViewById(R.id.iv_activity_homework_capture_crop_confirm);
        ivCropCancel = findViewById(R.id.iv_activity_homework_capture_crop_cancel);

        // The four tips are pre-rotated to 0, 90, -90 and 180 degrees so rotateTip only toggles
        // visibility to show the one matching the device angle.
        tvTip2.animate().rotation(90).setDuration(0).start();
        tvTip3.animate().rotation(-90).setDuration(0).start();
        tvTip4.animate().rotation(180).setDuration(0).start();

        tvUseOriginPic = findViewById(R.id.user_origin_pic);
        // Its only source is the intent extra read in initParam, so screens opened without
        // HomeworkPublicParams skip the hint button, dialog and clarity check.
        isClassExercise = publicParams != null;
        if (isClassExercise) {
            mIvHint.setVisibility(View.VISIBLE);
            // 首次进入时展示拍照提示弹窗
            if (ShareDataManager.getInstance().getBoolean(HINT_DIALOG_KEY, true, 2)) {
                showTakePhotoHintDialog();
                ShareDataManager.getInstance().put(HINT_DIALOG_KEY, false, 2);
            }
        }
    }

    /**
     * Wires every click, touch and sensor listener and calls setStatus(0), which puts the screen
     * into live preview.
     */
    private void initEvent() {
        mIvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //==================行为统计===================
                if (buryParams != null) {
                    // Exit analytics report buryParams when present, otherwise empty ids, always
                    // with the integer business type.
                    XrsBury.clickBury(getResources().getString(R.string.click_03_142_001), buryParams.getPlanId(),
                            buryParams.getClassId(), buryParams.getSubjectId(), buryParams.getCourseId(), businessType);
                } else {
                    XrsBury.clickBury(getResources().getString(R.string.click_03_142_001), "", "", "", "", businessType);
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.discovery_1305004));
                finish();
            }
        });
        mIvHint.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                showTakePhotoHintDialog();
            }
        });
        clsOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击事件避免穿透
            }
        });

        // One listener reused for every upload; setImagePath must be called before each upload so
        // the callbacks know which local file to check.
        JudgClarity.OssUploadListener ossPicListener = new JudgClarity.OssUploadListener() {

            private String imagePath;

            @Override
            public void setImagePath(String path) {
                this.imagePath = path;
            }

            @Override
            public void onSuccess(String ossImgUrl) {
                // The quality check runs after a successful upload only when a non-empty URL comes
                // back.
                if (!TextUtils.isEmpty(ossImgUrl)) {
                    checkImageQuality(imagePath, ossImgUrl);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // An upload failure still runs the clarity check, with an empty URL for logging
                // and tracking.
                checkImageQuality(imagePath, "");
            }
        };

        // Crop confirm: takes the cropped bitmap from CropImageView, limits its size, saves it as
        // a JPEG under the external cache, then returns or uploads it.
        ivCropConfirm.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("extrakey_jsonparam", strCaptureParams);
                intent.setClass(mContext, ClockStudyActivity.class);
                ivCrop.crop(new CropListener() {
                    @Override
                    public void onFinish(Bitmap bitmap) {
                        // A failed crop closes the screen without setting a result, so the caller
                        // sees a cancel.
                        if (bitmap == null) {
                            XesToastUtils.showToast("图片裁剪失败");
                            finish();
                            return;
                        }
                        // 16 * 256 = 4096 px is the default longest-side limit when no
                        // maxResolution extra was passed.
                        int maxResolution = HomeWorkCaptureActivity.this.maxResolution != 0 ? HomeWorkCaptureActivity.this.maxResolution : 16 * 256;
                        // 对裁剪后的图片进行压缩
                        // 1. 对图片进行宽高压缩
                        System.out.println("bitmap.getWidth() = " + bitmap.getWidth() + " bitmap.getHeight() = " + bitmap.getHeight());
                        // Scaling keeps the aspect ratio: a 6000x3000 crop with limit 4096 gets
                        // scale min(0.683, 1.365) = 0.683 and becomes 4096x2048.
                        if (bitmap.getWidth() > maxResolution || bitmap.getHeight() > maxResolution) {
                            XesLog.d("HomeworkCaptureActivity", "进行宽高压缩");
                            float scale = Math.min((float) maxResolution / bitmap.getWidth(), (float) maxResolution / bitmap.getHeight());
                            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
                        }
                        // 2. 对图片进行内存压缩
                        double maxSizeNumber = HomeWorkCaptureActivity.this.maxSize != 0 ? HomeWorkCaptureActivity.this.maxSize / 1000.0 : 0.5;
                        // maxSize / 1000.0 is multiplied by 1024 * 1024 to get a byte threshold:
                        // maxSize 2000 gives 2,097,152 bytes, and the default 0.5 gives 524,288
                        // bytes.
                        byte[] compressedBytes = null;
                        // The test uses the decoded pixel size, not a file size: a 4096x2048 ARGB
                        // bitmap is 33,554,432 bytes, so it always enters the JPEG loop against
                        // the default threshold.
                        if (bitmap.getByteCount() > 1024 * 1024 * maxSizeNumber) {
                            XesLog.d("HomeworkCaptureActivity", "进行内存压缩");
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            int quality = 100;
                            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                            // The loop encodes at quality 100, 90 and so on down to 0 and stops at
                            // the first output within the threshold; if none fits, the quality 0
                            // output is kept.
                            while (quality >= 0 && outputStream.toByteArray().length > 1024 * 1024 * maxSizeNumber) {
                                outputStream.reset();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                                quality -= 10;
                            }
                            compressedBytes = outputStream.toByteArray();
                        }
                        // The file name is the current time in milliseconds, so each confirm
                        // writes a new file in that directory.
                        String savePath = ContextManager.getApplication().getExternalCacheDir() + "/hoomewrok/img/" + System.currentTimeMillis() + ".jpg";
                        // Pre-compressed bytes are written raw by saveBytes, while an image under
                        // the threshold is encoded once by XesImageUtils.save as JPEG.
                        boolean savedToAlbum = compressedBytes != null ? saveBytes(compressedBytes, savePath)
                                : XesImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.JPEG);
                        // When saving fails, no result is set and the crop controls stay on
                        // screen.
                        if (savedToAlbum) {
                            // Homework images show the loading layer and go through upload and
                            // checkImageQuality, which ends in setResult; other screens return the
                            // path at once.
                            if (isClassExercise) {
                                showLoading(true);
                                //这个是作业，上传oss
                                ossPicListener.setImagePath(savePath);
                                JudgClarity.uploadPicOss(savePath, "quizClip.jpg", ossPicListener);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("path", savePath);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                }, true);
            }
        });

        // Cancel discards the crop view and resumes the camera preview through reTakePicture.
        ivCropCancel.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                reTakePicture();
            }
        });

        tvTakePicture.setOnTouchListener(new OnAlphaTouchListener());

        // Installs the shutter and torch listeners for the live preview and starts the camera, so
        // initViewParams must have run first.
        setStatus(0);
        // Accelerometer listener that drives tip and icon rotation and asks for refocus when the
        // device moves between two readings.
        sensorEventListener = new SensorEventListener() {
            private boolean mInitialized = false;

            private float mLastX = 0.0F;

            private float mLastY = 0.0F;

            private float mLastZ = 0.0F;

            private boolean mInvalidate = false;

            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }

            public void onSensorChanged(SensorEvent event) {
                // The angle is computed on every event, even in landscape, because
                // cropCameraBitmap needs it for the photo rotation.
                sensorAngle = HomeworkSensorUtils.getSensorAngle(event.values[0], event.values[1]);
                // In landscape only the upright tip is shown and neither icon rotation nor motion
                // refocus runs.
                if (ori == 2) {
                    tvTip1.setVisibility(View.VISIBLE);
                    tvTip2.setVisibility(View.GONE);
                    tvTip3.setVisibility(View.GONE);
                    tvTip4.setVisibility(View.GONE);
                } else {
                    rotate(sensorAngle);
                    if (mInvalidate) {
                        mInvalidate = false;
                    }
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];
                    // The first reading becomes the baseline, so it cannot produce a false
                    // movement.
                    if (!mInitialized) {
                        mLastX = x;
                        mLastY = y;
                        mLastZ = z;
                        mInitialized = true;
                    }
                    float deltaX = Math.abs(mLastX - x);
                    float deltaY = Math.abs(mLastY - y);
                    float deltaZ = Math.abs(mLastZ - z);

                    // 设备明显移动时重新对焦
                    if (deltaX > 0.6 || deltaY > 0.6 || deltaZ > 0.6) {
                        // Each axis change above 0.6 between two readings sends message 101 to the
                        // capture handler; example: x moving from 0.1 to 0.8 gives 0.7 and
                        // triggers it, unless a focus is already running.
                        if (CameraManager.get() != null && !CameraManager.get().mIsFocusing) {
                            if (mCaptureHandler != null) {
                                mCaptureHandler.sendEmptyMessage(101);
                            }
                        }
                    }
                    // The baseline is replaced every event, so only change between consecutive
                    // readings counts, and slow drift at SENSOR_DELAY_FASTEST never passes 0.6.
                    mLastX = x;
                    mLastY = y;
                    mLastZ = z;
                }
            }
        };
        // Registered once here and unregistered only in onDestroy, so events keep arriving while
        // the activity is paused.
        sm.registerListener(sensorEventListener, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_FASTEST);
        // A touch moves the focus marker to the raw screen point and restarts message 101;
        // returning false lets the touch continue to other handlers.
        flContainer.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x, y;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x = event.getRawX();
                    y = event.getRawY();
                    mIvFocus.transferTouchPoint(new Point((int) x, (int) y));
                    try {
                        // Pending 101 messages are removed first so repeated taps leave only one
                        // queued; the try block also covers the case where no capture handler
                        // exists yet.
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

        // Returns the confirmed path without cropping, scaling or uploading.
        tvUseOriginPic.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (TextUtils.isEmpty(currentPath)) {
                    XesToastUtils.showToast("未选中图片，请重试");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("path", currentPath);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Gallery button: sends click analytics from whichever params are present, then opens the
        // single-image picker, whose result arrives in onActivityResult.
        mIvAlbumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (businessType == 0) {
                    //==================行为统计===================
                    if (publicParams != null) {
                        XrsBury.clickBury(getResources().getString(R.string.click_03_65_020), publicParams.getClassId(),
                                publicParams.getSubjectId(), publicParams.getCourseId(), publicParams.getPlanId(), businessType);
                    } else {
                        XrsBury.clickBury(getResources().getString(R.string.click_03_65_020), "", "", "", "", businessType);
                    }
                } else {
                    //==================行为统计===================
                    if (buryParams != null) {
                        XrsBury.clickBury(getResources().getString(R.string.click_03_65_020), buryParams.getClassId(),
                                buryParams.getSubjectId(), buryParams.getCourseId(), buryParams.getPlanId(), businessType);
                    }
                }
                if (captureParams != null) {
                    XrsBury.clickBury(getResources().getString(R.string.click_03_65_020), "", "",
                            captureParams.getCourseId(), "", captureParams.getBusinessType());
                }
                //==================行为统计===================
                openAlbum();
            }
        });
    }

    /**
     * The dialog is created once and not shown again while it is already visible, so both the
     * first-run call and the hint button are harmless to repeat.
     */
    private void showTakePhotoHintDialog() {
        if (mHomeWorkCaptureHintDialog == null) {
            mHomeWorkCaptureHintDialog = new HomeWorkCaptureHintDialog(HomeWorkCaptureActivity.this);
        }
        if (!mHomeWorkCaptureHintDialog.isDialogShow()) {
            mHomeWorkCaptureHintDialog.showDialog();
        }
    }

    /**
     * Shared by crop cancel and blur-dialog cancel: hides the crop controls, re-enables the
     * shutter, and restarts preview on the camera.
     */
    private void reTakePicture() {
        clsOperate.setVisibility(View.INVISIBLE);
        ivCrop.setVisibility(View.INVISIBLE);
        ivCropPreview.setVisibility(View.INVISIBLE);
        tvTakePicture.setEnabled(true);
        ivCrop.invalidate();
        CameraManager.get().startPreview();
    }

    /**
     * Runs after the upload attempt; bad input returns early after a debug log, leaving no result
     * set, otherwise asks JudgClarity for a clarity score.
     */
    private void checkImageQuality(String imagePath, String ossImgUrl) {
        //校验图片有效性
        if (TextUtils.isEmpty(imagePath)) {
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "PageDetSDK", "图片路径为空");
            return;
        }

        File file = new File(imagePath);
        if (!file.exists()) {
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "PageDetSDK", "图片文件不存在");
            return;
        }

        // A zero-length file is rejected here before the clarity request is made.
        if (file.length() == 0) {
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "PageDetSDK", "图片文件大小为0");
            return;
        }

        // 点击确认校验图片质量
        JudgClarity.requestClarity(imagePath, new JudgClarity.OnRequestClarityListener() {
            @Override
            public void onSuccess(ClarityResult result) {
                // Without a server threshold config, or without a parsed result, the image is
                // accepted as is via setResult.
                PhotoThresholdConfig photoConfig = JudgClarity.getPhotoThresholdConfig();
                if (photoConfig != null) {
                    UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "PageDetSDK", "服务端配置图片清晰度配置 clear:"
                            + photoConfig.clear + ",fuzzy:" + photoConfig.fuzzy);

                    //获取数据
                    ClarityResult.DataDTO.ResultDTO resultDTO = null;
                    if (result != null && result.getData() != null) {
                        resultDTO = result.getData().getResult();
                    }

                    if (resultDTO != null) {
                        // Accepted when clear with confidence strictly above the clear threshold,
                        // or blurry with confidence at or below the fuzzy threshold; with clear
                        // 0.8 and fuzzy 0.3, (true, 0.9) and (false, 0.3) pass, while (true, 0.8)
                        // and (false, 0.5) show the blur dialog.
                        double confidence = resultDTO.getConfidence();
                        boolean clarity = resultDTO.isClarity();

                        if ((clarity && photoConfig.clear < confidence)
                                || (!clarity && photoConfig.fuzzy >= confidence)) {
                            // 清晰度满足阈值，不弹窗让用户选择，直接走原流程
                            setResult(imagePath);
                        } else {
                            showImageBlurDialog(imagePath, ossImgUrl, resultDTO);
                            showLoading(false);
                        }

                        //  清晰度校验埋点
                        HomeWorkTrackUtils.trackUserImageSubmit(ossImgUrl, resultDTO);
                    } else {
                        // 解析数据异常，走原流程
                        setResult(imagePath);
                    }
                } else {
                    //  服务端照片配置返回异常，走原流程
                    setResult(imagePath);
                }
            }

            @Override
            public void onFailure(String message) {
                //清晰度接口异常，走原流程
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "PageDetSDK", "请求图片清晰度错误:" + message);
                // A failed clarity request is not shown to the user; the image is returned as if
                // it passed.
                setResult(imagePath);
            }
        });
    }


    /**
     * Asks whether to upload an image judged blurry: confirm returns it through setResult, cancel
     * closes the dialog and goes back to preview, and each choice is tracked as "1" or "0".
     */
    private void showImageBlurDialog(String imagePath, String ossImgUrl, ClarityResult.DataDTO.ResultDTO resultDTO) {
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "PageDetSDK", "AI识别图片模糊 "
                + "图片地址: " + ossImgUrl + " clarity:" + resultDTO.isClarity() + ",confidence:" + resultDTO.getConfidence());
        if (mBlurAlertDialog == null) {
            mBlurAlertDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 2);
        }
        mBlurAlertDialog.initInfo("确认上传", "未识别到清晰的作业内容，确认上传吗");
        mBlurAlertDialog.setVerifyShowText("确认");
        mBlurAlertDialog.setCancelShowText("取消");
        mBlurAlertDialog.showDialog();
        // Listeners are set after showDialog on each call, which binds them to this call's image
        // path and result.
        mBlurAlertDialog.setVerifyBtnListener(view -> {
            //确认弹窗点击，走原流程
            setResult(imagePath);
            HomeWorkTrackUtils.trackBlurDialogClick(ossImgUrl, resultDTO, "1");
        });

        mBlurAlertDialog.setCancelBtnListener(view -> {
            //取消弹窗点击，引导用户重新拍照
            mBlurAlertDialog.cancelDialog();
            reTakePicture();
            HomeWorkTrackUtils.trackBlurDialogClick(ossImgUrl, resultDTO, "0");
        });
    }

    /**
     * Common exit for accepted images: hides loading, returns the path under the "path" extra with
     * RESULT_OK, and finishes.
     */
    private void setResult(String imagePath) {
        showLoading(false);
        Intent intent = new Intent();
        intent.putExtra("path", imagePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Both helpers compare against the old iconAngle, so it is updated only after both have run.
     */
    private void rotate(int sensorAngle) {
        rotateIcon(sensorAngle);
        rotateTip(sensorAngle);
        iconAngle = sensorAngle;
    }

    /**
     * 旋转文字
     */
    private void rotateTip(final int sensorAngle) {
        // Tip switching is debounced: each new angle cancels the pending task and posts a new one
        // 100 ms later, so only the angle held last gets shown.
        if (sensorAngle == iconAngle) {
            return;
        }
        rotateHandler.removeCallbacks(rotateTipRunnable);
        rotateTipRunnable = new Runnable() {
            @Override
            public void run() {
                // 90 degrees shows the tip pre-rotated by -90 and 270 shows the one pre-rotated by
                // 90; any other angle leaves the tips unchanged.
                if (sensorAngle == 0) {
                    tvTip1.setVisibility(View.VISIBLE);
                    tvTip2.setVisibility(View.GONE);
                    tvTip3.setVisibility(View.GONE);
                    tvTip4.setVisibility(View.GONE);
                } else if (sensorAngle == 90) {
                    tvTip1.setVisibility(View.GONE);
                    tvTip2.setVisibility(View.GONE);
                    tvTip3.setVisibility(View.VISIBLE);
                    tvTip4.setVisibility(View.GONE);
                } else if (sensorAngle == 180) {
                    tvTip1.setVisibility(View.GONE);
                    tvTip2.setVisibility(View.GONE);
                    tvTip3.setVisibility(View.GONE);
                    tvTip4.setVisibility(View.VISIBLE);
                } else if (sensorAngle == 270) {
                    tvTip1.setVisibility(View.GONE);
                    tvTip2.setVisibility(View.VISIBLE);
                    tvTip3.setVisibility(View.GONE);
                    tvTip4.setVisibility(View.GONE);
                }
            }
        };
        rotateHandler.postDelayed(rotateTipRunnable, 100);
    }

    /**
     * 旋转图标
     */
    private void rotateIcon(int sensorAngle) {
        // Builds the absolute rotation for the icons from the new angle and the previous
        // iconAngle, then posts it to run on the main looper.
        if (sensorAngle == iconAngle) {
            return;
        }
        int rotate;
        // Examples: 0 to 90 gives -90, 180 to 90 gives 270, 0 to 180 gives -180, 90 to 180 gives
        // 180, 0 to 270 gives 90, and any angle outside the four cases gives 180.
        switch (sensorAngle) {
            case 0:
                rotate = 0;
                break;
            case 90:
                if (iconAngle == 0) {
                    rotate = -90;
                } else if (iconAngle == 180) {
                    rotate = 270;
                } else {
                    rotate = 0;
                }
                break;
            case 180:
                if (iconAngle == 0) {
                    rotate = -180;
                } else {
                    rotate = 180;
                }
                break;
            case 270:
                if (iconAngle == 0) {
                    rotate = 90;
                } else if (iconAngle == 180) {
                    rotate = -270;
                } else {
                    rotate = 0;
                }
                break;
            default:
                rotate = 180;
                break;
        }
        // Any not-yet-run icon task is dropped so only the newest target is animated.
        rotateHandler.removeCallbacks(rotateIconRunnable);
        rotateIconRunnable = new Runnable() {
            @Override
            public void run() {
                realRotateIcon(rotate);
            }
        };
        rotateHandler.post(rotateIconRunnable);
    }

    /**
     * Animates only the torch and gallery icons over 200 ms to the absolute rotation value.
     */
    private void realRotateIcon(int rotate) {
        ivLight.animate().setDuration(200).rotation(rotate).start();
        mIvAlbumn.animate().setDuration(200).rotation(rotate).start();
    }

    /**
     * mCaptureHandler is still null at this point; initCamera attaches the real handler to
     * CameraManager later.
     */
    private void initViewParams() {
        CameraManager.init(HomeWorkCaptureActivity.this,
                mCaptureHandler, FileConfig.savePathImageDir);
        mHasSurface = false;
    }

    /**
     * Toggles the torch: turning it on sends click analytics from whichever params exist, while
     * turning it off only swaps the icon and calls offLight.
     */
    protected void light() {
        if (flag) {
            if (businessType == 0) {
                //==================行为统计===================
                if (publicParams != null) {
                    XrsBury.clickBury(getResources().getString(R.string.click_03_65_018),
                            publicParams.getClassId(), publicParams.getSubjectId(),
                            publicParams.getCourseId(), publicParams.getPlanId(), businessType);
                } else {
                    XrsBury.clickBury(getResources().getString(R.string.click_03_65_018), "", "", "", "", businessType);
                }
            } else {
                //==================行为统计===================
                if (buryParams != null) {
                    XrsBury.clickBury(getResources().getString(R.string.click_03_65_018),
                            buryParams.getClassId(), buryParams.getSubjectId(),
                            buryParams.getCourseId(), buryParams.getPlanId(), businessType);
                }
            }
            if (captureParams != null) {
                XrsBury.clickBury(getResources().getString(R.string.click_03_65_018), "", "",
                        captureParams.getCourseId(), "", captureParams.getBusinessType());
            }
            flag = false;
            ivLight.setImageResource(R.drawable.icon_homework_camera_light_on);
            if (CameraManager.get() != null) {
                CameraManager.get().openLight();
            }
        } else {
            flag = true;
            ivLight.setImageResource(R.drawable.icon_homework_camera_light_off);
            if (CameraManager.get() != null) {
                CameraManager.get().offLight();
            }
        }
    }

    /**
     * CameraManager is re-initialised when get() returns null, and any exception while starting
     * the camera closes the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (CameraManager.get() == null) {
                CameraManager.init(HomeWorkCaptureActivity.this, mCaptureHandler,
                        FileConfig.savePathImageDir);
            }
            startCamera();
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause closes the camera, so onResume must reopen it.
        closeCamera();
    }

    /**
     * Opens the camera at once if the surface survived, otherwise registers this activity as
     * surface callback so surfaceCreated opens it; also prepares the beep player and focus marker.
     */
    private void startCamera() {
        surfaceView = findViewById(
                R.id.sfv_activity_homework_capture_preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (mHasSurface) {
            initCamera(surfaceHolder);
            try {
                if (CameraManager.get() != null) {
                    // The preview surface is rotated 0 degrees in landscape and 90 in portrait.
                    CameraManager.get().rotateSufaceView(
                            ori == Configuration.ORIENTATION_LANDSCAPE ? 0 : 90);
                }
            } catch (Exception e) {
                XesToastUtils.showToast("请检查相机权限");
            }
        } else {
            surfaceHolder.addCallback(HomeWorkCaptureActivity.this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        mPlayBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(
                AUDIO_SERVICE);
        // Silent or vibrate ringer mode disables the beep; vibration stays enabled regardless.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            mPlayBeep = false;
        }
        initBeepSound();
        mVibrate = true;
        mIvFocus.initView();
    }

    /**
     * Releases the torch, the capture handler and the camera driver; called from onPause and when
     * a shot moves to confirm state.
     */
    private void closeCamera() {
        // The light goes out with the camera, so the next tap turns it on again.
        if (!flag) {
            light();
        }
        if (mCaptureHandler != null) {
            // The handler is dropped after quitting so initCamera builds a fresh one the next time
            // the camera opens.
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
        // Teardown order: stop sensor events, drop pending rotation tasks, release the camera,
        // cancel the save task, free the beep player, release the page detection SDK.
        if (sm != null && sensorEventListener != null) {
            sm.unregisterListener(sensorEventListener);
        }
        sm = null;
        rotateHandler.removeCallbacks(rotateIconRunnable);
        rotateHandler.removeCallbacks(rotateTipRunnable);
        if (CameraManager.get() != null) {
            CameraManager.get().release();
        }
        mCaptureHandler = null;
        EventBus.getDefault().unregister(this);

        if (saveTask != null) {
            saveTask.cancel(true);
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        PageDetSDK.release();
    }

    /**
     * Opens the camera on the given surface and sizes the preview; an open failure logs a failed
     * start trace and shows a toast, and a handler failure closes the screen.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            initPreviewSize();
        } catch (IOException | RuntimeException ioe) {
            snoTraceStartCapture(false);
            XesToastUtils.showToast("打开相机失败，请检查相机权限");
            UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), "HomeWorkCaptureActivity", ioe.toString());
            return;
        }

        if (mCaptureHandler == null) {
            try {
                mCaptureHandler = new CaptureActivityHandler(HomeWorkCaptureActivity.this);
                // The new handler is handed to CameraManager so camera events reach this activity
                // through it.
                CameraManager.get().handler = mCaptureHandler;
            } catch (Exception e) {
                snoTraceStartCapture(false);
                finish();
                return;
            }
        }
        snoTraceStartCapture(true);

    }

    /**
     * Sizes the preview surface so the camera image keeps its ratio while covering the visible
     * window, and stores the window size for later photo cropping.
     */
    private void initPreviewSize() {
        Point previewSizeOnScreen = CameraManager.get().getCameraResolution();
        int previewWidth = previewSizeOnScreen.x;
        int previewHeight = previewSizeOnScreen.y;
        Rect visibleRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
        int maxHeight = visibleRect.bottom - visibleRect.top;
        int maxWidth = visibleRect.right - visibleRect.left;
        // The camera resolution is landscape, so its height over width is compared with the
        // window's width over height.
        double previewRatio = previewHeight * 1.0 / previewWidth;
        double maxRatio = maxWidth * 1.0 / maxHeight;
        int width, height;
        //缩放后preview的宽与屏幕宽相等，但是高度却可能小于屏幕的高度
        if (previewRatio > maxRatio) {
            // Example: camera 1920x1080 on a 1080x2200 window gives 0.5625 > 0.4909, so the
            // surface becomes 1080*2200/1920 = 1237 px wide by 2200 high.
            width = previewHeight * maxHeight / previewWidth;
            height = maxHeight;
        } else {
            // Example: camera 1920x1080 on a 1080x1800 window gives 0.5625 < 0.6, so the surface
            // is 1080 wide by 1920*1080/1080 = 1920 high.
            width = maxWidth;
            height = previewWidth * maxWidth / previewHeight;
        }
        // These fields, not the locals above, feed the crop ratio in cropCameraBitmap.
        this.previewHeight = maxHeight;
        this.previewWidth = maxWidth;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                surfaceView.getLayoutParams();
        // In landscape the surface simply takes the full visible window; in portrait it takes the
        // computed size.
        if (params == null) {
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                params = new FrameLayout.LayoutParams(this.previewWidth, this.previewHeight);
            } else {
                params = new FrameLayout.LayoutParams(width, height);
            }
        }
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = this.previewWidth;
            params.height = this.previewHeight;
        } else {
            params.width = width;
            params.height = height;
        }
        surfaceView.setLayoutParams(params);
    }

    /**
     * Only the first creation after a destroy opens the camera, which keeps startCamera and this
     * callback from opening it twice.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!mHasSurface) {
            mHasSurface = true;
            initCamera(holder);
            try {
                if (CameraManager.get() != null) {
                    CameraManager.get().rotateSufaceView(
                            ori == Configuration.ORIENTATION_LANDSCAPE ? 0 : 90);
                }
            } catch (Exception e) {
                XesToastUtils.showToast("请检查相机权限");
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next startCamera wait for surfaceCreated again.
        mHasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) {

    }

    /**
     * Returns the current CaptureActivityHandler, which is null while the camera is closed.
     */
    public Handler getHandler() {
        return mCaptureHandler;
    }

    /**
     * Creates and synchronously prepares the beep player once per activity at half volume; on an
     * IOException the player is released and left null, so no beep plays.
     */
    private void initBeepSound() {
        if (mPlayBeep && mMediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mMediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mMediaPlayer.prepare();
            } catch (IOException e) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            } finally {
                // The resource descriptor is closed on both the success and error paths.
                XesFileUtils.closeIO(file);
            }
        }
    }

    /**
     * Writes raw bytes to the path, creating missing parent directories and overwriting an
     * existing file; returns false if the directories cannot be made or the write fails.
     */
    private boolean saveBytes(byte[] data, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Vibration length in milliseconds for a decode event.
     */
    private static final long VIBRATE_DURATION = 200L;

    /**
     * Feedback for handleDecode: plays the prepared beep if allowed, and vibrates for
     * VIBRATE_DURATION.
     */
    private void playBeepSoundAndVibrate() {
        if (mPlayBeep && mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        if (mVibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Rewinds the player after each beep so the next start plays from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The shutter is re-enabled for every returning activity, including cancelled ones.
        tvTakePicture.setEnabled(true);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 2: {
                // Request 2 finishes this screen without a result when the returned "PATH" file
                // exists, and only shows an error toast otherwise.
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
            }
            break;
            case PictureConfig.CHOOSE_REQUEST: {
                // The picker is limited to one image, but each returned item is processed in turn.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result != null && result.size() > 0) {
                    for (LocalMedia media : result) {
                        String photoPath = media.getPath();
                        String imageType = XesImageUtils.getImageType(photoPath);
                        // GIFs keep their original path and skip decoding.
                        if ("GIF".equals(imageType)) {
                            photoPath = media.getPath();
                        } else {
                            if (!TextUtils.isEmpty(photoPath)) {
                                Bitmap bitmap;
                                try {
                                    // The full image is decoded only to read its size; an
                                    // OutOfMemoryError ends handling with a toast and debug log.
                                    bitmap = XesImageUtils.getBitmap(photoPath);
                                } catch (OutOfMemoryError e) {
                                    XesToastUtils.showToast(getString(R.string.homework_capture_photo_oom));
                                    UmsAgentManager.umsAgentDebug(mContext,
                                            TAG + "_oom", "outOfMemoryError" + e.getMessage());
                                    return;
                                }
                                if (bitmap == null) {
                                    XesToastUtils.showToast(getString(R.string.photo_back_error));

                                    snoTraceStopCapture(false, "1", "照片路径异常");
                                    return;
                                }
                                // 宽高比不超过 3 时使用压缩后的图片
                                if (bitmap.getWidth() <= bitmap.getHeight() * 3
                                        && bitmap.getHeight() <= bitmap.getWidth() * 3) {
                                    // The compressed copy is used only when neither side exceeds
                                    // three times the other; example: 1000x2000 may use it,
                                    // 1000x3500 keeps the original.
                                    if (media.isCompressed()) {
                                        photoPath = media.getCompressPath();
                                    }
                                }
                                // The decoded bitmap was only for measuring, so it is freed at
                                // once.
                                bitmap.recycle();
                            }
                        }
                        if (!XesStringUtils.isSpace(photoPath)) {
                            // Files outside the compressor cache are copied into the homework
                            // cache under a millisecond-based name with the original extension
                            // before cropping.
                            if (!photoPath.contains(LUBAN_DISK_CACHE)) {
                                File cacheDir = getCacheDir(HOMEWORK_CACHE_DIR);
                                File oldPath = new File(photoPath);
                                int dotIndex = photoPath.lastIndexOf(".");
                                // A path without a dot gets no extension on the copy.
                                String endString = dotIndex >= 0 ? photoPath.substring(dotIndex) : "";
                                File newPath = new File(cacheDir, String.valueOf(System.currentTimeMillis()) + endString);
                                XesFileUtils.copyFile(oldPath, newPath);
                                confirmPicture(newPath.getPath());
                            } else {
                                confirmPicture(photoPath);
                            }
                            // Preview stops because the cropper now takes the screen; the trace
                            // marks the image source as "1".
                            if (CameraManager.get() != null) {
                                CameraManager.get().stopPreview();
                            }
                            snoTraceStopCapture(true, "1", "");
                        } else {
                            XesToastUtils.showToast(getString(R.string.photo_no_exist));
                            snoTraceStopCapture(false, "1", "照片路径异常");
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断图片尺寸或文件大小是否不符合要求
     */
    private boolean needReselect(Bitmap bitmap, String path) {
        // True when either side is under 16 or over 4096 px, or the file is over 5 * 1024 * 1024 =
        // 5,242,880 bytes; example: a 20x5000 image returns true.
        if (bitmap.getWidth() < 16 || bitmap.getHeight() < 16
                || bitmap.getWidth() > 4096 || bitmap.getHeight() > 4096) {
            return true;
        }
        long length = XesFileUtils.getFileLength(path);
        return length > 5 * 1024 * 1024;
    }

    /**
     * 缓存目录
     */
    private File getCacheDir(String cacheName) {
        // Tries the app's external cache, then a "parentsmeeting" folder on mounted external
        // storage, then internal cache, and creates the directory if missing.
        File dir;
        File cacheDir = getExternalCacheDir();
        if (cacheDir != null) {
            dir = new File(cacheDir, cacheName);
        } else {
            if (Environment.MEDIA_MOUNTED.equals(XesEnvironmentUtils.getExternalStorageState())) {
                dir = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/" + cacheName);
            } else {
                // This calls the framework's no-argument getCacheDir, not this one-argument
                // overload.
                dir = new File(getCacheDir(), cacheName);
            }
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Decode callback from the capture handler: beeps or vibrates and shows the decoded text as a
     * toast.
     */
    @Override
    public void handleDecode(String result) {
        playBeepSoundAndVibrate();
        XesToastUtils.showToast(result);
    }

    /**
     * Camera callback with the raw shot path: rotates it by the device angle, trims it to the
     * window's aspect ratio around the centre, and saves it back off the main thread.
     */
    @Override
    public void cropCameraBitmap(String savePath) {

        // Angle 0 gives 90, 90 gives 180, 180 gives 270, and 270 gives 0.
        int rotateDegree = Math.abs(sensorAngle + 90) % 360;
        Matrix matrix = new Matrix();
        Bitmap bmp = BitmapFactory.decodeFile(savePath);
        if (bmp == null) {
            XesToastUtils.showToast("图片异常，请重新拍照");
            snoTraceStopCapture(false, savePath, "bitmap null");
            return;
        }
        matrix.preRotate(rotateDegree);
        // Example: a 1080x2200 window gives ratio 0.4909.
        double ratio = previewWidth * 1.0 / previewHeight;
        Bitmap bmpX;
        //角度摆正
        if (rotateDegree == 90 || rotateDegree == 270) {
            // The crop rectangle is chosen before rotation: with a 1920x1080 shot and ratio
            // 0.4909, 0.5625 > 0.4909, so the rectangle is 1920x942 at y offset 69, then turned
            // into 942x1920.
            int bHeight = bmp.getHeight();
            int bWidth = bmp.getWidth();
            int nHeight, nWidth;
            // In landscape the whole frame is kept, apart from a possible one-pixel rounding loss
            // from the floating-point height.
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                nWidth = bWidth;
                nHeight = (int) (1.0 * bHeight / bWidth * nWidth);
            } else if (1.0 * bHeight / bWidth > ratio) {
                nWidth = bWidth;
                nHeight = (int) (nWidth * ratio);
            } else {
                nHeight = bHeight;
                nWidth = (int) (nHeight / ratio);
            }
            int xIndex = (bWidth - nWidth) / 2;
            int yIndex = (bHeight - nHeight) / 2;
            bmpX = Bitmap.createBitmap(bmp, xIndex, yIndex, nWidth, nHeight, matrix, true);
        } else {
            // Same centre crop without the quarter turn; for 0 or 180 degrees, the ratio is
            // applied to the unrotated frame.
            int bHeight = bmp.getHeight();
            int bWidth = bmp.getWidth();
            int nHeight, nWidth;
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                nWidth = bWidth;
                nHeight = bHeight;
            } else if (1.0 * bHeight / bWidth > ratio) {
                nWidth = bWidth;
                nHeight = (int) (nWidth * ratio);
            } else {
                nHeight = bHeight;
                nWidth = (int) (nHeight / ratio);
            }
            int xIndex = (bWidth - nWidth) / 2;
            int yIndex = (bHeight - nHeight) / 2;
            bmpX = Bitmap.createBitmap(bmp, xIndex, yIndex, nWidth, nHeight, matrix, true);
        }
        // The trimmed bitmap is written over the original shot path; SaveTask then opens the
        // cropper.
        saveTask = new SaveTask();
        saveTask.execute(bmpX, savePath);
    }

    /**
     * Called when the camera side allows another shot, re-enabling the shutter that takePicture
     * disabled.
     */
    @Override
    public void showShuttonBtn() {
        if (tvTakePicture != null) {
            tvTakePicture.setEnabled(true);
        }
    }

    /**
     * Forwards the focus outcome to the focus marker.
     */
    @Override
    public void showFocusViewStatus(final boolean isSuccess) {
        if (mIvFocus != null) {
            mIvFocus.finishFocused(isSuccess);
        }
    }

    /**
     * Starts the focus marker animation when a focus attempt begins.
     */
    @Override
    public void beginFocusViewAnimation() {
        if (mIvFocus != null) {
            mIvFocus.startAnimation();
        }
    }

    /**
     * Opens the gallery picker for exactly one still image, with picker crop off and compression
     * on; the result is handled under CHOOSE_REQUEST in onActivityResult.
     */
    private void openAlbum() {
        PictureSelectorCompat.glideOverride(PictureSelectorCompat.sizeMultiplier(PictureSelector.create(HomeWorkCaptureActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true), 0.7f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(false)
                .compress(true), 400, 400)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(false)
                .cropCompressQuality(70)    // 裁剪压缩参数
                .rotateEnabled(false)      // 是否可以旋转图片
                .scaleEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Passes no path, so nothing is deleted when returning to preview this way.
     */
    private void setStatus(int status) {
        setStatus(status, null);
    }

    /**
     * Status 0 restores live preview with shutter and torch listeners; status 1 loads a saved
     * photo and switches to confirm state once it has loaded.
     */
    private void setStatus(int status, final String path) {
        tvTakePicture.setEnabled(true);
        switch (status) {
            case 0:
                flContainer.setVisibility(View.VISIBLE);
                ivPicture.setVisibility(View.GONE);
                tvTakePicture.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (businessType == 0) {
                            //==================行为统计===================
                            if (publicParams != null) {
                                XrsBury.clickBury(getResources().getString(R.string.click_03_65_019),
                                        publicParams.getClassId(), publicParams.getSubjectId(),
                                        publicParams.getCourseId(), publicParams.getPlanId(), businessType);
                            } else {
                                XrsBury.clickBury(getResources().getString(R.string.click_03_65_019), "", "", "", "", businessType);
                            }
                        } else {
                            //==================行为统计===================
                            if (buryParams != null) {
                                // With a non-zero business type the shutter reports a different
                                // click event from the zero-type branch.
                                XrsBury.clickBury(getResources().getString(R.string.click_03_142_002),
                                        buryParams.getClassId(), buryParams.getSubjectId(),
                                        buryParams.getCourseId(), buryParams.getPlanId(), businessType);
                            }
                        }
                        if (captureParams != null) {
                            XrsBury.clickBury(getResources().getString(R.string.click_03_142_002), "", "",
                                    captureParams.getCourseId(), "", captureParams.getBusinessType());
                        }
                        //==================行为统计===================
                        takePicture(v);
                    }
                });
                ivLight.setImageResource(R.drawable.icon_homework_camera_light_off);
                ivLight.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        light();
                    }
                });
                // A given path is deleted when going back to preview, so a discarded photo does
                // not stay on disk.
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    file.delete();
                }
                startCamera();
                break;
            case 1:
                ImageLoader.with(mContext).load(path).into(ivPicture, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(final Drawable bitmap) {
                        setConfirmState(path);
                    }

                    @Override
                    public void onFail() {
                        ivPicture.setVisibility(View.GONE);
                    }
                });
                // While the image loads the view is kept invisible rather than gone, unless it is
                // already visible.
                if (ivPicture.getVisibility() != View.VISIBLE) {
                    ivPicture.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * 确认图片
     */
    private void setConfirmState(final String path) {
        // The camera is closed while a still is on screen; pressing the light button here calls
        // setStatus(0), which reopens it.
        closeCamera();
        ivPicture.setVisibility(View.VISIBLE);
        flContainer.setVisibility(View.INVISIBLE);
        tvTakePicture.setBackgroundResource(R.drawable.icon_homework_camera_confirm);
        tvTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPicture(path);
            }
        });
        // In confirm state the light button becomes retake, and setStatus(0) later restores its
        // torch listener and icon.
        ivLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publicParams != null) {
                    XrsBury.clickBury(getResources().getString(R.string.click_03_65_016),
                            publicParams.getClassId(), publicParams.getSubjectId(),
                            publicParams.getCourseId(), publicParams.getPlanId());
                } else {
                    XrsBury.clickBury(getResources().getString(R.string.click_03_65_016), "", "", "", "");
                }
                setStatus(0);
            }
        });
        ivLight.setImageResource(R.drawable.icon_homework_camera_refresh);
    }

    /**
     * 确认图片：业务类型为 "2" 时跳转打卡页，否则进入裁剪
     */
    private void confirmPicture(String path) {
        // Stored before either branch so "use original picture" can return it from the cropper.
        currentPath = path;
        // Business type "2" forwards the path and JSON params to ClockStudyActivity and finishes
        // without a result for the caller.
        if ("2".equals(strBusinessType)) {
            Intent intent = new Intent();
            intent.putExtra("path", path);
            intent.putExtra("extrakey_jsonparam", strCaptureParams);
            intent.setClass(mContext, ClockStudyActivity.class);
            startActivity(intent);
            finish();
        } else {
            // The full image is decoded and given to CropImageView, whose OCR callbacks show and
            // hide the loading layer while edges are detected.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            ivCropPreview.setVisibility(View.GONE);
            clsOperate.setVisibility(View.VISIBLE);
            ivCrop.setImageBitmap(bitmap, new OcrListener() {
                @Override
                public void onOcrIng() {
                    showLoading(true);
                }

                @Override
                public void onOcrFinish() {
                    showLoading(false);
                }
            });
            ivCrop.setVisibility(View.VISIBLE);
        }
    }

    private void takePicture(View v) {
        // The shutter is disabled at once to block double shots; it is re-enabled on a failed
        // check, or later by showShuttonBtn, onActivityResult or reTakePicture.
        v.setEnabled(false);
        if (!XesPermission.checkPermission(mContext, new int[]{201})) {
            XesToastUtils.showToast("拍照失败，请手动开启相机权限");
            v.setEnabled(true);
            return;
        } else if (!mIvFocus.isFocus) {
            XesToastUtils.showToast("对焦失败，请调整位置后重试");
            v.setEnabled(true);
        } else {
            // Pending message 101 is removed so a queued refocus does not run while the shot is
            // taken.
            if (mCaptureHandler != null) {
                mCaptureHandler.removeMessages(101);
            }
            if (CameraManager.get() != null) {
                CameraManager.get().doTakePicture();
            }
        }
    }


    /**
     * Writes the trimmed camera bitmap as JPEG in the background and returns the path, or null on
     * failure; onPostExecute runs on the main thread.
     */
    private class SaveTask extends AsyncTask<Object, Integer, String> {
        @Override
        protected String doInBackground(Object... objs) {
            Bitmap bmp = (Bitmap) objs[0];
            String savePath = (String) objs[1];
            if (XesImageUtils.save(bmp, savePath, Bitmap.CompressFormat.JPEG)) {
                return savePath;
            }
            return null;
        }

        /**
         * A failed save shows a toast and logs an end trace with source "0"; success opens the
         * cropper and logs a successful camera capture.
         */
        @Override
        protected void onPostExecute(String path) {
            if (path == null) {
                XesToastUtils.showToast("保存照片失败");
                snoTraceStopCapture(false, "0", "保存照片失败");
                return;
            }
            confirmPicture(path);
            snoTraceStopCapture(true, "0", "");
        }
    }

    /**
     * Logs the capture start with step "2", only when HomeworkPublicParams exist; missing question
     * id or index is sent as an empty string.
     */
    private void snoTraceStartCapture(boolean success) {
        if (publicParams == null) {
            return;
        }
        Map<String, String> msg = new HashMap<>();
        msg.put("logtype", "startTakingPhoto");
        SnoUtils.homeworkLog(publicParams.getTraceId(), publicParams.getWorkId(), publicParams.getPlanId(),
                "2", "QuizPhotograph", questionIndex == null ? "" : questionIndex,
                questionId == null ? "" : questionId, success ? "1" : "0", "", msg);
    }

    /**
     * Logs the capture end with step "3", the image source ("0" camera, "1" gallery) and an error
     * text.
     */
    private void snoTraceStopCapture(boolean success, String from, String error) {
        if (publicParams == null) {
            return;
        }
        Map<String, String> msg = new HashMap<>();
        msg.put("logtype", "endTakingPhoto");
        msg.put("picturefrom", from);
        SnoUtils.homeworkLog(publicParams.getTraceId(), publicParams.getWorkId(), publicParams.getPlanId(),
                "3", "QuizPhotograph", questionIndex == null ? "" : questionIndex,
                questionId == null ? "" : questionId, success ? "1" : "0", error, msg);
    }

    /**
     * Only the homework fields are saved; the rest are read again from the launch intent in
     * onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (publicParams != null) {
            outState.putString("questionIndex", questionIndex);
            outState.putString("questionId", questionId);
            outState.putSerializable("extrakey_objectparam", publicParams);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs after onCreate, so non-empty saved values replace those read from the intent, and empty
     * ones keep the intent values.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        String questionIndex = savedInstanceState.getString("questionIndex", "");
        String questionId = savedInstanceState.getString("questionId", "");
        HomeworkPublicParams object = (HomeworkPublicParams) savedInstanceState.getSerializable("extrakey_objectparam");
        if (!TextUtils.isEmpty(questionIndex)) {
            this.questionIndex = questionIndex;
        }
        if (!TextUtils.isEmpty(questionId)) {
            this.questionId = questionId;
        }
        if (object != null) {
            publicParams = object;
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Page-view params prefer buryParams, then captureParams; with neither the result is "{}", and
     * a JSON error falls back to the base class value.
     */
    @Override
    protected Object getPvBuryParams() {
        JSONObject pvJsonObject = new JSONObject();
        try {
            if (buryParams != null) {
                pvJsonObject.put("class_id", buryParams.getClassId());
                pvJsonObject.put("course_id", buryParams.getCourseId());
                pvJsonObject.put("plan_id", buryParams.getPlanId());
                pvJsonObject.put("subject_id", buryParams.getSubjectId());
                pvJsonObject.put("business_type", businessType);
            } else if (captureParams != null) {
                pvJsonObject.put("stu_id", captureParams.getStuId());
                pvJsonObject.put("course_id", captureParams.getCourseId());
                pvJsonObject.put("business_type", captureParams.getBusinessType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return super.getPvBuryParams();
        }
        return pvJsonObject.toString();
    }

    /**
     * Overridden with an empty body, so the base class version does not run for this screen.
     */
    @Override
    public void setPadOrientationIfNeed() {

    }

    /**
     * 显示或隐藏common loading加载层
     *
     * @param show true 显示加载层，false 隐藏加载层
     */
    private void showLoading(boolean show) {
        // Posts a loading event: beginLoading shows the shared loading layer and webDataSuccess
        // hides it.
        if (show) {
            EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(new DataLoadEntity(this).beginLoading()));
        } else {
            EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(new DataLoadEntity(this).webDataSuccess()));
        }
    }

    /**
     * ICaptureImplCallBack的一个默认实现
     */
    static class DefaultCaptureImplCallBack implements ICaptureImplCallBack {
        /**
         * The enclosing class implements all five ICaptureImplCallBack methods with empty bodies.
         */
        @Override
        public void handleDecode(String result) {

        }

        @Override
        public void cropCameraBitmap(String savePath) {

        }

        @Override
        public void showShuttonBtn() {

        }

        @Override
        public void showFocusViewStatus(boolean isSuccess) {

        }

        @Override
        public void beginFocusViewAnimation() {

        }
    }
}
