/*
 * Uploads a local log file to the cloud log directory asynchronously and passes the resulting HTTP
 * path, or the error code and message, to the caller's callback. The callback may be null. On
 * success the path is also recorded as a system log event, whether or not a callback was given.
 */
package com.evrirex.parentsmeeting.LaunchTasks;

import android.content.Context;

import com.evrirex.common.ziplog.IZipLogUpload;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;

public class CrashLog implements IZipLogUpload {
    Context mContext;

    public CrashLog(Context context) {
        mContext = context;
    }

    @Override
    public void upload(String uploadFilePath, final Callback callback1) {
        XesCloudUploadBusiness xesCloudUploadBusiness = new XesCloudUploadBusiness(mContext);
        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        cloudUploadEntity.setFilePath(uploadFilePath);
        cloudUploadEntity.setType(2);
        cloudUploadEntity.setCloudPath(CloudDir.LOG);

        // upload returns before either result callback fires, and progress updates are ignored.
        xesCloudUploadBusiness.asyncUpload(cloudUploadEntity, new XesStsUploadListener() {

            @Override
            public void onProgress(XesCloudResult result, int percent) {

            }

            @Override
            public void onSuccess(XesCloudResult result) {
                if (null != callback1) {
                    callback1.onSuccess(result.getHttpPath());
                }
                // Runs after the caller's callback, even when no callback was supplied.
                UmsAgentManager.systemLog(mContext, "upload_local_log", result.getHttpPath());
            }

            @Override
            public void onError(XesCloudResult errorResult) {
                if (null != callback1) {
                    callback1.onError(errorResult.getErrorCode(), errorResult.getErrorMsg());
                }
            }
        });

    }
}
