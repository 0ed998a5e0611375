/*
 * Runs the same serial upload queue with CloudQueue2 and XesCloudUpload2 tasks, which are built
 * without a credential entity. The credential is read from the static XesCloudConfig.cloudEntity2.
 * Before each upload, checkStats asks XesCloudHttp2 for a new STS token when that entity is
 * missing or its getLastTime is earlier than the current time. It does not wait for the result.
 * Completion reported through taskListener dequeues the head and examines the next task. stopTask
 * clears the queue and shuts down the thread pool, and testUpdate repeats a test upload.
 */
package com.evrirex.component.cloud;

import android.content.Context;
import android.util.Log;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.config.XesCloudConfig;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesCloudTaskListener;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.component.cloud.thread.ThreadPoolManager;
import com.evrirex.component.cloud.upload2.CloudQueue2;
import com.evrirex.component.cloud.upload2.XesCloudHttp2;
import com.evrirex.component.cloud.upload2.XesCloudUpload2;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 云上传类
 */

public class XesUploadBusiness extends BaseBll {
    public XesUploadBusiness(Context context) {
        super(context);
    }


    /**
     * Created lazily by testUpdate and used only there.
     */
    static XesUploadBusiness xesCloudUploadBusiness;
    CloudQueue2 cloudQueue =new CloudQueue2();
    XesCloudHttp2 xesCloudHttp = new XesCloudHttp2(mContext);
    /**
     * Treats getLastTime as an epoch-millisecond expiry. A null entity or a past expiry triggers a
     * request; for example, an expiry 1000 ms after now keeps the current entity.
     */
    private void checkStats() {
        if(XesCloudConfig.cloudEntity2==null){
            Log.d("cloud_new_tag","cloudEntity2==null");
            xesCloudHttp.getStsToken();//todo 需要同步等完成后 在执行？
        }else{
            if(XesCloudConfig.cloudEntity2.getLastTime()<System.currentTimeMillis()) {//过期
                Log.d("cloud_new_tag", "cloudEntity2==guoQi");
                xesCloudHttp.getStsToken();
            }else{
                Log.d("cloud_new_tag", "cloudEntity2==checkStats");
            }
        }
    }


    /**
     * 多文件上传
     */
    public XesCloudUpload2 asyncUpload(List<CloudUploadEntity> files, XesStsUploadListener uploadListener) {
        // The credential check runs on every call, but the task is created and queued right away,
        // whatever the outcome of the refresh.
        checkStats();
        // Unlike the list-based upload in the other business class, no credential entity is handed
        // to the task.
        XesCloudUpload2 xesCloudUpload = new XesCloudUpload2(mContext, files, uploadListener, taskListener);
        cloudQueue.putQueue(xesCloudUpload);
        cloudQueueExecute();
        return xesCloudUpload;
    }


    /**
     * 单文件上传
     */
    public XesCloudUpload2 asyncUpload(CloudUploadEntity file, XesStsUploadListener uploadListener) {
        // Wraps the single file in a one-element list and delegates to the list overload.
        ArrayList<CloudUploadEntity> fileList = new ArrayList<>();
        fileList.add(file);
        return asyncUpload(fileList, uploadListener);
    }


    /**
     * 队列执行：1 为就绪，3 为已完成
     */
    private void cloudQueueExecute() {
        // An empty queue does nothing. A head in any status other than 1 or 3, such as a running
        // task, is left alone, which keeps the uploads serial.
        if(cloudQueue.QueueLength() > 0) {
            XesCloudUpload2 q = cloudQueue.queuePeek();
            if(q.getTaskStatus()==1) {
                q.asyncUpload();
            }else if(q.getTaskStatus()== 3){
                cloudQueue.deQueue();
                // Recurses until the queue is empty or its head is not finished; for example,
                // statuses [3, 1] drop the first task and start the second.
                cloudQueueExecute();
            }
        }
    }
    AbstractBusinessDataCallBack httpCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Stores the first callback argument in the static XesCloudConfig.cloudEntity field,
            // which is separate from cloudEntity2 read by checkStats.
            XesCloudConfig.cloudEntity = (XesCloudEntity) objData[0];
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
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
            // Removes the finished head and then examines the next task, so each completion starts
            // at most one new upload.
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
     * Reruns testUpdate; the listener below reposts this runnable after each result, so the test
     * keeps repeating.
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
            xesCloudUploadBusiness = new XesUploadBusiness(ContextManager.getContext());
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
