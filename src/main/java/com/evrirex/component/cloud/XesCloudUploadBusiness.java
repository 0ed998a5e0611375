/*
 * Queues upload tasks and runs them one at a time. Each asyncUpload call wraps its files in an
 * XesCloudUpload task that carries the STS credential entity held at that moment, appends the task
 * to a CloudQueue and tries to run the head of the queue. cloudQueueExecute starts the head if it
 * is ready, or drops it and moves on if it is finished. When a running task reports completion
 * through taskListener, it is dequeued and the next task is examined. STS credentials are
 * requested at construction, and again on upload when none is held and no request is pending.
 */
package com.evrirex.component.cloud;

import android.content.Context;
import android.util.Log;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.http.XesCloudHttp;
import com.evrirex.component.cloud.listener.XesCloudTaskListener;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.component.cloud.thread.CloudQueue;
import com.evrirex.component.cloud.thread.ThreadPoolManager;
import com.evrirex.component.cloud.thread.XesCloudUpload;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 云上传类
 */

public class XesCloudUploadBusiness extends BaseBll {
    public XesCloudUploadBusiness(Context context) {
        super(context);
        initSts();
    }

    /**
     * Sets the in-flight flag before calling getStsToken so that asyncUpload won't start a second
     * request; httpCallBack clears the flag on success and on failure.
     */
    private void initSts() {
        stsRequesting = true;
        xesCloudHttp.getStsToken(httpCallBack);
    }
    /**
     * Created lazily by testUpdate and used only there.
     */
    static XesCloudUploadBusiness xesCloudUploadBusiness;
    /**
     * Credential entity from the last successful token request; it stays null until httpCallBack
     * succeeds.
     */
    XesCloudEntity xesCloudEntity;
    boolean stsRequesting;
    CloudQueue cloudQueue =new CloudQueue();
    XesCloudHttp xesCloudHttp = new XesCloudHttp(mContext);
    /**
     * 多文件上传
     */
    public XesCloudUpload asyncUpload(List<CloudUploadEntity> files, XesStsUploadListener uploadListener) {
        // Re-requests credentials only when none are held and no request is pending, for example
        // after an earlier request failed. The task below gets whatever xesCloudEntity holds right
        // now.
        if (xesCloudEntity == null && !stsRequesting) {
            initSts();
        }
        XesCloudUpload xesCloudUpload = new XesCloudUpload(mContext, xesCloudEntity, files, uploadListener, taskListener);
        cloudQueue.putQueue(xesCloudUpload);
        // If another task is already at the head and its status is neither 1 nor 3, this call
        // starts nothing, and the new task waits until onComplete advances the queue.
        cloudQueueExecute();
        return xesCloudUpload;
    }


    /**
     * 单文件上传
     */
    public XesCloudUpload asyncUpload(CloudUploadEntity file, XesStsUploadListener uploadListener) {
        // Wraps the single file in a one-element list and delegates to the list overload.
        ArrayList<CloudUploadEntity> fileList = new ArrayList<>();
        fileList.add(file);
        return asyncUpload(fileList, uploadListener);
    }
    /**
     * 队列执行：1 为就绪，3 为已完成
     *
     */
    private void cloudQueueExecute() {
        // An empty queue does nothing. A head in any status other than 1 or 3, such as one already
        // running, is left alone, which keeps the uploads serial.
        if(cloudQueue.QueueLength() > 0) {
            XesCloudUpload q = cloudQueue.queuePeek();
            if(q.getTaskStatus()==1) {
                q.asyncUpload();
            }else if(q.getTaskStatus()== 3){
                cloudQueue.deQueue();
                // Recurses until the queue is empty or its head is not finished; for example, a
                // queue with statuses [3, 3, 1] drops two tasks and starts the third.
                cloudQueueExecute();
            }
        }
    }

    AbstractBusinessDataCallBack httpCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            stsRequesting = false;
            // Keeps the first callback argument as the credential entity, which tasks created
            // later by asyncUpload pick up.
            xesCloudEntity = (XesCloudEntity) objData[0];
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            stsRequesting = false;
            super.onDataFail(errStatus, failMsg);
        }
    };
    XesCloudTaskListener taskListener= new XesCloudTaskListener() {
        @Override
        public void onReady() {
        }
        @Override
        public void onStart() {
        }
            @Override
            public void onComplete( ) {
                // Removes the finished head and then examines the next task, so each completion
                // starts at most one new upload.
                cloudQueue.deQueue();
                cloudQueueExecute();
            }
    };


    /**
     * 如果长时间无其他状态触发，可主动销毁所有任务
     */
    public void stopTask(){
        // Clears any pending tasks, then shuts down the ThreadPoolManager instance.
        if(cloudQueue!=null && cloudQueue.QueueLength()>0) {
            cloudQueue.clear();
        }
      ThreadPoolManager.getInstance().shutDown( );
    }
    /**
     * Reruns testUpdate; the upload listener reposts this runnable after each success or error, so
     * the test repeats.
     */
    static Runnable guideTask = new Runnable() {
        @Override
        public void run() {
            testUpdate();
        }
    };

    /**
     * 测试 串行队列
     */
    public static void testUpdate() {
        // Builds a fixed file path under the SD-card save_images directory, creating the directory
        // if it is missing.
        String path = XesFileUtils.createOrExistsSDCardDirForFile("parentsmeeting" + File.separator + "save_images").getAbsolutePath();
        path += File.separator +"1605322516535.jpg";
        if(xesCloudUploadBusiness==null)
        xesCloudUploadBusiness = new XesCloudUploadBusiness(ContextManager.getContext());
        CloudUploadEntity file = new CloudUploadEntity();
        file.setFilePath(path);
        file.setType(1);
        file.setCloudPath(CloudDir.CLOUD_TEST);
        xesCloudUploadBusiness.asyncUpload(file,
                new XesStsUploadListener(){

                    @Override
                    public void onSuccess(XesCloudResult result) {
                        Log.d("TEST_CLOUD_","onSuccess");
                        // Schedules the next test run on the main handler with a delay of 60000L.
                        AppMainHandler.postDelayed(guideTask,60000L);
                    }

                    @Override
                    public void onError(XesCloudResult result) {
                        AppMainHandler.postDelayed(guideTask,60000L);
                        Log.d("TEST_CLOUD_","onError");
                    }

                    @Override
                    public void onProgress(XesCloudResult result, int percent) {
                    }
                } );
    }
}
