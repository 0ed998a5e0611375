/*
 * Wraps CameraX in a process-wide singleton that shows a live preview and takes still photos for
 * one activity at a time. startUpCamera stores the activity and PreviewView, creates a
 * single-thread executor, registers a display listener and resolves the output folder. setUpCamera
 * then waits for the ProcessCameraProvider on the main thread, picks a lens and calls
 * bindCameraUseCases. That method builds the Preview and ImageCapture use cases and binds them to
 * the activity's lifecycle. takePhoto, openFlashlight and changeCamera depend on that bound state,
 * and onDestroy releases it so a later startUpCamera starts over.
 */
package com.garrora.publish.common.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.hardware.display.DisplayManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Display;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.common.util.concurrent.ListenableFuture;
import com.garrora.publish.common.R;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.ToastUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraXView {

    private final String TAG = getClass().getSimpleName();
    private final double RATIO_4_3_VALUE = 4.0 / 3.0;
    private final double RATIO_16_9_VALUE = 16.0 / 9.0;
    /**
     * Id of the display the preview was on at the last bind; it stays -1 until bindCameraUseCases
     * reads one, and displayListener reacts only to this id.
     */
    private int mDisplayId = -1;
    //预览 Preview 把相机的裸数据 (byte[]) 绘制到屏幕上去的上层 View
    private PreviewView mFinder;
    //执行相机任务的线程池
    private ExecutorService cameraExecutor;
    //    相机提供者
    private ProcessCameraProvider cameraProvider;
    //    显示管理
    private DisplayManager displayManager;
    /**
     * setUpCamera and changeCamera overwrite this once the provider is ready; takePhoto reads it
     * to decide mirroring.
     */
    private int lensFacing = CameraSelector.LENS_FACING_BACK;
    private File outputDirectory;
    private ImageCapture imageCapture;
    private Preview preview;
    private Camera camera;
    private Preview.SurfaceProvider surfaceProvider;
    private CameraControl controller;
    private FragmentActivity mActivity;
    private CameraInfo mCameraInfo;

    public CameraControl getController() {
        return controller;
    }

    private CameraXView() {
    }

    public static CameraXView getInstance() {
        return CameraXViewHolder._instance;
    }

    /**
     * Holder idiom: the JVM creates _instance when this class is first loaded, so the singleton is
     * built lazily and once without explicit locking.
     */
    private static class CameraXViewHolder {
        public static final CameraXView _instance = new CameraXView();
    }

    //    业务方判断需要改变尺寸
    private boolean isEva;

    /**
     * The two-argument overload leaves isEva as it was, and onDestroy does not reset it, so the
     * flag carries over to later starts.
     */
    public void startUpCamera(FragmentActivity activity, PreviewView finder, boolean isEva) {
        this.isEva = isEva;
        startUpCamera(activity, finder);
    }

    public void startUpCamera(FragmentActivity activity, PreviewView finder) {
        // Returns before any setup when the activity is null or finishing or the view is null,
        // leaving earlier state as it was.
        if (!isHasActivity(activity) || finder == null) {
            return;
        }
        mActivity = activity;
        mFinder = finder;
//        创建相机任务线程池
        cameraExecutor = Executors.newSingleThreadExecutor();
        displayManager = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
        // With a null handler, display callbacks arrive on the looper of the calling thread.
        displayManager.registerDisplayListener(displayListener, null);
        outputDirectory = CameraFileUtil.getOutputDirectoryFile();

        setUpCamera();
    }

    /**
     * Prefers back over front, and -1 marks that neither lens was found.
     */
    private void checkStartCamera() {
        if (hasBackCamera()) {
            lensFacing = CameraSelector.LENS_FACING_BACK;
        } else if (hasFrontCamera()) {
            lensFacing = CameraSelector.LENS_FACING_FRONT;
        } else {
            lensFacing = -1;
            BookLogger.e(TAG, "前后摄像头都不可用");
        }
    }

    /**
     * Toggles lenses once the provider is ready. Front goes to back, and back goes to front, when
     * the other lens exists; otherwise it falls back to back, then front. For example, with only a
     * back camera, a back selection fails the second test, and the third branch keeps it on back.
     * bindCameraUseCases runs after the try block even when getting the provider threw.
     */
    public void changeCamera() {
        if (!isHasActivity(mActivity)) {
            return;
        }
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(mActivity);
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                // CameraProvider
                try {
                    cameraProvider = cameraProviderFuture.get();

                    if ((lensFacing == CameraSelector.LENS_FACING_FRONT) && hasBackCamera()) {
                        lensFacing = CameraSelector.LENS_FACING_BACK;
                    } else if ((lensFacing == CameraSelector.LENS_FACING_BACK) && hasFrontCamera()) {
                        lensFacing = CameraSelector.LENS_FACING_FRONT;
                    } else if (hasBackCamera()) {
                        lensFacing = CameraSelector.LENS_FACING_BACK;
                    } else if (hasFrontCamera()) {
                        lensFacing = CameraSelector.LENS_FACING_FRONT;
                    } else {
                        BookLogger.e(TAG, "前后摄像头都不可用");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Build and bind the camera use cases
                bindCameraUseCases();
            }
        }, ContextCompat.getMainExecutor(mActivity));

    }

    private void setUpCamera() {
        if (!isHasActivity(mActivity)) {
            return;
        }
//        获取 CameraX 的进程，用于绑定相机生命周期的工具
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(mActivity);
        // The listener runs on the main executor after the future completes, so get() returns at
        // once and binding happens on the UI thread.
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                // CameraProvider
                try {
                    cameraProvider = cameraProviderFuture.get();
                    if (hasBackCamera()) {
                        lensFacing = CameraSelector.LENS_FACING_BACK;
                    } else if (hasFrontCamera()) {
                        lensFacing = CameraSelector.LENS_FACING_FRONT;
                    } else {
                        BookLogger.e(TAG, "前后摄像头都不可用");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Build and bind the camera use cases
                bindCameraUseCases();
            }
        }, ContextCompat.getMainExecutor(mActivity));
    }

    /**
     * Rebuilds both use cases from the current screen size, view rotation, lensFacing and isEva,
     * then replaces whatever was bound. It stops early, leaving earlier bindings in place, if the
     * activity is gone, the provider or view is missing, or no camera reports a stream
     * configuration; that last case also shows a toast.
     */
    public void bindCameraUseCases() {

        if (!isHasActivity(mActivity)) {
            return;
        }
        // Copied to a local so the null check, the unbind and the bind all use the same reference.
        final ProcessCameraProvider cameraProvider = this.cameraProvider;

        if (cameraProvider == null) {
            BookLogger.e(TAG, "相机初始化失败");
            return;
        }
        if (mFinder == null) {
            BookLogger.e(TAG, "UI出现问题");
            return;
        }
        boolean cameraAvailable = isCameraAvailable();
        if (!cameraAvailable) {
            BookLogger.e(TAG, "相机配置不可用");
            ToastUtils.show(ContextManager.getApplication().getResources().getString(R.string.common_camera_has_un));
            return;
        }
//创建一个显示屏的metrics对象来获得显示指标
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        //手机屏幕宽高
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        BookLogger.i(TAG, "屏幕宽高--宽== " + widthPixels + " 高== " + heightPixels);
        //传递当前的屏幕指标以决定 aspect ratio
        int screenAspectRatio = aspectRatio(widthPixels, heightPixels);
//        要去判断这个rotation才不会让转屏，使预览和拍摄不一致，拍出来的照片转屏了。
        final Display display = mFinder.getDisplay();
        // When the view is not attached to a display yet, rotation stays 0 and mDisplayId keeps
        // its previous value.
        int viewRotation = 0;
        if (display != null) {
            viewRotation = display.getRotation();
            mDisplayId = display.getDisplayId();
        }
        BookLogger.i(TAG, "viewRotation== " + viewRotation);
        // CameraSelector
        final CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build();
        //    盛放相机预览的类（相机捕获的画面可以绑定到这上面）
        if (!isEva) {
            preview = new Preview.Builder()
                    .setTargetAspectRatio(screenAspectRatio)//设置预览的宽高比
                    .setTargetRotation(viewRotation)
                    .build();
        } else {
            // In this mode an explicit resolution replaces the aspect ratio: full width by the
            // height left after 260 dp and the status bar. If dip2px(260) gave 780 and the status
            // bar were 72 px, a 1080 x 2340 screen would request 1080 x 1488.
            preview = new Preview.Builder()
                    .setTargetRotation(viewRotation)
                    .setTargetResolution(new Size(widthPixels, heightPixels - ScreenUtil.dip2px(260) - ScreenUtil.getStatusBarHeight(mActivity)))
                    .build();
        }

//        用于拍照用例configuration
//        ImageCapture.setTargetRotation()：
//        设置目标 Surface 旋转角度。
//        图片将适当地调整大小和旋转，并设置 android.media.ExifInterface#TAG_ORIENTATION 的方向信息（如果有）。
        try {
            if (!isEva) {
                final ImageCapture.Builder builder = new ImageCapture.Builder()
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                        .setTargetAspectRatio(screenAspectRatio) //与预览对齐
                        .setTargetRotation(viewRotation);//使拍摄出来的照片横屏和预览一致
                // Applied before build() so the setting, when accepted, is part of the built use
                // case.
                invokeSetZslDisabled(builder);
                imageCapture = builder.build();
            } else {
                final ImageCapture.Builder builder = new ImageCapture.Builder()
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                        .setTargetRotation(viewRotation)//使拍摄出来的照片横屏和预览一致
                        .setTargetResolution(new Size(widthPixels, heightPixels - ScreenUtil.dip2px(260) - ScreenUtil.getStatusBarHeight(mActivity)));
                invokeSetZslDisabled(builder);
                imageCapture = builder.build();
            }

            //  确保在重新绑定之前取消绑定所有内容
            cameraProvider.unbindAll();
            //    绑定使用场景到相机（绑定生命周期和LifecycleOwner）
            camera = cameraProvider.bindToLifecycle(mActivity, cameraSelector, preview,
                    imageCapture);
            mCameraInfo = camera.getCameraInfo();
            controller = camera.getCameraControl();
            if (preview != null) {
                // The surface provider is attached after binding so frames are drawn into mFinder.
                surfaceProvider = mFinder.getSurfaceProvider();
                if (surfaceProvider != null) {
                    preview.setSurfaceProvider(surfaceProvider);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(ContextManager.getApplication().getResources().getString(R.string.common_camera_has_un));
            BookLogger.e(TAG, e.toString());
        }
    }

    /**
     * Disables zero shutter lag on the builder through reflection.
     */
    private void invokeSetZslDisabled(Object builder) {
        try {
            // getMethod finds only public methods; if the builder lacks this one or the call
            // fails, the exception is logged and the builder is left unchanged.
            Method method = ImageCapture.Builder.class.getMethod("setZslDisabled", boolean.class);
            method.setAccessible(true);
            method.invoke(builder, true);
        } catch (Exception e) {
            BookLogger.e(TAG, "invokeSetZslDisabled failed: ", e.getMessage());
        }
    }

    /**
     * Returns true at the first camera that reports both a lens facing and a stream configuration
     * map. It returns false when there is no CameraManager, no such camera, or any query throws.
     */
    private boolean isCameraAvailable() {
        try {
            CameraManager cameraManager = (CameraManager) mActivity.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager == null) {
                return false;
            }
            String[] cameraIdList = cameraManager.getCameraIdList();
            for (String cameraId : cameraIdList) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null) {
                    StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    if (map != null) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Does nothing until a bind has produced imageCapture. The save callbacks run on
     * cameraExecutor, not the main thread, so listeners must switch threads before touching views.
     */
    public void takePhoto(final boolean isSaveMedia, final CameraXViewListener listener) {
        if (!isHasActivity(mActivity) || imageCapture == null) {
            return;
        }
        final File photoFile = CameraFileUtil.newFile(outputDirectory);

        ImageCapture.Metadata metadata = new ImageCapture.Metadata();
        // Front-lens photos are saved flipped horizontally; back-lens photos are not.
        metadata.setReversedHorizontal((lensFacing == CameraSelector.LENS_FACING_FRONT));

        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).setMetadata(metadata)
                .build();
        try {
            imageCapture.takePicture(outputOptions, cameraExecutor, new ImageCapture.OnImageSavedCallback() {
                @Override
                public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                    Uri savedUri;
                    // When the result carries no URI, one is built from photoFile, so listeners
                    // always get a non-null Uri.
                    if (outputFileResults.getSavedUri() != null) {
                        savedUri = outputFileResults.getSavedUri();
                    } else {
                        savedUri = Uri.fromFile(photoFile);
                    }
                    BookLogger.e(TAG, "Photo capture succeeded== " + savedUri);

                    // Media scanning starts before the listener is told, on the same executor
                    // thread.
                    if (isSaveMedia) {
                        saveImgToMedia(savedUri);
                    }
//                拍摄保存回调
                    if (listener != null) {
                        listener.onTakePictureSaved(savedUri);
                    }
                }

                @Override
                public void onError(ImageCaptureException error) {
                    if (listener != null) {
                        listener.onTakePictureError(error);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener fires on the main thread when enableTorch completes. It reports the requested
     * state whether the torch call succeeded or failed.
     */
    public void openFlashlight(final boolean isOpen, final CameraXViewFlashlightListener listener) {
        if (camera == null || !isHasActivity(mActivity)) {
            return;
        }
        camera.getCameraControl().enableTorch(isOpen).addListener(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onIsOpen(isOpen);
                }
            }

        }, ContextCompat.getMainExecutor(mActivity));
    }

    /**
     * Picks the value of [androidx.camera.core.AspectRatio] (4:3 or 16:9) closest to the
     * ratio of the given dimensions.
     *
     * @param width  - preview width
     * @param height - preview height
     * @return suitable aspect ratio
     */
    private int aspectRatio(int width, int height) {
        // Dividing max by min gives the same result in portrait and landscape, and a tie goes to
        // 4:3 because of <=. For example, 1536 x 2048 gives exactly 1.33 and returns RATIO_4_3; a
        // zero side gives an infinite ratio and so RATIO_16_9.
        double previewRatio = (double) Math.max(width, height) / (double) Math.min(width, height);
        if (Math.abs(previewRatio - RATIO_4_3_VALUE) <= Math.abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3;
        }
        return AspectRatio.RATIO_16_9;
    }

    /**
     * 查询是否存在后置摄像头
     */
    private boolean hasBackCamera() {
        // Reports false before the provider is set and when the query throws, so callers move on
        // to the other lens.
        if (cameraProvider != null) {
            try {
                return cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 查询是否存在前置摄像头
     */
    private boolean hasFrontCamera() {
        if (cameraProvider != null) {
            try {
                return cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return false;
    }


    /**
     * Below API 24 it also broadcasts NEW_PICTURE. Only file URIs are scanned, with the MIME type
     * taken from the URL extension: a path ending in photo.jpg yields jpg and then image/jpeg. The
     * scanner callbacks only log.
     */
    private void saveImgToMedia(Uri uri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
//            Android 7.0之前使用广播来通知相册系统“拍照完成”
            ContextManager.getApplication().sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", uri));
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            File file = new File(uri.getPath());
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            MediaScannerConnection.scanFile(ContextManager.getApplication(), new String[]{file.getAbsolutePath()}, new String[]{mimeType},
                    new MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {
                            BookLogger.e(TAG, "图片推送到了相册媒体库--onMediaScannerConnected");
                        }

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            BookLogger.e(TAG, "图片推送到了相册媒体库--path== " + path);
                            if (uri != null) {
                                BookLogger.e(TAG, "图片推送到了相册媒体库--uri== " + uri.toString());
                            }
                        }
                    });
        }
    }

    /**
     * Treats a finishing activity like a missing one, so no camera work starts while the screen is
     * closing.
     */
    private boolean isHasActivity(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            BookLogger.e(TAG, "activity is null");
            return false;
        }
        return true;
    }

    /**
     * Exceptions during teardown are swallowed. The activity and view references are cleared so
     * the singleton stops holding the destroyed screen, and stopCamera then detaches the preview
     * and unbinds every use case.
     */
    public void onDestroy() {
        try {
            if (cameraExecutor != null) {
                cameraExecutor.shutdown();
            }
            if (displayManager != null) {
                displayManager.unregisterDisplayListener(displayListener);
                displayManager = null;
            }
            if (mActivity != null) {
                mActivity = null;
            }
            if (mFinder != null) {
                mFinder = null;
            }
            stopCamera();
        } catch (Exception ignored) {
        }
    }

    /**
     * Detaches the preview surface before unbinding, then drops the provider, so a later bind has
     * to go through setUpCamera to get it again.
     */
    private void stopCamera() {
        if (preview != null) {
            preview.setSurfaceProvider(null);
            surfaceProvider = null;
            preview = null;
        }
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
            cameraProvider = null;
        }
        camera = null;
    }

    private DisplayManager.DisplayListener displayListener =
            new DisplayManager.DisplayListener() {
                @Override
                public void onDisplayAdded(int displayId) {
                }

                @Override
                public void onDisplayChanged(int displayId) {
                    if (!isHasActivity(mActivity)) {
                        return;
                    }
//                    相机拍摄旋转角度
                    if (displayId == mDisplayId) {
                        View decorView = mActivity.getWindow().getDecorView();
                        // Handle display rotation change
                        if (decorView.getDisplay() != null && imageCapture != null) {
                            // Photos taken after the turn get the new orientation through
                            // imageCapture's target rotation.
                            imageCapture.setTargetRotation(decorView.getDisplay().getRotation());
                        }
                    }
                }

                @Override
                public void onDisplayRemoved(int displayId) {
                }
            };
}
