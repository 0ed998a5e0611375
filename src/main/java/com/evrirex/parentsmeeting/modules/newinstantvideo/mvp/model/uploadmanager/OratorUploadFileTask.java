/*
 * Uploads a batch of local files to cloud storage and reports progress, remote URLs or a failure
 * message to a TaskCallback. Callers queue paths with the chaining upload methods, each under a
 * fixed field key, and then call startUpload. startUpload turns every queued entry into a
 * CloudUploadEntity and hands the whole list to XesCloudUploadBusiness. The key travels as the
 * file id and comes back in each OratorUploadResult, which is how callers tell which remote URL
 * belongs to which local file.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.uploadmanager;

import android.content.Context;

import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorUploadResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OratorUploadFileTask implements IUploadFileTask {
    private XesCloudUploadBusiness uploadBusiness;
    /**
     * A LinkedHashMap keeps queue order and holds one path per key, so queuing a second image
     * replaces the first instead of adding another.
     */
    private Map<String, String> fileParam = new LinkedHashMap<>();
    private TaskCallback uploadCallback;

    public OratorUploadFileTask(Context context) {
        uploadBusiness = new XesCloudUploadBusiness(context);
    }

    @Override
    public IUploadFileTask uploadImage(String image) {
        fileParam.put("img_url", image);
        return this;
    }

    @Override
    public IUploadFileTask uploadAudio(String audio) {
        fileParam.put("voice_url", audio);
        return this;
    }

    @Override
    public IUploadFileTask uploadVideo(String video) {
        fileParam.put("video_url", video);
        return this;
    }

    @Override
    public void startUpload() {
        // With nothing queued the method returns without calling any callback, so a caller waiting
        // for success or failure hears nothing.
        if (fileParam.size() == 0) {
            return;
        }
        List<CloudUploadEntity> cloudList = new ArrayList<>();
        for (Map.Entry<String, String> entry : fileParam.entrySet()) {
            CloudUploadEntity entity = new CloudUploadEntity();
            entity.setFileId(entry.getKey());
            entity.setFilePath(entry.getValue());
            entity.setType(2);
            entity.setCloudPath(CloudDir.LANGUAGE_READ);
            cloudList.add(entity);
        }
        // Each event checks the callback for null at delivery time, so clearing the callback
        // mid-upload stops reports without stopping the upload started here.
        uploadBusiness.asyncUpload(cloudList, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult xesCloudResult, int i) {
                if (null != uploadCallback) {
                    uploadCallback.onProgress(i);
                }
            }

            @Override
            public void onSuccess(XesCloudResult xesCloudResult) {
                // A null result or an empty path list is reported as a failure with a fixed
                // message, not as a success with an empty list.
                if (null == xesCloudResult || xesCloudResult.getHttpPathList() == null || xesCloudResult.getHttpPathList().size() == 0) {
                    if (null != uploadCallback) {
                        uploadCallback.onFailure("数据为空");
                    }
                    return;
                }
                List<OratorUploadResult> resultList = new ArrayList<>();
                // Each returned entity maps back to one result: the id is the queue key such as
                // "video_url", the local URL is the original path, and the remote URL is the
                // uploaded address.
                for (CloudUploadEntity entity : xesCloudResult.getHttpPathList()) {
                    OratorUploadResult result = new OratorUploadResult();
                    result.setId(entity.getFileId());
                    result.setLocalUrl(entity.getFilePath());
                    result.setRemoteUrl(entity.getHttpFilePath());
                    resultList.add(result);
                }
                if (null != uploadCallback) {
                    uploadCallback.onSuccess(resultList);
                }
            }

            @Override
            public void onError(XesCloudResult xesCloudResult) {
                if (null != uploadCallback) {
                    uploadCallback.onFailure(xesCloudResult.getErrorMsg());
                }
            }
        });
    }

    public void setUploadCallback(TaskCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    /**
     * Listener for one batch; progress is the integer handed to the cloud listener's onProgress.
     */
    public interface TaskCallback {
        void onSuccess(List<OratorUploadResult> resultList);

        void onProgress(int progress);

        void onFailure(String msg);
    }
}
