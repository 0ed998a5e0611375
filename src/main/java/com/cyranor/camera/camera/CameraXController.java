package com.cyranor.camera.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.resolutionselector.ResolutionSelector;
import androidx.camera.core.resolutionselector.ResolutionStrategy;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.cyranor.camera.utils.Camera2Utils;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The default camera: CameraX bound to a lifecycle owner, previewing into a detached
 * SurfaceTexture (given to the OnSurfaceTextureListener) and sending every frame as YUV bytes to
 * the PreviewCallback.
 */
public class CameraXController implements ICameraController {
    private static final String TAG = "CameraXController";

    private final Context mContext;
    private final LifecycleOwner mLifecycleOwner;
    private final Executor mMainExecutor;
    private ExecutorService mAnalyzerExecutor;
    private ProcessCameraProvider mCameraProvider;
    private PreviewCallback mPreviewCallback;
    private OnSurfaceTextureListener mSurfaceTextureListener;
    private boolean mFront = true;
    private boolean mOpened;
    private int mPreviewWidth = 1280;
    private int mPreviewHeight = 720;

    public CameraXController(Context context, LifecycleOwner owner) {
        mContext = context;
        mLifecycleOwner = owner;
        mMainExecutor = ContextCompat.getMainExecutor(context);
    }

    @Override
    public void openCamera() {
        mOpened = true;
        if (mCameraProvider != null) {
            bindCamera();
            return;
        }
        final ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(mContext);
        future.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    mCameraProvider = future.get();
                    bindCamera();
                } catch (Exception e) {
                    Log.e(TAG, "openCamera: " + e);
                }
            }
        }, mMainExecutor);
    }

    private void bindCamera() {
        if (!mOpened || mCameraProvider == null || mLifecycleOwner == null) {
            return;
        }
        mCameraProvider.unbindAll();
        ResolutionSelector resolutionSelector = new ResolutionSelector.Builder()
                .setResolutionStrategy(new ResolutionStrategy(new Size(mPreviewWidth, mPreviewHeight),
                        ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER))
                .build();
        Preview preview = new Preview.Builder().setResolutionSelector(resolutionSelector).build();
        preview.setSurfaceProvider(mMainExecutor, request -> {
            Size resolution = request.getResolution();
            // Made detached: the renderer attaches it to its own GL context.
            final SurfaceTexture surfaceTexture = new SurfaceTexture(false);
            surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
            final Surface surface = new Surface(surfaceTexture);
            if (mSurfaceTextureListener != null) {
                mSurfaceTextureListener.onSurfaceTexturePrepared(surfaceTexture);
            }
            request.provideSurface(surface, mMainExecutor, result -> {
                surface.release();
                surfaceTexture.release();
            });
        });
        ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                .setResolutionSelector(resolutionSelector)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build();
        if (mAnalyzerExecutor == null) {
            mAnalyzerExecutor = Executors.newSingleThreadExecutor();
        }
        imageAnalysis.setAnalyzer(mAnalyzerExecutor, new PreviewCallbackAnalyzer(new PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, int width, int height, int rotation) {
                PreviewCallback callback = mPreviewCallback;
                if (callback != null) {
                    callback.onPreviewFrame(data, width, height, rotation);
                }
            }
        }));
        CameraSelector selector = mFront ? CameraSelector.DEFAULT_FRONT_CAMERA : CameraSelector.DEFAULT_BACK_CAMERA;
        try {
            mCameraProvider.bindToLifecycle(mLifecycleOwner, selector, preview, imageAnalysis);
        } catch (Exception e) {
            Log.e(TAG, "bindCamera: " + e);
        }
    }

    @Override
    public void closeCamera() {
        mOpened = false;
        if (mCameraProvider != null) {
            mCameraProvider.unbindAll();
        }
        if (mAnalyzerExecutor != null) {
            mAnalyzerExecutor.shutdown();
            mAnalyzerExecutor = null;
        }
    }

    @Override
    public void switchCamera() {
        mFront = !mFront;
        if (mOpened) {
            bindCamera();
        }
    }

    @Override
    public boolean isFront() {
        return mFront;
    }

    @Override
    public int getOrientation() {
        try {
            String cameraId = mFront ? Camera2Utils.getFrontCameraId(mContext) : Camera2Utils.getBackCameraId(mContext);
            return cameraId == null ? 0 : Camera2Utils.getOrientation(mContext, cameraId);
        } catch (Exception e) {
            Log.e(TAG, "getOrientation: " + e);
            return 0;
        }
    }

    @Override
    public void setPreviewWidth(int width) {
        mPreviewWidth = width;
    }

    @Override
    public void setPreviewHeight(int height) {
        mPreviewHeight = height;
    }

    @Override
    public int getPreviewWidth() {
        return mPreviewWidth;
    }

    @Override
    public int getPreviewHeight() {
        return mPreviewHeight;
    }

    @Override
    public void setPreviewCallback(PreviewCallback callback) {
        mPreviewCallback = callback;
    }

    @Override
    public void setOnSurfaceTextureListener(OnSurfaceTextureListener listener) {
        mSurfaceTextureListener = listener;
    }
}
