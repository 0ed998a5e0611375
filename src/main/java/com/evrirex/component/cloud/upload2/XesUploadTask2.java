/*
 * Runnable that uploads one queued file and forwards its events to the listener it was given. run
 * calls uploadFile, which uses XesUpload when XesCloudConfig.cloudEntity2 is null and otherwise
 * uses AliCloud configured from that entity's ali settings. Its inner listener passes progress and
 * success straight through. On error it either reports the failure or retries the same result
 * through XesUpload, depending on the result's cloud type.
 */
package com.evrirex.component.cloud.upload2;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.component.cloud.config.XesCloudConfig;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.http.XesCloudHttp;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.component.cloud.upload.AliCloud;
import com.evrirex.component.cloud.upload.XesUpload;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;

import java.util.UUID;

/**
 * 线程上传任务
 */
public class XesUploadTask2 implements Runnable {

    AliCloud aliCloud;
    XesUpload xesUpload;

    private int count = 0;
    Context mContext;
    XesCloudHttp xesCloudHttp;
    XesStsUploadListener uploadListener;
    String taskId;
    XesCloudResult xesCloudResult ;
    /**
     * 初始化文件上传
     * @param context
     * @param xesCloudResult       资源url地址
     * @param listener   开放上传进度接口
     */
    public XesUploadTask2(Context context, XesCloudResult xesCloudResult, XesStsUploadListener listener){
        // Each task instance creates its own XesCloudHttp, AliCloud and XesUpload.
        this.mContext = context;
        xesCloudHttp = new XesCloudHttp(context);
        this.uploadListener = listener;
        aliCloud = new AliCloud(context);
        xesUpload = new XesUpload(mContext, 1);
        this.xesCloudResult = xesCloudResult;
    }

    /**
     * 初始化taskId
     */
    public void setTaskId(){
        this.taskId = UUID.randomUUID().toString();
    }
    private void uploadFile(){
        // With no result to upload nothing happens and no callback is sent.
        if(xesCloudResult == null){
            return;
        }
        if (XesCloudConfig.cloudEntity2 == null){
            xesUpload.asyncUpload(xesCloudResult, xesStsUploadListener);
        }else{
            // The ali settings are read from the shared config each time a task runs.
            aliCloud.setAliEntity(XesCloudConfig.cloudEntity2.getAliEntity());
            aliCloud.asyncUpload(xesCloudResult, xesStsUploadListener);
        }

    }
    XesStsUploadListener xesStsUploadListener = new XesStsUploadListener() {
        @Override
        public void onProgress(XesCloudResult result, int progress) {
            uploadListener.onProgress(result, progress);
        }

        @Override
        public void onSuccess(XesCloudResult result) {
            uploadListener.onSuccess(result);
            UmsAgentManager.umsAgentDebug(mContext, "TEST_CLOUD","task_success"+ JSON.toJSONString(result));
        }

        @Override
        public void onError(XesCloudResult result) {
            // A cloud type of 3 ends the attempt: an empty message is filled in and the error is
            // forwarded. Any other type hands the failed result to xesUpload with this same
            // listener, so a retry's error comes back through here.
            if(3 == result.getCloudType() ){
                if(TextUtils.isEmpty(result.getErrorMsg())){
                    result.setErrorMsg("上传文件错误");
                }
                UmsAgentManager.umsAgentDebug(mContext, "TEST_CLOUD","task_end"+ JSON.toJSONString(result));
                uploadListener.onError(result);
            }else{
                UmsAgentManager.umsAgentDebug(mContext, "TEST_CLOUD","task_xes"+ JSON.toJSONString(result));
                xesUpload.asyncUpload(result, xesStsUploadListener);
            }

        }
    };

    private void asyncXesUpload(){
        xesUpload.asyncUpload(xesCloudResult, xesStsUploadListener);
    }

    @Override
    public void run() {
        uploadFile();
    }
}
