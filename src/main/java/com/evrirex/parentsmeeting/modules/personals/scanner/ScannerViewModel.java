package com.evrirex.parentsmeeting.modules.personals.scanner;

import android.app.Application;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * 扫码页相机：异步取得 ProcessCameraProvider，取得后发给观察者
 */
public class ScannerViewModel extends ViewModel {

    private MutableLiveData<ProcessCameraProvider> cameraProviderLiveData;

    public LiveData<ProcessCameraProvider> getProcessCameraProvider(Application application) {
        if (cameraProviderLiveData == null) {
            cameraProviderLiveData = new MutableLiveData<>();
            final ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(application);
            future.addListener(new Runnable() {
                @Override
                public void run() {
                    try {
                        cameraProviderLiveData.setValue(future.get());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, ContextCompat.getMainExecutor(application));
        }
        return cameraProviderLiveData;
    }
}
