package com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.utils;

import android.content.Context;

import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.listener.XesStsUploadListener;

/** Uploads a local file to the app's cloud storage. */
public class UploadAliUtils {
    private final XesCloudUploadBusiness uploadBusiness;

    public UploadAliUtils(Context context) {
        uploadBusiness = new XesCloudUploadBusiness(context.getApplicationContext());
    }

    /** type: 1 picture, 2 video or other file (as CloudUploadEntity). */
    public void uploadFile(String filePath, CloudDir cloudDir, int type, XesStsUploadListener listener) {
        CloudUploadEntity entity = new CloudUploadEntity();
        entity.setFilePath(filePath);
        entity.setCloudPath(cloudDir);
        entity.setType(type);
        uploadBusiness.asyncUpload(entity, listener);
    }
}
