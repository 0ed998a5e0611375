/*
 * Wraps a Camera2CameraFactory and hands every CameraFactory call to it, logging camera IDs,
 * cameras and the camera manager along the way. getCamera also reaches into the returned camera by
 * reflection. It takes the camera's capture-session repository and swaps that repository's camera
 * state callback for a CameraDeviceStateCallback built around the original. If any reflective step
 * fails, the camera is still returned with its callback unchanged.
 */
package com.cyranor.camera.camera;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.Camera2CameraFactory;
import androidx.camera.camera2.internal.compat.CameraManagerCompat;
import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.InitializationException;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraThreadConfig;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.internal.StreamSpecsCalculator;

import com.cyranor.camera.log.CameraLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

/**
 * 包装Camera2CameraFactory，记录相机相关日志，并通过反射把CaptureSessionRepository中的
 * 相机状态回调替换为CameraDeviceStateCallback
 */
public class XesCameraFactory implements CameraFactory {

    String TAG = "XesCameraFactory";

    /**
     * The delegate that does all the real work; it is set once in the constructor and used by
     * every method.
     */
    Camera2CameraFactory factory;

    public XesCameraFactory(Context context, CameraThreadConfig cameraThreadConfig, CameraSelector cameraSelector,
                            long availableCamerasLimiterTimeout, CameraXConfig cameraXConfig,
                            StreamSpecsCalculator streamSpecsCalculator) throws InitializationException {
        // Any InitializationException from the delegate escapes the constructor, so no half-built
        // wrapper exists.
        factory = new Camera2CameraFactory(context, cameraThreadConfig, cameraSelector,
                availableCamerasLimiterTimeout, cameraXConfig, streamSpecsCalculator);
    }

    @Override
    public CameraInternal getCamera(@NonNull String cameraId) throws CameraUnavailableException {
        CameraInternal internal = factory.getCamera(cameraId);
        Log.d(TAG, "getCamera:cameraId=" + cameraId + ",internal=" + internal + ",c=" + internal.getClass());
        // The match is on the exact class name, so subclasses and other CameraInternal
        // implementations are returned without any reflection.
        if (internal.getClass().getName().equals("androidx.camera.camera2.internal.Camera2CameraImpl")) {
            Field field;
            try {
                Class<?> thiz = Class.forName("androidx.camera.camera2.internal.Camera2CameraImpl");
                // getDeclaredField sees only fields declared on this exact class, not inherited
                // ones, and setAccessible is needed because the field is not public.
                field = thiz.getDeclaredField("mCaptureSessionRepository");
                field.setAccessible(true);
                Object object = field.get(internal);
                Log.d(TAG, "getCamera:cameraId=" + cameraId + ",object=" + object);
                if (object != null) {
                    // The lookup uses the repository's runtime class, so it works whatever
                    // concrete type the repository turns out to be.
                    field = object.getClass().getDeclaredField("mCameraStateCallback");
                    field.setAccessible(true);
                    CameraDevice.StateCallback stateCallback = (CameraDevice.StateCallback) field.get(object);
                    Log.d(TAG, "getCamera:cameraId=" + cameraId + ",callback=" + stateCallback);
                    // The original callback is passed into the new CameraDeviceStateCallback and
                    // the field is overwritten in place on the live repository object.
                    field.set(object, new CameraDeviceStateCallback(stateCallback));
                }
            } catch (Exception e) {
                // Any missing class or field, access error or failed cast lands here. It is logged
                // and the camera is returned as is, so reflection never makes getCamera fail.
                Log.e(TAG, "CaptureSession", e);
            }
        }
        return internal;
    }

    @NonNull
    @Override
    public Set<String> getAvailableCameraIds() {
        Set<String> cameraIds = factory.getAvailableCameraIds();
        CameraLog.log(TAG, "Available:cameraIds=" + cameraIds);
        // An empty set is reported through CameraLog.cameraEmpty but still returned unchanged to
        // the caller.
        if (cameraIds.isEmpty()) {
            CameraLog.cameraEmpty(TAG);
        }
        return cameraIds;
    }

    @NonNull
    @Override
    public CameraCoordinator getCameraCoordinator() {
        return factory.getCameraCoordinator();
    }

    @NonNull
    @Override
    public Observable<List<CameraIdentifier>> getCameraPresenceSource() {
        return factory.getCameraPresenceSource();
    }

    @Override
    public void onCameraIdsUpdated(@NonNull List<String> cameraIds) throws InitializationException {
        factory.onCameraIdsUpdated(cameraIds);
    }

    @Override
    public Object getCameraManager() {
        // The interface returns Object, so the CameraManagerCompat is handed back untyped after
        // logging.
        CameraManagerCompat compat = factory.getCameraManager();
        Log.d(TAG, "getCameraManager:manager=" + compat);
        return compat;
    }
}
