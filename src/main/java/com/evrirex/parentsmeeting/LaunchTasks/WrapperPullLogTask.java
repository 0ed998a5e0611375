/*
 * Launch task that installs a cloud-backed uploader into PullLogTask and then triggers log pull
 * checks. It runs off the main thread, only in the main process, and after the MMKV and running
 * tasks. The uploader sends the given file to the cloud log directory and reports the HTTP path,
 * or the error, to the supplied callback. A check runs at startup only when the stored privacy
 * value equals 2. A push listener runs a check on every custom message of type 2, whatever that
 * value is.
 */
package com.evrirex.parentsmeeting.LaunchTasks;

import com.evrirex.common.push.XesPushManager;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.tasks.InitMMkvTask;
import com.evrirex.common.tasks.InitEvriRexRunningTask;
import com.evrirex.common.tasks.PullLogTask;
import com.evrirex.common.ziplog.IZipLogUpload;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.framework.launchTask.task.Task;

import java.util.ArrayList;
import java.util.List;

public class WrapperPullLogTask extends Task {

    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> tasks = new ArrayList<>();
        tasks.add(InitMMkvTask.class);
        tasks.add(InitEvriRexRunningTask.class);
        return tasks;
    }

    @Override
    public void run() {
        // Assigned first, so the uploader is in place before either checkTask call below.
        PullLogTask.upload = new IZipLogUpload() {
            @Override
            public void upload(final String uploadFilePath, final Callback originCallback) {
                //对接云上传
                XesCloudUploadBusiness xesCloudUploadBusiness = new XesCloudUploadBusiness(mContext);
                CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
                cloudUploadEntity.setFilePath(uploadFilePath);
                cloudUploadEntity.setType(2);
                cloudUploadEntity.setCloudPath(CloudDir.LOG);

                xesCloudUploadBusiness.asyncUpload(cloudUploadEntity, new XesStsUploadListener() {

                    @Override
                    public void onProgress(XesCloudResult result, int percent) {

                    }

                    @Override
                    public void onSuccess(XesCloudResult result) {
                        if (null != originCallback) {
                            originCallback.onSuccess(result.getHttpPath());
                        }
                    }


                    @Override
                    public void onError(XesCloudResult result) {
                        originCallback.onError(result.getErrorCode(), result.getErrorMsg());
                    }
                });

            }
        };
        // Same key, default and extra argument as InitAppOpenBusiTask uses, so both tasks gate on
        // the same stored value.
        int currentIndex = ShareDataManager.getInstance().getInt("sp_has_privacy_show_click_2", 0, 2);
        if (currentIndex == 2) {
            // Called with false here, while the push-triggered check below passes true.
            PullLogTask.checkTask(mContext, false);
        }

        // Registered whatever the stored value is, so a push can start a check even when the
        // startup check was skipped.
        XesPushManager.getInstance(mContext).registerCustomMessageListener(2, new XesPushManager.OnCustomMessageListener() {
            @Override
            public void onReceiveCustomMessage(String content) {
                PullLogTask.checkTask(mContext, true);
            }
        });
    }


    @Override
    public boolean runOnMainThread() {
        return false;
    }

    @Override
    public boolean onlyInMainProcess() {
        return true;
    }

}
