/*
 * Runs a camera screen that previews, captures, or picks a gallery image, saves the image as a
 * JPEG in a cache directory and opens CropperActivity with that file's path. onCreate binds views,
 * loads icons, wires clicks and posts a permission request; only after the registered listener
 * grants it is the preview manager built and started. Camera shots arrive through onTakePhoto, and
 * gallery picks through onActivityResult, where they are downsampled and EXIF-rotated; both then
 * go through compressImgToSearch. An orientation listener snaps device rotation and turns the
 * controls, and the resulting rotateAngle drives the low-light tip and is passed on with camera
 * shots. onPause turns the flash off and stops the camera, and onResume rebuilds the preview only
 * after such a pause.
 */
package com.garrora.photo.ui.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.photo.QZDataCollectionListener;
import com.garrora.photo.QZPhotoService;
import com.garrora.photo.R;
import com.garrora.photo.SourceLoadManager;
import com.garrora.photo.camera.callback.CameraListener;
import com.garrora.photo.camera.manager.CameraPreviewManager;
import com.garrora.ssw.lib.search.views.FocusView;
import com.garrora.photo.logic.BaseAppContext;
import com.garrora.photo.logic.net.ResultHandler;
import com.garrora.photo.ui.helper.RotaViewHelper;
import com.garrora.photo.util.CommonUtil;
import com.garrora.photo.util.UriToFilePath;
import com.garrora.photo.util.Utils;
import com.garrora.photo.util.status.AppManager;
import com.garrora.photo.util.status.StatusBarCompat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 描述 拍照模块
 */
public class TakePhotoActivity extends AppCompatActivity implements SensorEventListener, CameraListener {
    /**
     * Intent extra key under which compressImgToSearch hands the saved JPEG's absolute path to
     * CropperActivity.
     */
    public static final String PARAM_FILE_PATH = "param_file_path";
    public static final String PARAM_ROTATE_ANGLE = "rotate_angle";
    private CameraPreviewManager cameraPreview;
    private ImageView alpha;
    private ImageView lightTipLeft, lightTipRight, lightTip;
    private RelativeLayout rl_camera, rl_close;
    private OrientationEventListener mOrientationListener; //屏幕方向改变监听器
    /**
     * Last snapped orientation passed to rotateView; starts at 0 and only ever holds 0, 90 or 270,
     * because 180 is filtered out before it is stored.
     */
    private int mOrientation = 0;
    private ImageView btnShutter, btnClose, btnAlbum, lamplight;
    private TextView tip;
    private RelativeLayout takePhotoLayout;
    private RelativeLayout take_photo_container;
    /**
     * Set in onPause and never cleared, so every resume after the first pause rebuilds the
     * preview, while the resume right after creation does not.
     */
    private boolean isPause;
    private FocusView viewFocus;
    /**
     * True while the preview reports low light and the flash is off; rotateView uses it to
     * re-place the tip after a rotation.
     */
    private boolean isLowLight;
    /**
     * Whether the flash was last turned on; flipped by the lamp button and forced back to false in
     * onPause.
     */
    private boolean mFlashLightState;
    /**
     * Angle returned by RotaViewHelper.rota; it selects which low-light tip is shown and is sent
     * to the cropper as "param" for camera shots only.
     */
    private int rotateAngle;
    /**
     * Kept so the blinking overlay can be cancelled before a restart and in onDestroy.
     */
    private AnimatorSet lightAnim;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psdk_takephoto_activity);
        StatusBarCompat.transparent(this);
        StatusBarCompat.setIconMode(this, true);
        AppManager.addActivity(this);
        // initView must run first, because loadResource and addEvent use the view fields it fills.
        initView();
        loadResource();
        addEvent();
        BaseAppContext.initContextIfNeeded(getApplication());

        // The page-show event is sent only when a data collection listener is registered.
        if (QZPhotoService.getInstance().dataCollectionListener != null) {
            QZPhotoService.getInstance().dataCollectionListener.onPageShow(QZDataCollectionListener.QZModule.CAPTURE);
        }
    }

    public void initView() {
        tip = findViewById(R.id.tip);
        lightTip = findViewById(R.id.light_tip);
        lamplight = findViewById(R.id.lamplight);
        btnAlbum = findViewById(R.id.btn_album);
        btnClose = findViewById(R.id.btn_close);
        rl_close = findViewById(R.id.rl_close);
        btnShutter = findViewById(R.id.btn_shutter);
        lightTipLeft = findViewById(R.id.light_tip_left);
        lightTipRight = findViewById(R.id.light_tip_right);
        alpha = findViewById(R.id.alpha);
        rl_camera = findViewById(R.id.rl_camera);
        viewFocus = findViewById(R.id.view_focus);
        takePhotoLayout = findViewById(R.id.take_photo_layout);
        take_photo_container = findViewById(R.id.take_photo_container);
        tip.setText("支持横竖屏拍摄，题目与参考线对齐哦");
        // Posted rather than called directly, so the permission prompt runs after onCreate returns
        // and the layout is attached.
        takePhotoLayout.post(new Runnable() {
            @Override
            public void run() {
                requestPermission();
            }
        });
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_camera.getLayoutParams();

        // Snaps the raw angle to a step. For example, 85 becomes 90, 184 becomes 180, and 5 or 355
        // becomes 0. An angle such as 45 falls between steps, becomes -1 and is ignored.
        mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN) return;
                if (rotation <= 350 && rotation >= 10) {
                    if (rotation > 80 && rotation < 100) {
                        rotation = 90;
                    } else if (rotation > 170 && rotation < 190) {
                        rotation = 180;
                    } else if (rotation > 260 && rotation < 280) {
                        rotation = 270;
                    } else {
                        rotation = -1;
                    }
                } else {
                    rotation = 0;
                }
                if (rotation == -1) {
                    return;
                }

                // 180 is snapped but never applied, so holding the device upside down leaves the
                // controls as they are; mOrientation is updated only after rotateView has received
                // the old value.
                if (rotation != mOrientation && rotation != 180) {
                    rotateView(mOrientation, rotation);
                    mOrientation = rotation;
                }
            }
        };
        // On devices that cannot report orientation, the controls stay at their starting rotation.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }

    }

    private void loadResource() {
        SourceLoadManager.getInstance().loadResource(this, "psdk_photo_off", lamplight);
        SourceLoadManager.getInstance().loadResource(this, "psdk_photo_delete", btnClose);
        SourceLoadManager.getInstance().loadResource(this, "psdk_photo_camera", btnShutter);
        SourceLoadManager.getInstance().loadResource(this, "psdk_photo_album", btnAlbum);
        SourceLoadManager.getInstance().loadResource(this, "psdk_light_white", alpha);
        SourceLoadManager.getInstance().loadResource(this, "psdk_camera_tip", lightTip);
        SourceLoadManager.getInstance().loadResource(this, "psdk_camera_left_tip", lightTipLeft);
        SourceLoadManager.getInstance().loadResource(this, "psdk_camera_right_tip", lightTipRight);
    }

    @SuppressLint("CheckResult")
    private void requestPermission() {
        // The posted request can run after the screen has started closing, so nothing is asked in
        // that case.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // With no permission listener registered, no request is made and the preview is never
        // built; the shutter then calls this method again.
        if (QZPhotoService.getInstance().listner != null) {
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            QZPhotoService.getInstance().listner.requestPermission(TakePhotoActivity.this, permissions, new ResultHandler() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    // The preview is built only after the grant, and onStart must follow
                    // initCameraPreview on the new instance.
                    initCameraPreview();
                    cameraPreview.onStart();
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                    Toast.makeText(TakePhotoActivity.this, "未授予权限，请到设置中授予权限", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void initCameraPreview() {
        if (takePhotoLayout == null) {
            return;
        }
        // Drops any earlier preview view, so repeated rebuilds on resume leave only one preview in
        // the container.
        take_photo_container.removeView(cameraPreview);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        cameraPreview = new CameraPreviewManager(this);
        cameraPreview.setFocusView(viewFocus);
        // Inserted at index 0 so the preview sits beneath the container's other children.
        take_photo_container.addView(cameraPreview, 0, params);
        // Registers this activity to receive onTakePhoto and onBrightnessCallback from the new
        // preview.
        cameraPreview.setCameraListener(this);
    }

    private void rotateView(int startRotation, int endRotation) {
        try {
            RotaViewHelper rotaViewHelper = new RotaViewHelper();
            // If the helper throws, the error is only logged and rotateAngle keeps its previous
            // value.
            rotateAngle = rotaViewHelper.rota(startRotation, endRotation, this, lamplight, btnAlbum
                    , btnClose, btnShutter, tip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Re-places the low-light tip for the new angle while the scene is dark and the flash is
        // off.
        if (isLowLight && !mFlashLightState) {
            showLightTip();
        }
    }

    private void showLightTip() {
        // Shows the one tip that matches rotateAngle and hides the other two; for any other angle
        // the current visibility is left unchanged.
        if (rotateAngle == 0) {
            lightTip.setVisibility(View.VISIBLE);
            lightTipLeft.setVisibility(View.GONE);
            lightTipRight.setVisibility(View.GONE);
        } else if (rotateAngle == 90) {
            lightTipLeft.setVisibility(View.VISIBLE);
            lightTip.setVisibility(View.GONE);
            lightTipRight.setVisibility(View.GONE);
        } else if (rotateAngle == 270) {
            lightTipRight.setVisibility(View.VISIBLE);
            lightTipLeft.setVisibility(View.GONE);
            lightTip.setVisibility(View.GONE);
        }
    }

    @Override
    public int getRotate() {
        return 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void addEvent() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Both the close button and its surrounding layout go back, but only the layout click
        // reports a close event.
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (QZPhotoService.getInstance().dataCollectionListener != null) {
                    QZPhotoService.getInstance().dataCollectionListener.onTick(QZDataCollectionListener.QZModule.CAPTURE, QZDataCollectionListener.QZAction.CAPTURE_CLOSE, QZDataCollectionListener.QZActionType.CLICK);
                }
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        btnShutter.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The click is reported right after takePhoto is called, even though the capture
                // may still wait on a permission prompt.
                takePhoto();
                if (QZPhotoService.getInstance().dataCollectionListener != null) {
                    QZPhotoService.getInstance().dataCollectionListener.onTick(QZDataCollectionListener.QZModule.CAPTURE, QZDataCollectionListener.QZAction.CAPTURE_TAKE_PHOTO, QZDataCollectionListener.QZActionType.CLICK);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        lamplight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Before the preview exists, the toggle does nothing but still records the click.
                if (cameraPreview == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The icon is chosen from the old state (on shows the off icon, and off shows the
                // on icon); the preview is told the new state before the field is flipped.
                boolean state = mFlashLightState;
                if (state) {
                    SourceLoadManager.getInstance().loadResource(TakePhotoActivity.this, "psdk_photo_off", lamplight);
                } else {
                    SourceLoadManager.getInstance().loadResource(TakePhotoActivity.this, "psdk_ic_photo_on", lamplight);
                }
                cameraPreview.turnLightOn(!mFlashLightState);
                mFlashLightState = !mFlashLightState;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

        });

        btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (QZPhotoService.getInstance().listner != null) {
                    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA};
                    // Asks for the same three permissions, including the camera. On grant it opens
                    // the system picker for any image type with request code 1, and the result
                    // comes back through onActivityResult.
                    QZPhotoService.getInstance().listner.requestPermission(TakePhotoActivity.this, permissions, new ResultHandler() {
                        @Override
                        public void onSuccess(Object o) {
                            super.onSuccess(o);
                            //激活系统图库，选择一张图片
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(intent, 1);
                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                            Toast.makeText(TakePhotoActivity.this, "未授予权限，请到设置中授予权限", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                // The gallery click is reported whether or not permission is granted.
                if (QZPhotoService.getInstance().dataCollectionListener != null) {
                    QZPhotoService.getInstance().dataCollectionListener.onTick(QZDataCollectionListener.QZModule.CAPTURE, QZDataCollectionListener.QZAction.CAPTURE_GALLERY, QZDataCollectionListener.QZActionType.CLICK);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void takePhoto() {
        // No preview means permission was never granted, so this asks again instead of capturing.
        if (cameraPreview == null) {
            requestPermission();
            return;
        }
        if (QZPhotoService.getInstance().listner != null) {
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            // Permissions are checked again on each shot; the picture comes back through
            // onTakePhoto.
            QZPhotoService.getInstance().listner.requestPermission(TakePhotoActivity.this, permissions, new ResultHandler() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    cameraPreview.takePicture();
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                    Toast.makeText(TakePhotoActivity.this, "未授予权限，请到设置中授予权限", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any successful result that carries a data URI is
        // treated as a picked image.
        if (resultCode == RESULT_OK) {
            try {
                if (data.getData() != null) {
                    Uri uri = data.getData();
                    String filePathByUri = UriToFilePath.getFilePathByUri(TakePhotoActivity.this, uri);
                    // Reads the EXIF rotation from the resolved file path so the decoded bitmap
                    // can be turned upright.
                    int degree = CommonUtil.readPictureDegree(filePathByUri);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    // The first pass reads only the width and height, without allocating pixels;
                    // the stream is then closed and reopened for the real decode.
                    options.inJustDecodeBounds = true;
                    InputStream boundsStream = getContentResolver().openInputStream(uri);
                    BitmapFactory.decodeStream(boundsStream, null, options);
                    if (boundsStream != null) {
                        boundsStream.close();
                    }
                    // Size in KB. zoom is true for files over 1024 KB (1 MB) or when either side
                    // is over 1080 px, and it selects JPEG quality 80 instead of 100 in
                    // saveBitmap.
                    long fileSize = CommonUtil.getFileSize(filePathByUri) / 1024;
                    boolean zoom = false;
                    if (fileSize > 1024 || options.outWidth > 1080 || options.outHeight > 1080) {
                        zoom = true;
                    }
                    options.inSampleSize = calculateInSampleSize(options, 1080, 1080);
                    options.inJustDecodeBounds = false;
                    InputStream pickedStream = getContentResolver().openInputStream(uri);
                    Bitmap decoded = BitmapFactory.decodeStream(pickedStream, null, options);
                    if (pickedStream != null) {
                        pickedStream.close();
                    }
                    // Gallery images are rotated here by their EXIF degree, so isRotate is false
                    // and no angle is sent to the cropper.
                    Bitmap correctBitmap = Utils.rotate(decoded, degree);
                    compressImgToSearch(correctBitmap, false, zoom);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the largest power of two that keeps both halved sides above the target. For
     * 4000x3000 against 1080, the halves are 2000x1500; 2000/1 and 1500/1 both exceed 1080, so the
     * size becomes 2, and then 1000 stops the loop, giving 2 (about 2000x1500). For 1200x800, the
     * half width of 600 never exceeds 1080, so the result stays 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (width > reqWidth || height > reqHeight) {
            final int halfWidth = width / 2;
            final int halfHeight = height / 2;
            while ((halfWidth / inSampleSize) > reqWidth
                    && (halfHeight / inSampleSize) > reqHeight) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    @Override
    public void onTakePhoto(Bitmap bitmap) {
        // Camera shots are always saved at quality 80 and carry rotateAngle to the cropper.
        compressImgToSearch(bitmap, true, true);

        if (QZPhotoService.getInstance().dataCollectionListener != null) {
            QZPhotoService.getInstance().dataCollectionListener.onTick(QZDataCollectionListener.QZModule.CAPTURE, QZDataCollectionListener.QZAction.CAPTURE_COMPLETE, QZDataCollectionListener.QZActionType.CLICK);
        }
    }


    @Override
    public void onBackPressed() {
        // Besides the default back handling, this finishes every activity tracked by AppManager,
        // including this one, which onCreate registered.
        super.onBackPressed();
        AppManager.finishAllActivity();
    }

    @Override
    public void onBrightnessCallback(boolean islowlight) {
        // Low light is ignored while the flash is on; otherwise the tip for the current angle is
        // shown and the overlay starts blinking.
        if (islowlight) {
            if (!mFlashLightState) {
                showLightTip();
                isLowLight = true;
                alpha.setVisibility(View.VISIBLE);
                startLightAnim();
            }
        } else {
            // Leaving low light ends with the overlay and all three tips hidden.
            showLightTip();
            isLowLight = false;
            alpha.setVisibility(View.GONE);
            lightTip.setVisibility(View.GONE);
            lightTipLeft.setVisibility(View.GONE);
            lightTipRight.setVisibility(View.GONE);
        }
    }

    private void compressImgToSearch(Bitmap correctBitmap, boolean isRotate, boolean zoom) {
        // The name is built from the time to the second, so two saves within the same second reuse
        // one file name and the second overwrites the first.
        String fileName = DateFormat.format("yyyy-MM-dd_kk.mm.ss", System.currentTimeMillis()).toString() + ".jpg";
        File tempFile = new File(getAbleCacheDir(TakePhotoActivity.this), fileName);

        // saveBitmap recycles the bitmap on success and returns null on any failure, in which case
        // the user is told to choose again and nothing opens.
        final File file = saveBitmap(correctBitmap, tempFile.getAbsolutePath(), zoom);
        if (file == null) {
            Toast.makeText(TakePhotoActivity.this, "图片获取失败，请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(TakePhotoActivity.this, CropperActivity.class);
        if (isRotate) {
            // The rotation angle is attached only for camera shots.
            intent.putExtra("param", rotateAngle);
        }
        intent.putExtra(PARAM_FILE_PATH, file.getAbsolutePath());
        startActivity(intent);
        // Guarded because saveBitmap has already recycled the bitmap whenever it succeeded.
        if (correctBitmap != null && !correctBitmap.isRecycled()) {
            correctBitmap.recycle();
        }
    }

    /**
     * Writes pic as a JPEG at quality 80 when zoom is true and 100 otherwise, and the stream is
     * closed in finally. Any exception, including one from a null pic, is logged and gives null.
     * On success the bitmap is recycled, so the caller must not draw it afterwards.
     */
    public static File saveBitmap(Bitmap pic, String fileName, boolean zoom) {
        File file = new File(fileName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                if (zoom) {
                    pic.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                } else {
                    pic.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                }
                bos.flush();
            } finally {
                bos.close();
            }
            if (pic != null && !pic.isRecycled()) {
                pic.recycle();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static File getAbleCacheDir(Context context) {
        // External cache is used only while external storage is mounted; otherwise the app's
        // internal cache is used.
        if (isExternalStorageWritable()) {
            return context.getExternalCacheDir();
        }
        return context.getCacheDir();
    }

    private static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the first resume, when the permission callback builds the preview, and any resume
        // without a preceding pause.
        if (cameraPreview == null || !isPause) {
            return;
        }
        try {
            // A failed rebuild is retried once, and a second failure is not caught.
            restartCameraPreview();
        } catch (Exception e) {
            restartCameraPreview();
        }

    }

    private void restartCameraPreview() {
        initCameraPreview();
        // initCameraPreview returns early without building anything when takePhotoLayout is null.
        if (cameraPreview != null) {
            cameraPreview.setCameraListener(this);
            cameraPreview.onStart();
        }
    }

    //低光提示的闪烁动画
    private void startLightAnim() {
        // Two endless reversing animators drive the same alpha property in opposite directions;
        // they are played together in 1500 ms cycles.
        ObjectAnimator alphaShow = ObjectAnimator.ofFloat(alpha, "alpha", 0f, 1f);
        alphaShow.setRepeatCount(ValueAnimator.INFINITE);
        alphaShow.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator alphaHide = ObjectAnimator.ofFloat(alpha, "alpha", 1f, 0f);
        alphaHide.setRepeatCount(ValueAnimator.INFINITE);
        alphaHide.setRepeatMode(ValueAnimator.REVERSE);
        // Any earlier set is cancelled first, so repeated low-light callbacks leave only one blink
        // running.
        if (lightAnim != null) {
            lightAnim.cancel();
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alphaShow).with(alphaHide);
        animatorSet.setDuration(1500);
        animatorSet.start();
        lightAnim = animatorSet;
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (cameraPreview == null) {
            return;
        }
        // The flash is switched off and its icon reset, so mFlashLightState is false after every
        // pause.
        if (mFlashLightState) {
            cameraPreview.turnLightOn(false);
            SourceLoadManager.getInstance().loadResource(TakePhotoActivity.this, "psdk_photo_off", lamplight);
            mFlashLightState = !mFlashLightState;
        }
        cameraPreview.stopCamera();
        cameraPreview.onStop();
        // Marks the pause so the next onResume rebuilds the preview.
        isPause = true;

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the preview, stops the blink and disables the orientation listener, so no
        // callbacks reach the finished screen.
        if (cameraPreview != null) {
            cameraPreview.onDestroy();
        }
        if (lightAnim != null) {
            lightAnim.cancel();
        }
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }


}
