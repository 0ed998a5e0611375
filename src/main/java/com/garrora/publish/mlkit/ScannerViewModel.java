/*
 * Supplies the CameraX ProcessCameraProvider as LiveData. It is fetched lazily on the first
 * request and then reused for the ViewModel's lifetime, so every observer shares one provider.
 */
package com.garrora.publish.mlkit;

import android.app.Application;
import android.util.Log;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public class ScannerViewModel extends ViewModel {
    private static final String TAG = "CameraXViewModel";
    private MutableLiveData<ProcessCameraProvider> cameraProviderLiveData;

    public LiveData<ProcessCameraProvider> getProcessCameraProvider(
            Application application) {
        // Only the first call starts the asynchronous lookup; later calls return the same LiveData
        // and ignore their application argument.
        if (cameraProviderLiveData == null) {
            cameraProviderLiveData = new MutableLiveData<>();
            ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                    ProcessCameraProvider.getInstance(application);
            cameraProviderFuture.addListener(
                    () -> {
                        try {
                            cameraProviderLiveData.setValue(cameraProviderFuture.get());
                        } catch (ExecutionException | InterruptedException e) {
                            Log.e(TAG, "Unhandled exception", e);
                        }
                    },
                    ContextCompat.getMainExecutor(application));
        }
        return cameraProviderLiveData;
    }
}
