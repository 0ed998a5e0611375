package com.evrirex.parentsmeeting.modules.livevideo.business.agora;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveLoggerFactory;

import java.io.File;

/**
 * Uploads the RTC engine's log file of a live lesson to the cloud log folder after the channel is left.
 */
public class AgoraUpload {
    private static final String TAG = "AgoraUpload";
    private final Logger logger = LiveLoggerFactory.getLogger(TAG);
    private final Context context;

    public AgoraUpload(Context context) {
        this.context = context;
    }

    /** Does nothing when the path is empty or the file is missing; failures are only logged. */
    public void upload(final String filePath, final String liveId) {
        logger.d("upload:liveId=" + liveId + ",filePath=" + filePath);
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return;
        }
        XesCloudUploadBusiness uploadBusiness = new XesCloudUploadBusiness(ContextManager.getContext());
        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        cloudUploadEntity.setFilePath(filePath);
        cloudUploadEntity.setType(2);
        cloudUploadEntity.setCloudPath(CloudDir.LOG);
        uploadBusiness.asyncUpload(cloudUploadEntity, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult result, int progress) {
            }

            @Override
            public void onError(XesCloudResult result) {
                logger.d("upload:onError=" + result.getErrorCode() + "," + result.getErrorMsg());
            }

            @Override
            public void onSuccess(XesCloudResult result) {
                logger.d("upload:onSuccess liveId=" + liveId + ",path=" + result.getHttpPath());
            }
        });
    }
}
