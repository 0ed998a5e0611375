/*
 * Supplies CameraX with a configuration that pairs a custom camera factory with Camera2's surface
 * manager and use-case config factory. The surface manager provider logs when no camera ids are
 * available but still builds the manager with the empty set. It converts
 * CameraUnavailableException into the InitializationException the provider may throw.
 */
package com.evrirex.parentsmeeting;

import android.util.Log;

import androidx.camera.camera2.internal.Camera2DeviceSurfaceManager;
import androidx.camera.camera2.internal.Camera2UseCaseConfigFactory;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.InitializationException;

import com.cyranor.camera.camera.XesCameraFactory;
import com.cyranor.camera.log.CameraLog;

public class XesCameraXProvider implements CameraXConfig.Provider {
    String TAG = "XesCameraXProvider";

    @Override
    public CameraXConfig getCameraXConfig() {
        return defaultConfig();
    }

    public  CameraXConfig defaultConfig() {
        Log.d(TAG, "defaultConfig");
        // The XesCameraFactory constructor serves as the provider, so CameraX's factory arguments
        // go straight to it.
        androidx.camera.core.impl.CameraFactory.Provider camera1d = XesCameraFactory::new;
        androidx.camera.core.impl.CameraDeviceSurfaceManager.Provider cameraDeviceSurfaceManager = (context,cameraManager,availableCameraIds)->{
            try {
                // An empty id set is only logged; construction still goes ahead below.
                if(availableCameraIds.isEmpty()){
                    CameraLog.cameraEmpty(TAG);
                }
                CameraLog.log(TAG, "Available:availableCameraIds="+availableCameraIds);
                return new Camera2DeviceSurfaceManager(context, cameraManager, availableCameraIds);
            } catch (CameraUnavailableException e) {
                throw new InitializationException(e);
            }
        };

        androidx.camera.core.impl.UseCaseConfigFactory.Provider useCaseConfigFactoryProvider = (context) -> new Camera2UseCaseConfigFactory(context);
        return (new CameraXConfig.Builder())
                .setCameraFactoryProvider(camera1d)
                .setDeviceSurfaceManagerProvider(cameraDeviceSurfaceManager)
                .setUseCaseConfigFactoryProvider(useCaseConfigFactoryProvider)
                .build();
    }

}
