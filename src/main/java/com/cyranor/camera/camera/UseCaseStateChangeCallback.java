/*
 * Logs CameraX use-case state changes. Only activation looks further, logging the class of the use
 * case's camera or null.
 */
package com.cyranor.camera.camera;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.CameraInternal;

public class UseCaseStateChangeCallback  implements UseCase.StateChangeCallback {
    String TAG = "UseCaseState";

    @Override
    public void onUseCaseActive(UseCase useCase) {
        CameraInternal mCamera = useCase.getCamera();
        // The camera is checked for null before getClass is called on it.
        if (mCamera != null) {
            android.util.Log.d(TAG, "onUseCaseActive:mCamera=" + mCamera.getClass());
        } else {
            android.util.Log.d(TAG, "onUseCaseActive:mCamera=null");
        }
    }

    @Override
    public void onUseCaseInactive(UseCase useCase) {
        android.util.Log.d(TAG, "onUseCaseInactive");
    }

    @Override
    public void onUseCaseUpdated(UseCase useCase) {
        android.util.Log.d(TAG, "onUseCaseUpdated");
    }

    @Override
    public void onUseCaseReset(UseCase useCase) {
        android.util.Log.d(TAG, "onUseCaseReset");
    }
}
