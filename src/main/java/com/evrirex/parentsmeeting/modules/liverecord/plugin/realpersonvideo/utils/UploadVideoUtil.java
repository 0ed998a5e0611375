/*
 * Uploads a local file to cloud storage through XesCloudUploadBusiness and reports failures found
 * before the upload to the caller's XesStsUploadListener. uploadFile builds a CloudUploadEntity
 * and starts asyncUpload only when the path is non-empty and the file exists. Otherwise it calls
 * onError directly on the calling thread with error code "-1".
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.config.AppConfig;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;

import java.io.File;

public class UploadVideoUtil {
    private Context mContext;

    public UploadVideoUtil(Context mContext) {
        this.mContext = mContext;
    }

    public void uploadFile(String localPath, String coludFileName,
                           final XesStsUploadListener xesStsUploadListener) {
        // The upload business object is created before the path checks, so it is built even when
        // the call ends in an early error.
        XesCloudUploadBusiness xesCloudUploadBusiness = new XesCloudUploadBusiness(mContext);
        if (!TextUtils.isEmpty(localPath)) {
            CloudUploadEntity entity = new CloudUploadEntity();
            // Debug builds upload into CloudDir.CLOUD_TEST and all other builds into
            // CloudDir.REAL_PERSON_VIDEO.
            entity.setCloudPath(AppConfig.DEBUG ? CloudDir.CLOUD_TEST : CloudDir.REAL_PERSON_VIDEO);
            entity.setFilePath(localPath);
            entity.setType(2);
            // With an empty or null name the entity's cloud file name is left unset.
            if (!TextUtils.isEmpty(coludFileName)) {
                entity.setColudFileName(coludFileName);
            }
            // The existence check runs only after the entity is filled in, so a missing file still
            // reports through the same listener.
            if (new File(localPath).exists()) {
                xesCloudUploadBusiness.asyncUpload(entity, xesStsUploadListener);
            } else {
                XesCloudResult result = new XesCloudResult();
                result.setErrorCode("-1");
                result.setErrorMsg("文件不存在");
                xesStsUploadListener.onError(result);
            }
        } else {
            XesCloudResult result = new XesCloudResult();
            result.setErrorCode("-1");
            result.setErrorMsg("文件路径不存在");
            xesStsUploadListener.onError(result);
        }
    }
}
