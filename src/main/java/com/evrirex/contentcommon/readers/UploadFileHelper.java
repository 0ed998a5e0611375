/*
 * Uploads a recorded file to cloud storage and reports the outcome to the ReadersRecorder on the
 * main thread. The upload callbacks are re-posted through the main handler before the recorder is
 * told, and a success without an HTTP path is treated as a failure. The returned HTTP path is the
 * state that getUrl() and isSuccessful() read, and reset() clears it between attempts.
 */
package com.evrirex.contentcommon.readers;

import android.text.TextUtils;

import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;

import java.io.File;

/**
 * @description 上传文件工具类
 */
public class UploadFileHelper {
    private String url;
    private final XesCloudUploadBusiness uploadBusiness;
    private final ReadersRecorder recorder;

    public UploadFileHelper(ReadersRecorder recorder) {
        this.recorder = recorder;
        // The upload client is created from the recorder's activity.
        this.uploadBusiness = new XesCloudUploadBusiness(recorder.getActivity());
    }

    public void reset() {
        // After this, isSuccessful() is false until the next upload that returns a path.
        url = null;
    }

    public void uploadFile(String mp3Path) {
        File file = new File(mp3Path);
        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        cloudUploadEntity.setFilePath(file.getAbsolutePath());
        cloudUploadEntity.setType(2);
        cloudUploadEntity.setCloudPath(CloudDir.READERS);
        uploadBusiness.asyncUpload(cloudUploadEntity, new XesStsUploadListener() {
            @Override
            public void onError(XesCloudResult result) {
                onUploadFailed(result);
            }

            @Override
            public void onProgress(XesCloudResult result, int percent) {
            }

            @Override
            public void onSuccess(XesCloudResult result) {
                onUploadSuccessful(result);
            }
        });
    }

    private void onUploadSuccessful(final XesCloudResult result) {
        XesMainHandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // A success counts only when the result has a non-empty HTTP path; otherwise it
                // goes through onUploadFailed, which posts again to the main thread.
                if (result != null && !TextUtils.isEmpty(result.getHttpPath())) {
                    url = result.getHttpPath();
                    recorder.onUploadSuccessful();
                } else {
                    onUploadFailed(result);
                }
            }
        });
    }

    private void onUploadFailed(final XesCloudResult result) {
        XesMainHandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // The flag passed is true only when the error code equals "3" ignoring case, and
                // false for a null result or any other code.
                recorder.onUploadFailed(result != null && "3"
                        .equalsIgnoreCase(result.getErrorCode()));
            }
        });
    }

    public String getUrl() {
        return url;
    }

    public boolean isSuccessful() {
        // True from a successful upload until reset() or until a later success replaces the path.
        return !TextUtils.isEmpty(url);
    }
}
