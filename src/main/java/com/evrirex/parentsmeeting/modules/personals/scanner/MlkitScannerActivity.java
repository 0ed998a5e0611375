/*
 * Runs a barcode scanner screen. Once camera permission is granted, a lifecycle-bound CameraX
 * preview and an image-analysis use case feed frames to a ScannerImageProcessor. The processor
 * reports back through the ProcessListener callbacks of this activity. A successful analysis
 * unbinds the camera; the delayed result then either waits for the user to tap one of several
 * codes on the overlay or, for a single code, is handled after 500 ms. handleScanResult sends the
 * text to a reading-device dialog, to an error dialog that rebinds the camera on confirm, or back
 * to the caller as a result holding the text and a jump type. Album images take the same callback
 * path through a separate processor, and a light sensor shows or hides the flashlight controls.
 */
package com.evrirex.parentsmeeting.modules.personals.scanner;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.ViewPort;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.PermissionItem;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.scanner.dialog.ScannerDialog;
import com.evrirex.parentsmeeting.modules.personals.scanner.dialog.ScannerReadBookDialog;
import com.garrora.publish.mlkit.graphic.GraphicOverlay;
import com.garrora.publish.mlkit.graphic.PreviewGraphic;
import com.evrirex.parentsmeeting.modules.personals.scanner.processor.ScannerImageProcessor;
import com.evrirex.parentsmeeting.modules.personals.utils.AnimateUtils;
import com.evrirex.parentsmeeting.modules.personals.utils.AutoSize;
import com.evrirex.parentsmeeting.modules.personals.utils.DensityUtil;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as its own click, light-sensor and processor listener, so every callback reads and writes
 * the fields of this one instance.
 */
public class MlkitScannerActivity extends XesBaseActivity implements View.OnClickListener, SensorEventListener, ScannerImageProcessor.ProcessListener {
    public static final int REQ_SCANNER = 1;
    private static final String TAG = "MlkitScannerActivity";
    /**
     * Static, so a change applies to every instance of this screen; when true, onAnalysisSuccess
     * draws the current preview frame onto the overlay.
     */
    public static boolean enableCombination = true;
    /**
     * Request code for the gallery pick; onActivityResult only handles results that carry this
     * code.
     */
    private final int REQUEST_CODE_GET_PIC_URI = 6;
    /**
     * Light readings below 100 lux count as low light and reveal the flashlight controls.
     */
    private final int WEAK_LIGHT_THRESHOLD = 100;
    /**
     * 保存上一个灭灯状态
     */
    private boolean lastCheck = false;
    /**
     * Requested preview and analysis resolution from the intent; 0 in either dimension means a
     * 16:9 target aspect ratio is used instead.
     */
    private int widthSolution;
    private int heightSolution;
    /**
     * URI hosts that send a scan to the reading-device dialog instead of the normal jump.
     */
    private final Set<String> readBookHosts = new HashSet<>();
    private boolean cameraPreviewEnabled = true;
    private boolean autoZoom = false;
    private final boolean hasFlash = true;
    /**
     * Set by realJump so that onResume rebinds the camera if this screen is shown again.
     */
    private boolean needReScan = false;
    private SchemeUtil schemeUtil;
    private TextView tvBack;
    private TextView tvDesc;
    private TextView tvMyGallery;
    private TextView tvLight;
    @SuppressLint("RestrictedApi")
    private Camera camera;
    private CheckBox cbFlashLight;
    private LottieAnimationView loading;
    private PreviewView cameraPreview;
    private GraphicOverlay graphicOverlay;
    @SuppressLint("RestrictedApi")
    private Preview previewUseCase;
    @SuppressLint("RestrictedApi")
    private ImageAnalysis analysisUseCase;
    @SuppressLint("StaticFieldLeak")
    private ScannerImageProcessor cameraImageProcessor;
    private ScannerImageProcessor albumImageProcessor;
    @SuppressLint("RestrictedApi")
    private ProcessCameraProvider cameraProvider;
    private CameraSelector cameraSelector;
    private ScannerReadBookDialog readBookDialog;
    /**
     * Rebuilt on each analysis bind and also handed to album processors created later.
     */
    private ZoomSuggestionOptions.ZoomCallback zoomCallback;
    private SensorManager sensorManager;
    private ConfirmAlertDialog alertDialog;
    /**
     * True while several codes are shown for the user to pick; the back button then returns to
     * scanning instead of closing the screen.
     */
    private boolean cancelShow;
    /**
     * Delays a single-code result by 500 ms; reScan and onDestroy cancel it so a stale result
     * cannot fire after a rescan.
     */
    private CountDownTimer countDownTimer;
    private Animator flashAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_mlkit_scanner);
        if (XesBarUtils.supportStatusBar()) {
            XesBarUtils.setLightStatusBar(this, true);
        }
        // initData runs first so the intent options are set before any use case or processor is
        // built.
        initData();
        initView();
        // Camera binding starts only from this permission check, through initViewModel.
        checkCameraPermission();
        initSensor();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            cameraPreviewEnabled = intent.getBooleanExtra(ScannerConstants.CAMERA_PREVIEW_ENABLE, true);
            // Defaults to true when the extra is absent; the field default of false applies only
            // when there is no intent at all.
            autoZoom = intent.getBooleanExtra(ScannerConstants.CAMERA_AUTO_ZOOM, true);
            widthSolution = intent.getIntExtra(ScannerConstants.PREVIEW_WIDTH_SOLUTION, 0);
            heightSolution = intent.getIntExtra(ScannerConstants.PREVIEW_HEIGHT_SOLUTION, 0);
        }
        readBookHosts.add("presscode.vendor.example");
        readBookHosts.add("www.baidu.com");
    }

    protected void initView() {
        tvBack = findViewById(R.id.tv_personals_qrcode_back);
        cameraPreview = findViewById(R.id.view_finder);
        graphicOverlay = findViewById(R.id.graphic_overlay);
        tvMyGallery = findViewById(R.id.tv_my_gallery);
        cbFlashLight = findViewById(R.id.cb_flash_light);
        tvLight = findViewById(R.id.tv_light);
        tvDesc = findViewById(R.id.tv_desc);
        loading = findViewById(R.id.lottie_loading);
        findViewById(R.id.iv_album).setOnClickListener(this);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvBack.getLayoutParams();
        if (params != null) {
            // Moves the back button below the status bar: the status-bar height plus 5 dp.
            params.topMargin = XesBarUtils.getStatusBarHeight(this) + DensityUtil.dp2px(this, 5);
        }
        tvBack.setOnClickListener(this);
        tvMyGallery.setOnClickListener(this);
        tvLight.setOnClickListener(this);
        // Tapping a code drawn on the overlay picks it when several were found; clearing
        // cancelShow makes the back button close the screen again.
        graphicOverlay.setListener(new GraphicOverlay.GraphicClickListener() {
            @Override
            public void onGraphicClick(Barcode barcode) {
                String text = barcode.getRawValue();
                handleScanResult(text);
                cancelShow = false;
            }
        });

        cbFlashLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("UnsafeOptInUsageError")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Repeated callbacks with an unchanged state are ignored, so the torch and label
                // only change on a real toggle.
                if (lastCheck == isChecked) {
                    //当前选中和上一次状态相同
                } else {
                    // camera stays null until use cases are bound, so a toggle before binding only
                    // changes the label.
                    if (camera != null) {
                        camera.getCameraControl().enableTorch(isChecked);
                    }
                    if (isChecked) {
                        tvLight.setText(R.string.str_turn_off_light);
                    } else {
                        tvLight.setText(R.string.str_turn_on_light);
                    }
                }
                lastCheck = isChecked;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_personals_qrcode_back) {
            // With a multi-code choice on screen, back restores the default hint and rebinds the
            // camera instead of finishing.
            if (cancelShow) {
                cancelShow = false;
                tvDesc.setText(getString(R.string.str_scanner_tips));
                reScan();
            } else {
                finish();
            }
        } else if (id == R.id.tv_my_gallery || id == R.id.iv_album) {
            checkStoragePermission();
        } else if (id == R.id.tv_light) {
            // The text label only flips the checkbox; the checked-change listener then drives the
            // torch and the label text.
            cbFlashLight.setChecked(!cbFlashLight.isChecked());
        }
    }

    /**
     * Gets the ProcessCameraProvider from ScannerViewModel's LiveData; each emission stores the
     * provider, rebinds all use cases and starts overlay scanning. Called once camera permission
     * is held.
     */
    private void initViewModel() {
        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
        new ViewModelProvider.NewInstanceFactory()
                .create(ScannerViewModel.class)
                .getProcessCameraProvider(getApplication())
                .observe(this, cameraProvider -> {
                    this.cameraProvider = cameraProvider;
                    bindAllCameraUseCases();
                    graphicOverlay.startScanner();
                });
        schemeUtil = new SchemeUtil();
    }

    /**
     * Cancels any pending single-code result, resets the overlay and rebinds the camera so
     * scanning starts again.
     */
    private void reScan() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        graphicOverlay.reset();
        bindAllCameraUseCases();
    }

    //绑定摄像头
    private void bindAllCameraUseCases() {
        // The overlay is cleared even when no provider exists yet.
        graphicOverlay.clearAll();
        if (cameraProvider != null) {
            Log.d(TAG, "bindAllCameraUseCases");
            // Unbinding everything first lets the fresh preview and analysis use cases be bound
            // together as one group.
            cameraProvider.unbindAll();
            bindPreviewUseCase();
            bindAnalysisUseCase();
            // getViewPort returns null before the preview view has a size; the group is then bound
            // without a viewport and the view is invalidated. When a viewport is set, the crop of
            // both use cases follows what the preview shows.
            ViewPort viewPort = cameraPreview.getViewPort();
            UseCaseGroup.Builder useCaseGroupBuilder = new UseCaseGroup.Builder();

            if (viewPort != null) {
                useCaseGroupBuilder.setViewPort(viewPort);
            } else {
                cameraPreview.invalidate();
            }
            if (previewUseCase != null) {
                useCaseGroupBuilder.addUseCase(previewUseCase);
            }
            if (analysisUseCase != null) {
                useCaseGroupBuilder.addUseCase(analysisUseCase);
            }
            // The returned camera is kept for torch control, zoom and torch-state reads elsewhere.
            camera = cameraProvider
                    .bindToLifecycle(
                            this,
                            cameraSelector, useCaseGroupBuilder.build());

        }
    }

    @SuppressLint("RestrictedApi")
    private void bindPreviewUseCase() {
        // With preview disabled no Preview is built, so previewUseCase stays null and only
        // analysis joins the group.
        if (cameraProvider == null || !cameraPreviewEnabled) {
            return;
        }
        if (previewUseCase != null) {
            cameraProvider.unbind(previewUseCase);
        }
        Preview.Builder builder = new Preview.Builder();
        // Both dimensions must be non-zero to request an exact resolution; for example 1280 and 0
        // falls back to 16:9.
        if (widthSolution != 0 && heightSolution != 0) {
            builder.setTargetResolution(new Size(widthSolution, heightSolution));
        } else {
            builder.setTargetAspectRatio(AspectRatio.RATIO_16_9);
        }
        previewUseCase = builder.build();
        previewUseCase.setSurfaceProvider(cameraPreview.getSurfaceProvider());
    }

    /**
     * 绑定图像分析预览
     */
    private void bindAnalysisUseCase() {
        if (cameraProvider == null) {
            return;
        }
        if (analysisUseCase != null) {
            cameraProvider.unbind(analysisUseCase);
        }
        // The previous processor is stopped before it is replaced, so only one camera processor
        // handles frames.
        if (cameraImageProcessor != null) {
            cameraImageProcessor.stop();
        }
        try {
            zoomCallback = null;
            // With auto-zoom on, the processor can ask the camera to change its zoom ratio, and
            // the callback reports the request as applied.
            if (autoZoom) {
                zoomCallback = new ZoomSuggestionOptions.ZoomCallback() {
                    @Override
                    public boolean setZoom(float zoomLevel) {
                        camera.getCameraControl().setZoomRatio(zoomLevel);
                        return true;
                    }
                };
            }
            cameraImageProcessor = new ScannerImageProcessor(cameraPreviewEnabled, widthSolution, heightSolution, this, zoomCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageAnalysis.Builder builder = new ImageAnalysis.Builder();
        if (widthSolution != 0 && heightSolution != 0) {
            builder.setTargetResolution(new Size(widthSolution, heightSolution));
        } else {
            builder.setTargetAspectRatio(AspectRatio.RATIO_16_9);
        }
        // Drops frames that arrive while analysis is busy, so only the newest image is analysed.
        builder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
        analysisUseCase = builder.build();

        // The analyzer runs on the main executor, so the overlay updates in this lambda happen on
        // the UI thread.
        analysisUseCase.setAnalyzer(
                ContextCompat.getMainExecutor(this),
                imageProxy -> {
                    try {
                        int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
                        // At 90 or 270 degrees the width and height are swapped so the overlay
                        // gets upright dimensions; for example a 1280x720 frame at 90 degrees
                        // becomes 720x1280.
                        if (rotationDegrees == 0 || rotationDegrees == 180) {
                            graphicOverlay.setImageSourceInfo(imageProxy.getWidth(), imageProxy.getHeight(), false);
                        } else {
                            graphicOverlay.setImageSourceInfo(imageProxy.getHeight(), imageProxy.getWidth(), false);
                        }
                        cameraImageProcessor.processImageProxy(imageProxy, graphicOverlay);
                    } catch (Exception e) {
                        Log.e(TAG, "Failed to process image. Error: " + e.getLocalizedMessage());
                    }
                });
    }

    protected void unbindCamera() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
    }


    /**
     * Registers for ambient light readings at normal rate; onDestroy unregisters the listener.
     */
    public void initSensor() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }


    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent == null) {
            return;
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_LIGHT && sensorEvent.values.length > 0) {
            float value = sensorEvent.values[0];
            // For example a reading of 80 lux is below 100, so switchLightTurn receives true and
            // shows the flashlight controls.
            switchLightTurn(value < WEAK_LIGHT_THRESHOLD);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onAnalysisSuccess(List<Barcode> barcodes, boolean isAlbum) {
        // For live camera results with preview and combination on, the current preview frame is
        // added to the overlay so the found codes stay drawn over a still image.
        if (!isAlbum && cameraPreviewEnabled && enableCombination && barcodes.size() > 0) {
            Bitmap bitmap = cameraPreview.getBitmap();
            if (bitmap != null) {
                PreviewGraphic graphic = new PreviewGraphic(graphicOverlay, bitmap);
                graphicOverlay.add(graphic);
                graphicOverlay.postInvalidate();
            }
        }
        // More than one code switches the hint to ask the user to pick one.
        if (barcodes.size() > 1) {
            tvDesc.setText(getString(R.string.str_scanner_more_tips));
        }
        // Stops frames so the result stays on screen; scanning restarts only through reScan.
        unbindCamera();
    }

    @Override
    public void onDelaySuccess(List<Barcode> barcodes, boolean isAlbum) {
        // An album image with no codes shows an error whose confirm button rebinds the camera.
        if (isAlbum && barcodes.isEmpty()) {
            getAlertDialog("提示", "未识别出二维码", view -> reScan()).showDialog();
            return;
        }
        if (barcodes.isEmpty()) {
            return;
        }
        // Several codes wait for a tap on the overlay; cancelShow makes the back button resume
        // scanning.
        if (barcodes.size() > 1) {
            cancelShow = true;
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // A single code is handled after one 500 ms interval, replacing any timer still
            // pending.
            countDownTimer = new CountDownTimer(500, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    handleScanResult(barcodes.get(0).getRawValue());
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * 分析失败
     *
     * @param e
     */
    @Override
    public void onAnalysisFail(Exception e) {
        // Stops the camera on failure; nothing here restarts scanning.
        unbindCamera();
    }

    /**
     * 处理中回调
     */
    @Override
    public void onProcessing() {
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * 处理结束回调
     */
    @Override
    public void onProcessEnd() {
        loading.setVisibility(View.INVISIBLE);
    }

    /**
     * 根据光线强弱显示或隐藏手电筒按钮
     *
     * @param isLowLight
     */
    private void switchLightTurn(boolean isLowLight) {
        //手电筒已打开，继续显示
        if (camera != null) {
            // An active torch keeps the controls visible at any light level, so the user can still
            // turn it off.
            Integer integer = camera.getCameraInfo().getTorchState().getValue();
            if (integer != null && integer.equals(TorchState.ON)) {
                cbFlashLight.setVisibility(View.VISIBLE);
                tvLight.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Visibility changes only on a transition, so repeated readings on the same side of the
        // threshold do nothing.
        if (isLowLight && cbFlashLight.getVisibility() == View.INVISIBLE) {
            cbFlashLight.setVisibility(View.VISIBLE);
            tvLight.setVisibility(View.VISIBLE);
        } else if (!isLowLight && cbFlashLight.getVisibility() == View.VISIBLE) {
            cbFlashLight.setVisibility(View.INVISIBLE);
            tvLight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 检查摄像头权限
     */
    private void checkCameraPermission() {
        PermissionItem cameraItem = new PermissionItem(
                Manifest.permission.CAMERA,
                "相机",
                R.drawable.ic_permission_carmera,
                getString(R.string.str_permission_camera_desc));
        // The returned list holds the permissions still missing; when it is empty, camera access
        // is already held and binding starts at once, otherwise the callbacks handle the user's
        // answer.
        List<PermissionItem> denyPermissions = XesPermission.checkPermissionUnPerList(this, new PermissionCallback() {
            @Override
            public void onFinish() {
                // Closes the screen when camera access is still missing after the request ends.
                if (!XesPermission.hasSelfPermission(MlkitScannerActivity.this, Manifest.permission.CAMERA)) {
                    MlkitScannerActivity.this.finish();
                }
            }

            @Override
            public void onDeny(String permission, int position) {
                XesToastUtils.showToast("需要开启相机权限");
            }

            @Override
            public void onGuarantee(String permission, int position) {
                initViewModel();
            }
        }, cameraItem);
        if (denyPermissions.isEmpty()) {
            initViewModel();
        }
    }

    /**
     * 检查存储权限
     */
    protected void checkStoragePermission() {
        PermissionItem cameraItem = new PermissionItem(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                "读取存储",
                R.drawable.ic_permission_storage,
                getString(R.string.str_permission_storage_desc));
        // Same pattern as the camera check: an empty list opens the gallery at once, and a later
        // grant opens it through onGuarantee.
        List<PermissionItem> denyPermissions = XesPermission.checkPermissionUnPerList(MlkitScannerActivity.this, new PermissionCallback() {
            @Override
            public void onDeny(String permission, int position) {
                XesToastUtils.showToast("需要文件权限");
            }

            @Override
            public void onGuarantee(String permission, int position) {
                goPicture();
            }

            @Override
            public void onFinish() {

            }
        }, cameraItem);
        if (denyPermissions.isEmpty()) {
            goPicture();
        }
    }

    protected void goPicture() {
        // Asks the system to pick one image from shared media; the answer arrives in
        // onActivityResult under REQUEST_CODE_GET_PIC_URI.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_GET_PIC_URI);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + ":" + resultCode + ":" + data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_GET_PIC_URI) {
            try {
                Uri fileUri = data.getData();
                // The album processor is reused while it is open, otherwise a new one is built;
                // its results come back through this activity's listener callbacks.
                if (albumImageProcessor != null && !albumImageProcessor.isClosed()) {
                    albumImageProcessor.processAlbumImage(this, graphicOverlay, fileUri);
                } else {
                    albumImageProcessor = new ScannerImageProcessor(cameraPreviewEnabled, widthSolution, heightSolution, MlkitScannerActivity.this, zoomCallback);
                    albumImageProcessor.processAlbumImage(this, graphicOverlay, fileUri);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 仅仅负责跳转规范链接
     *
     * @param text
     */
    private void handleScanResult(String text) {
        Log.d(TAG, "jump: " + text);
        // Empty or null text shows an error dialog, and its confirm button rebinds the camera.
        if (TextUtils.isEmpty(text)) {
            getAlertDialog("提示", "扫码内容为空", view -> reScan()).showDialog();
            return;
        }
        // Reading-device hosts are checked first, before the scheme and allowed-host rules.
        if (isReadBookBusiness(text)) {
            showReadBookDialog();
        } else {
            // Only app schemes or allowed web hosts are accepted; anything else gets an error
            // dialog that rescans on confirm.
            if (!getSchemeUtil().isAppScheme(text) && !getSchemeUtil().inWhiteHost(text)) {
                getAlertDialog("提示", "暂不支持此类型二维码", view -> reScan()).showDialog();
                return;
            }
            realJump(text);
        }
    }

    private void realJump(String text) {
        // Ensures onResume rebinds the camera if this screen comes back to the foreground.
        needReScan = true;

        Intent intent = new Intent();
        intent.putExtra(ScannerConstants.SCANNER_RESULT, text);
        // An app scheme takes precedence when text matches both checks; if it matches neither, the
        // result carries the text with no jump type extra.
        if (getSchemeUtil().isAppScheme(text)) {
            intent.putExtra(ScannerConstants.SCANNER_JUMP_TYPE, ScannerConstants.SCANNER_JUMP_TYPE_SCHEME);
        } else if (getSchemeUtil().inWhiteHost(text)) {
            intent.putExtra(ScannerConstants.SCANNER_JUMP_TYPE, ScannerConstants.SCANNER_JUMP_TYPE_WEB);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * One dialog instance is reused; each call replaces its title, content and confirm action
     * before returning it for showDialog.
     */
    public ConfirmAlertDialog getAlertDialog(String title, String content, View.OnClickListener verifyClickListener) {
        if (alertDialog == null) {
            alertDialog = new ScannerDialog(MlkitScannerActivity.this, getApplication(), false, 4);
        }
        alertDialog.setVerifyBtnListener(verifyClickListener);
        alertDialog.initInfo(title, content);
        return alertDialog;
    }


    /**
     * The dialog is created once; jumping returns a fixed app link as the result, and closing
     * rebinds the camera.
     */
    public void showReadBookDialog() {
        if (readBookDialog == null) {
            readBookDialog = new ScannerReadBookDialog(MlkitScannerActivity.this, new ScannerReadBookDialog.OnButtonClickListener() {
                @Override
                public void onJumpClick() {
                    realJump("xeswangxiao://xrsApp?m=apphome&d={\"p\":{\"index\":5}}");
                }

                @Override
                public void onCloseClick() {
                    reScan();
                }
            });
        }
        readBookDialog.showDialog();
    }

    /**
     * 是否是AI点读笔高拍仪：
     * 判断二维码地址host是否在readBookHosts内
     *
     * @param text
     * @return
     */
    private boolean isReadBookBusiness(String text) {
        try {
            // Uri.parse does not validate its input, so a plain-text payload yields a null host,
            // which the set reports as absent.
            Uri uri = Uri.parse(text);
            return readBookHosts.contains(uri.getHost());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds only once a provider exists, and only after a jump or when the camera processor
        // is missing or closed.
        if (cameraProvider != null && (needReScan || cameraImageProcessor == null || cameraImageProcessor.isClosed())) {
            Log.d(TAG, "onResume: Rebind" + System.currentTimeMillis());
            reScan();
            needReScan = false;
        }
        if (flashAnimator != null) {
            flashAnimator.resume();
        }
    }

    @Override
    protected void onPause() {
        // Stops frame processing and releases the camera while the screen is hidden; onResume
        // decides whether to rebind.
        super.onPause();
        if (cameraImageProcessor != null) {
            cameraImageProcessor.stop();
        }
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        if (flashAnimator != null) {
            flashAnimator.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the sensor listener, pending timer and scheme helper before super.onDestroy;
        // both processors are stopped after it.
        if (zoomCallback != null) {
            zoomCallback = null;
        }
        AnimateUtils.clear(flashAnimator);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (schemeUtil != null) {
            schemeUtil.release();
            schemeUtil = null;
        }
        AutoSize.resetActivityDensity(this);
        super.onDestroy();
        if (cameraImageProcessor != null) {
            cameraImageProcessor.stop();
            cameraImageProcessor = null;
        }
        if (albumImageProcessor != null) {
            albumImageProcessor.stop();
            albumImageProcessor = null;
        }
    }

    /**
     * Creates the helper lazily, because onDestroy clears it and handleScanResult can run before
     * initViewModel has set it.
     */
    public SchemeUtil getSchemeUtil() {
        if (schemeUtil == null) {
            schemeUtil = new SchemeUtil();
        }
        return schemeUtil;
    }
}
