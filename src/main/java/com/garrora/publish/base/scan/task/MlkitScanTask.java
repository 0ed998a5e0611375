/*
 * Runs a CameraX barcode scanner: it inflates a preview and a graphic overlay, waits for the
 * camera provider from a view model, then binds a preview and an image analysis use case to the
 * back camera. Each analysis frame has its size passed to the overlay and is then handed to
 * ScannerImageProcessor. Results come back through processListener, which setOnScanResultCallBack
 * creates, so it must be called before the provider arrives or the processor is built with a null
 * listener. A success unbinds the camera and delivers the first barcode after a 500 ms timer, or
 * waits for a tap on the overlay when several barcodes are found in scan-type mode. reScan cancels
 * that timer and binds everything again.
 */
package com.garrora.publish.base.scan.task;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;

import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.ViewPort;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.garrora.publish.base.scan.Log;
import com.garrora.publish.base.scan.OnScanResultCallBack;
import com.garrora.publish.base.scan.ScanConfig;
import com.garrora.publish.mlkit.ScannerViewModel;
import com.garrora.publish.mlkit.graphic.GraphicOverlay;
import com.garrora.publish.mlkit.graphic.PreviewGraphic;
import com.garrora.publish.mlkit.processor.ScannerImageProcessor;
import com.garrora.publish.scancode.R;

import java.util.List;

public class MlkitScanTask implements IScanTask, OnScanResultCallBack, SensorEventListener {
    private static final String TAG = "MlkitScanTask";
    private ProcessCameraProvider cameraProvider;
    private Preview previewUseCase;
    private ImageAnalysis analysisUseCase;
    private PreviewView cameraPreview;
    private Camera camera;
    private CameraSelector cameraSelector;
    private OnScanResultCallBack mOnScanResultCallBack;
    private ScanConfig mScanConfig;
    private FragmentActivity mContext;
    private Application mApplication;

    //是否开启预览
    private boolean cameraPreviewEnabled = true;
    /**
     * Static, so it is shared by every instance; together with cameraPreviewEnabled it decides
     * whether a snapshot of the preview is drawn onto the overlay after a successful camera scan.
     */
    public static boolean enableCombination = true;
    //是否开启自动变焦
    private boolean autoZoom = false;
    private ScannerImageProcessor cameraImageProcessor;
    private ScannerImageProcessor.ProcessListener processListener;
    /**
     * When both widthSolution and heightSolution are non-zero they become the target resolution
     * for the preview and analysis use cases; if either is zero, a 16:9 aspect ratio is used
     * instead.
     */
    private int widthSolution;
    private int heightSolution;
    private ZoomSuggestionOptions.ZoomCallback zoomCallback;
    private GraphicOverlay graphicOverlay;
    private CountDownTimer countDownTimer;
    /**
     * Set when several barcodes are found in scan-type mode; a tap on an overlay graphic delivers
     * that barcode only while this is true, then clears it, so each set of results yields at most
     * one tapped result.
     */
    private boolean cancelShow = false;
    /**
     * Chooses between waiting for a tap (several barcodes) and delivering the first barcode on the
     * timer.
     */
    private boolean isScanType = false;
    private SensorManager sensorManager;

    public MlkitScanTask(FragmentActivity context, Application application, ScanConfig scanConfig) {
        mContext = context;
        mApplication = application;
        mScanConfig = scanConfig;
    }

    @Override
    public View createScanView() {
        // Inflated without a parent, so the caller must attach the returned view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.mlkit_scan_content, null);
        cameraPreview = view.findViewById(R.id.preview_view);
        graphicOverlay = view.findViewById(R.id.graphic_overlay);
        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

        // 实例化viewmodel
        ViewModelProvider.NewInstanceFactory viewModelFactory = new ViewModelProvider.NewInstanceFactory();
        // NewInstanceFactory builds a fresh view model on each call instead of reading it from a
        // ViewModelStore.
        ScannerViewModel viewModel = viewModelFactory.create(ScannerViewModel.class);
        // The observer lives as long as the activity's lifecycle, and every provider emission
        // rebinds all use cases. createScanView must run before onCreate, because onCreate reads
        // graphicOverlay.
        viewModel.getProcessCameraProvider(mApplication).observe(mContext, provider -> {
            cameraProvider = provider;
            bindAllCameraUseCases();
            graphicOverlay.startScanner();
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        graphicOverlay.setListener(new GraphicOverlay.GraphicClickListener() {
            @Override
            public void onGraphicClick(Barcode barcode) {
                String rawValue = barcode.getRawValue();
                // An empty raw value or a tap outside multi-barcode mode is ignored.
                if (!TextUtils.isEmpty(rawValue) && cancelShow) {
                    if (mOnScanResultCallBack != null) {
                        mOnScanResultCallBack.onScanResult(rawValue);
                        Log.getInstance().log("MlkitScanTask onGraphicClick rawValue ==== " + rawValue);
                    }
                    cancelShow = false;
                }
            }
        });
        //初始化传感器
        initSensor();
    }

    @Override
    public void onStart() {

    }

    /**
     * Registers this task as a light sensor listener through the application context; onDestroy
     * unregisters it.
     */
    public void initSensor() {
        sensorManager = (SensorManager) mApplication.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 绑定相机用例
     */
    private void bindAllCameraUseCases() {
        // Old graphics are cleared so results from an earlier binding do not stay on screen.
        graphicOverlay.clearAll();
        if (cameraProvider != null) {
            // Everything is unbound first so the new group below does not conflict with use cases
            // that are already bound.
            cameraProvider.unbindAll();
            //设置预览布局
            bindPreviewUseCase();
            //设置图片分析
            bindAnalysisUseCase();
            // A shared viewport makes the preview and the analysis crop to the same visible area;
            // before the PreviewView is laid out it is null, so the group is bound without one and
            // the view is invalidated instead.
            ViewPort viewPort = cameraPreview.getViewPort();
            UseCaseGroup.Builder builder = new UseCaseGroup.Builder();
            if (viewPort != null) {
                builder.setViewPort(viewPort);
            } else {
                cameraPreview.invalidate();
            }
            if (previewUseCase != null) {
                builder.addUseCase(previewUseCase);
            }
            if (analysisUseCase != null) {
                builder.addUseCase(analysisUseCase);
            }
            try {
                // If binding fails, for example when no camera matches the selector, the exception
                // is only printed and camera keeps its previous value.
                camera = cameraProvider.bindToLifecycle(mContext, cameraSelector, builder.build());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    //设置预览画面
    private void bindPreviewUseCase() {
        // With preview disabled, no new preview use case is built.
        if (cameraProvider == null || !cameraPreviewEnabled) {
            return;
        }
        if (previewUseCase != null) {
            cameraProvider.unbind(previewUseCase);
        }
        Preview.Builder builder = new Preview.Builder();
        if (widthSolution != 0 && heightSolution != 0) {
            builder.setTargetResolution(new Size(widthSolution, heightSolution));
        } else {
            builder.setTargetAspectRatio(AspectRatio.RATIO_16_9);
        }
        previewUseCase = builder.build();
        // Connects the use case to the PreviewView surface; without this the preview shows
        // nothing.
        previewUseCase.setSurfaceProvider(cameraPreview.getSurfaceProvider());
    }

    //设置图片分析
    private void bindAnalysisUseCase() {
        if (cameraProvider == null) {
            return;
        }
        if (analysisUseCase != null) {
            cameraProvider.unbind(analysisUseCase);
        }
        // The old processor is stopped before it is replaced so that two processors never work at
        // the same time.
        if (cameraImageProcessor != null) {
            cameraImageProcessor.stop();
        }
        try {
            zoomCallback = null;
            // With autoZoom on, the processor can ask for a zoom ratio, which is applied to the
            // bound camera; returning true reports that the request was accepted.
            if (autoZoom) {
                zoomCallback = zoomRatio -> {
                    camera.getCameraControl().setZoomRatio(zoomRatio);
                    return true;
                };
            }
            cameraImageProcessor =
                    new ScannerImageProcessor(cameraPreviewEnabled, widthSolution, heightSolution, processListener, zoomCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageAnalysis.Builder builder = new ImageAnalysis.Builder();
        if (widthSolution != 0 && heightSolution != 0) {
            builder.setTargetResolution(new Size(widthSolution, heightSolution));
        } else {
            builder.setTargetAspectRatio(AspectRatio.RATIO_16_9);
        }
        // Keeping only the latest frame drops frames that arrive while analysis is still running,
        // so the delay never grows.
        builder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
        analysisUseCase = builder.build();
        // The analyzer runs on the main thread, so processing here blocks UI work.
        analysisUseCase.setAnalyzer(
                ContextCompat.getMainExecutor(mContext),
                imageProxy -> {
                    try {
                        int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
                        // Sensor frames are landscape; a 1280x720 frame rotated 90 or 270 degrees
                        // is reported to the overlay as 720x1280, so the graphics match the
                        // upright preview.
                        if (rotationDegrees == 0 || rotationDegrees == 180) {
                            graphicOverlay.setImageSourceInfo(
                                    imageProxy.getWidth(), imageProxy.getHeight(), false);
                        } else {
                            graphicOverlay.setImageSourceInfo(
                                    imageProxy.getHeight(), imageProxy.getWidth(), false);
                        }
                        // Any processing exception is logged and swallowed, so analysis carries on
                        // with the next frame.
                        cameraImageProcessor.processImageProxy(imageProxy, graphicOverlay);
                    } catch (Exception e) {
                        Log.getInstance().log("MlkitScanTask Failed to process image. Error: " + e.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onResume() {
        // Rebinds only when the provider is ready and there is no processor or it has been closed,
        // as after onPause stopped it.
        if (cameraProvider != null && (cameraImageProcessor == null || cameraImageProcessor.isClosed())) {
            Log.getInstance().log("MlkitScanTask onResume: Rebind" + System.currentTimeMillis());
            reScan();
        }
    }

    /**
     * Called after each analysis result so the camera stops feeding frames until reScan binds it
     * again.
     */
    protected void unbindCamera() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
    }

    /**
     * The pending delivery timer is cancelled first so an older result cannot fire after the scan
     * restarts.
     */
    private void reScan() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        graphicOverlay.reset();
        bindAllCameraUseCases();
    }

    @Override
    public void onPause() {
        // The processor is stopped before unbinding, which makes onResume's isClosed check rebind.
        if (cameraImageProcessor != null) {
            cameraImageProcessor.stop();
        }
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if (zoomCallback != null) {
            zoomCallback = null;
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (cameraImageProcessor != null) {
            cameraImageProcessor.stop();
            cameraImageProcessor = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void setOnScanResultCallBack(OnScanResultCallBack onScanResultCallBack) {
        // processListener is built here and read by bindAnalysisUseCase, so setting a new callback
        // after binding only affects the next rebind.
        mOnScanResultCallBack = onScanResultCallBack;
        processListener = new ScannerImageProcessor.ProcessListener() {
            @Override
            public void onProcessing() {

            }

            @Override
            public void onProcessEnd() {

            }

            @Override
            public void onAnalysisSuccess(List<Barcode> barcodes, boolean fromAlbum) {
                try {
                    // The preview snapshot is taken only for live camera results with preview and
                    // combination on and at least one barcode; it keeps a frozen frame on screen
                    // once the camera is unbound. Snapshot errors are swallowed and the camera is
                    // unbound either way.
                    if (!fromAlbum && cameraPreviewEnabled && enableCombination && barcodes.size() > 0) {
                        Bitmap bitmap = cameraPreview.getBitmap();
                        if (bitmap != null) {
                            PreviewGraphic previewGraphic = new PreviewGraphic(graphicOverlay, bitmap);
                            graphicOverlay.add(previewGraphic);
                            graphicOverlay.postInvalidate();
                        }
                    }
                } catch (Exception e) {
                }
                unbindCamera();
            }

            @Override
            public void onAnalysisFail(Exception e) {
                Log.getInstance().log("MlkitScanTask 二维码识别失败");
                unbindCamera();
            }

            @Override
            public void onDelaySuccess(List<Barcode> barcodes, boolean fromAlbum) {
                // An empty album result rescans the camera; an empty camera result just returns
                // and leaves the camera as it is.
                if (fromAlbum) {
                    if (barcodes.isEmpty()) {
                        reScan();
                        Log.getInstance().log("MlkitScanTask 未识别出二维码");
                        return;
                    }
                }
                if (barcodes.isEmpty()) {
                    return;
                }
                if (isScanType) {
                    if (barcodes.size() > 1) {
                        cancelShow = true;
                    } else {
                        scanResult(barcodes, onScanResultCallBack);
                    }
                } else {
                    scanResult(barcodes, onScanResultCallBack);
                }
            }
        };
    }

    /**
     * Any pending timer is replaced, so only the latest barcode list is delivered; after 500 ms
     * the raw value of the first barcode goes to the callback passed in, not to
     * mOnScanResultCallBack.
     */
    private void scanResult(List<Barcode> barcodes, OnScanResultCallBack onScanResultCallBack) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The interval equals the duration, so onFinish is the only callback that matters.
        countDownTimer = new CountDownTimer(500, 500) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                if (onScanResultCallBack != null) {
                    String rawValue = barcodes.get(0).getRawValue();
                    onScanResultCallBack.onScanResult(rawValue);
                    Log.getInstance().log("MlkitScanTaskrawValue ==== " + rawValue);
                }
            }
        }.start();
    }

    @Override
    public void resumeContinuouslyScan() {
        // Called when the result is rejected: it logs an invalid code and starts a fresh scan.
        Log.getInstance().log("MlkitScanTask 二维码无效");
        reScan();
    }

    @Override
    public void pauseContinuouslyScan() {

    }

    @Override
    public void onScanResult(String result) {

    }
}
