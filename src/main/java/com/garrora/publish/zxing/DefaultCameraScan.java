package com.garrora.publish.zxing;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.zxing.analyze.Analyzer;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.Result;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 基于 CameraX 的扫码：后置摄像头预览加图像分析；analyzeImage 为 false 时只预览不分析。
 * 识别出结果后在主线程提示（声音/震动）并回调。
 */
public class DefaultCameraScan extends CameraScan {

    private static final String TAG = "DefaultCameraScan";
    /** 自动放大：连续这么多帧识别不到时放大一档 */
    private static final int AUTO_ZOOM_MISSED_FRAMES = 20;
    private static final float AUTO_ZOOM_STEP = 0.1f;

    private final FragmentActivity activity;
    private final PreviewView previewView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService analyzeExecutor = Executors.newSingleThreadExecutor();
    private final BeepManager beepManager;

    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private Camera camera;
    private Analyzer analyzer;
    private OnScanResultCallback onScanResultCallback;
    private volatile boolean analyzeImage = true;
    /** 已识别出结果、等待回调处理期间暂停分析 */
    private volatile boolean resultPending;
    private boolean needAutoZoom;
    private boolean needTouchZoom;
    private volatile boolean released;
    private int missedFrames;

    @SuppressLint("ClickableViewAccessibility")
    public DefaultCameraScan(@NonNull FragmentActivity activity, @NonNull PreviewView previewView) {
        this.activity = activity;
        this.previewView = previewView;
        this.beepManager = new BeepManager(activity);
        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(activity,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        if (!needTouchZoom) {
                            return false;
                        }
                        zoomBy(detector.getScaleFactor());
                        return true;
                    }
                });
        previewView.setOnTouchListener((v, event) -> {
            scaleDetector.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.performClick();
            }
            return needTouchZoom;
        });
    }

    @Override
    public CameraScan setPlayBeep(boolean playBeep) {
        beepManager.setPlayBeep(playBeep);
        return this;
    }

    @Override
    public CameraScan setVibrate(boolean vibrate) {
        beepManager.setVibrate(vibrate);
        return this;
    }

    @Override
    public CameraScan setNeedAutoZoom(boolean needAutoZoom) {
        this.needAutoZoom = needAutoZoom;
        return this;
    }

    @Override
    public CameraScan setNeedTouchZoom(boolean needTouchZoom) {
        this.needTouchZoom = needTouchZoom;
        return this;
    }

    @Override
    public CameraScan setAnalyzer(Analyzer analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    @Override
    public CameraScan setAnalyzeImage(boolean analyze) {
        this.analyzeImage = analyze;
        if (analyze) {
            resultPending = false;
        }
        return this;
    }

    @Override
    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        this.onScanResultCallback = callback;
        return this;
    }

    @Override
    public void startCamera() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(activity);
        cameraProviderFuture.addListener(() -> {
            if (released) {
                return;
            }
            try {
                ProcessCameraProvider provider = cameraProviderFuture.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                imageAnalysis.setAnalyzer(analyzeExecutor, image -> {
                    try {
                        if (analyzeImage && !resultPending && analyzer != null && !released) {
                            Result result = analyzer.analyze(image, image.getImageInfo().getRotationDegrees());
                            if (result != null) {
                                resultPending = true;
                                missedFrames = 0;
                                mainHandler.post(() -> onResult(result));
                            } else if (needAutoZoom && ++missedFrames >= AUTO_ZOOM_MISSED_FRAMES) {
                                missedFrames = 0;
                                mainHandler.post(() -> zoomBy(1 + AUTO_ZOOM_STEP));
                            }
                        }
                    } finally {
                        image.close();
                    }
                });
                provider.unbindAll();
                camera = provider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis);
            } catch (Exception e) {
                BookLogger.e(TAG, "startCamera error:" + e.getMessage());
            }
        }, ContextCompat.getMainExecutor(activity));
    }

    private void onResult(Result result) {
        if (released || !analyzeImage) {
            return;
        }
        beepManager.playBeepSoundAndVibrate();
        if (onScanResultCallback != null && onScanResultCallback.onScanResultCallback(result)) {
            resultPending = false;
        }
    }

    private void zoomBy(float ratio) {
        if (camera == null) {
            return;
        }
        ZoomState zoomState = camera.getCameraInfo().getZoomState().getValue();
        if (zoomState == null) {
            return;
        }
        float target = Math.max(zoomState.getMinZoomRatio(), Math.min(zoomState.getMaxZoomRatio(), zoomState.getZoomRatio() * ratio));
        camera.getCameraControl().setZoomRatio(target);
    }

    @Override
    public void release() {
        released = true;
        analyzeImage = false;
        if (cameraProviderFuture != null) {
            try {
                cameraProviderFuture.get().unbindAll();
            } catch (Exception e) {
                BookLogger.e(TAG, "release error:" + e.getMessage());
            }
        }
        analyzeExecutor.shutdown();
        beepManager.close();
    }
}
