/*
 * Uploads a list of files to cloud storage one at a time and reports overall progress and one
 * combined result. asyncUpload checks every entry. It records entries whose path already starts
 * with "http" directly in listResult and queues the rest in listUpload, each with a task id equal
 * to its 1-based input position. executeUpload hands the head of the queue to an XesUploadTask2 on
 * the thread pool. The shared xesStsUploadListener removes the head on success and starts the
 * next, so the queue drains in order. taskStatus moves from 1 (constructed) to 2 (uploading) to 3
 * (finished or failed), and each move to 3 is followed by taskListener.onComplete.
 */
package com.evrirex.component.cloud.upload2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.utils.Md5Utils;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.http.XesCloudHttp;
import com.evrirex.component.cloud.listener.XesCloudTaskListener;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.component.cloud.thread.ThreadPoolManager;
import com.evrirex.component.cloud.upload.AliCloud;
import com.evrirex.component.cloud.upload.XesUpload;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.Loger;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *云存储服务
 *
 */
public class XesCloudUpload2 {

    /**
     * Upload queue; the head is the file currently being uploaded and is removed only when its
     * onSuccess arrives.
     */
    List<XesCloudResult> listUpload = new ArrayList<XesCloudResult>();
    /**
     * Latest percent per task id, fed by onProgress; getProcess divides each value by
     * uploadFileSize to build the overall percentage.
     */
    Hashtable<Integer, Integer> progressMap = new Hashtable<Integer, Integer>();
    /**
     * progress is the last overall percentage reported and only grows; fileSize is the input count
     * and uploadFileSize the number of files actually queued for upload.
     */
    int progress = 0, fileSize = 0, uploadFileSize;
    /**
     * Set once the final 100 has been sent, so a late throttled progress callback cannot report a
     * lower value afterwards.
     */
    boolean isComplete = false;

    Context mContext;
    XesCloudHttp xesCloudHttp;

    XesStsUploadListener uploadListener;
    XesCloudTaskListener taskListener;
    XesCloudResult callBack;
    /**
     * Finished entries keyed by 1-based input position, including http entries that skip
     * uploading; the task is complete when its size reaches files.size().
     */
    Hashtable<Integer, CloudUploadEntity> listResult = new Hashtable<Integer, CloudUploadEntity>();
    /**
     * 1 after construction, 2 once asyncUpload starts, 3 when finished or failed; onError checks
     * it so that only the first failure reaches the caller.
     */
    AtomicInteger taskStatus = new AtomicInteger(1);
    XesUpload xesUpload;
    AliCloud aliCloud;
    long systemTime;
    String taskId;
    List<CloudUploadEntity> files;
    /**
     * Receives callbacks from every XesUploadTask2 and turns per-file events into task-level ones
     * on uploadListener; onSuccess and onError are synchronized on this listener object.
     */
    XesStsUploadListener xesStsUploadListener = new XesStsUploadListener() {

        @Override
        public void onProgress(XesCloudResult result, int progress) {
            progressMap.put(result.getTaskId(), progress);
            // Recomputes the overall percentage, throttled to one update per 500 ms.
            getProcess(result);
        }

        @Override
        public synchronized void onSuccess(XesCloudResult result) {
            // Uploads run one at a time, so the entry that just succeeded is the queue head.
            if (listUpload != null && listUpload.size() > 0) {
                listUpload.remove(0);
            }
            // The next queued file is submitted before this result is recorded, so the following
            // upload starts while results are merged.
            if (listUpload != null && listUpload.size() > 0) {
                executeUpload();
            }
            CloudUploadEntity entity = new CloudUploadEntity();
            entity.setFileId(result.getFileId());
            entity.setHttpFilePath(result.getHttpPath());
            entity.setFilePath(result.getUploadFilePath());
            entity.setType(result.getFileType());
            // Keyed by the task id set in asyncUpload, so the entry lands at its input position.
            listResult.put(result.getTaskId(), entity);
            UmsAgentManager.umsAgentDebug(mContext, "cloudUploadTag=","sigle_sces" + JSON.toJSONString(listResult));
            // All done when every input, whether uploaded or already remote, has an entry.
            if( listResult.values().size() == files.size() || listResult.size() == files.size()){
                XesCloudResult result2 = new XesCloudResult();
                // Copying through a TreeMap orders entries by key, which gives input order: keys
                // inserted as 2, 1, 3 come out as the entries of files 1, 2, 3.
                result2.setHttpPathList(new ArrayList<>(new TreeMap<>(listResult).values()));

                // 100 is reported directly because getProcess throttles updates and sums truncated
                // shares, so it may never reach 100 itself.
                uploadListener.onProgress(result, 100);
                isComplete = true;

                if (result2.getHttpPathList() != null && result2.getHttpPathList().size() > 0) {
                    // Uses the entry of the first input file.
                    result2.setHttpPath(result2.getHttpPathList().get(0).getHttpFilePath());
                }
                uploadListener.onSuccess(result2);
                taskComplete();
                UmsAgentManager.umsAgentDebug(mContext, "cloudUploadTag=","all_sces" + JSON.toJSONString(result2));
            }

        }

        @Override
        public synchronized void onError(XesCloudResult result) {
            // Once the task is at status 3, including after a network failure in executeUpload,
            // later errors are only logged.
            if(taskStatus.get() != 3){
                taskComplete();
                uploadListener.onError(result);
            }
            UmsAgentManager.umsAgentDebug(mContext, "cloudUploadTag=","error" + JSON.toJSONString(result));
        }
    };

    /**
     * 初始化文件上传
     * @param context
     * @param files
     * @param listener  开放上传进度接口
     * @param taskListener
     */
    public XesCloudUpload2(Context context,  List<CloudUploadEntity> files, XesStsUploadListener listener, XesCloudTaskListener taskListener){
        this.mContext = context;
        xesCloudHttp = new XesCloudHttp(context);
        this.uploadListener = listener;
        this.taskListener = taskListener;
        // Random UUID string; it is separate from the per-file task ids, which are input
        // positions.
        setTaskId();
        this.files = files;
        callBack = new XesCloudResult();
        // onReady fires at construction, before asyncUpload is called.
        taskListener.onReady();
    }

    /**
     * 初始化taskId
     */
    public void setTaskId(){
        this.taskId = UUID.randomUUID().toString();
    }

    public void asyncUpload() {
        // The task is marked running before the checks, so any early failure below moves it
        // straight to 3.
        taskStatus.set(2);
        // A null or empty list is reported as an error, not as an empty success.
        if(files== null || files.size() == 0){
            taskComplete();
            callBack.setErrorMsg("上传内容不能为空");
            uploadListener.onError(callBack);
            return;
        }
        UmsAgentManager.umsAgentDebug(mContext, "cloudUploadTag=","totalSize=" + files.size()+ "data="+JSON.toJSONString(files) );

        // The checks stop at the first bad entry; nothing has been submitted by then, because
        // executeUpload runs only after the loop.
        fileSize = files.size();
        for (int i = 0; i < files.size() ; i++){

            if(TextUtils.isEmpty(files.get(i).getFilePath())){
                taskComplete();
                callBack.setErrorMsg("上传文件地址不能为空");
                uploadListener.onError(callBack);
                return;
            }

            // At least one of the two cloud destinations is required; getCloudPath is used when
            // both are set.
            if(files.get(i).getCloudPath() == null && files.get(i).getRealCloudPath() == null){
                taskComplete();
                callBack.setErrorMsg("上传文件云地址不能为空");
                uploadListener.onError(callBack);
                return;
            }

            // Paths starting with http count as already uploaded: they go straight into listResult
            // under their 1-based position and are not queued.
            if (files.get(i).getFilePath().startsWith("http")){
                CloudUploadEntity entity = new CloudUploadEntity();
                entity.setFileId(files.get(i).getFileId());
                entity.setHttpFilePath(files.get(i).getFilePath());
                listResult.put(i+1, entity);
            }else{
                if(!checkFile(files.get(i).getFilePath())){
                    taskComplete();
                    callBack.setErrorMsg("请确认" + files.get(i).getFilePath() + "文件是否存在"  );
                    uploadListener.onError(callBack);
                    return;
                }
                XesCloudResult uris = new XesCloudResult();
                uris.setFileId(files.get(i).getFileId());

                // The cloud name comes from the last path segment of coludFileName when that is
                // set, otherwise from the local path.
                String fileName = files.get(i).getFilePath();

                if(!TextUtils.isEmpty(files.get(i).getColudFileName())){
                    fileName = files.get(i).getColudFileName();
                }

                if(files.get(i).getCloudPath() != null){
                    String cloudPath = files.get(i).getCloudPath().getName();
                    // Generated name under app/ with a date folder; see setCloudFileName.
                    uris.setCloudFilePath(setCloudFileName(fileName, cloudPath, i));
                    uris.setCloudDir(cloudPath);
                }else{
                    String cloudPath = files.get(i).getRealCloudPath();
                    // Joins realCloudPath with the last segment, adding a slash only if missing:
                    // "dir" or "dir/" with "a/b.png" both give "dir/b.png".
                    String[] split = fileName.split("/");
                    String lastFilePath = split[split.length - 1];
                    String realPath;
                    if(cloudPath.endsWith("/")){
                        realPath = cloudPath + lastFilePath;
                    }else{
                        realPath = cloudPath + "/" + lastFilePath;
                    }
                    uris.setCloudFilePath(realPath);
                    uris.setCloudDir(cloudPath);
                }

                uris.setUploadFilePath(files.get(i).getFilePath());
                uris.setFileType(files.get(i).getType());
                uris.setUploadListener(uploadListener);
                // 1-based task id; onSuccess uses it as the listResult key and onProgress uses it
                // as the progressMap key.
                uris.setTaskId(i + 1);
                listUpload.add(uris);
            }


        }
        // Every entry was an http path, so the task succeeds at once with the given URLs in input
        // order.
        if (listUpload == null ||listUpload.size() == 0) {
            XesCloudResult result = new XesCloudResult();
            result.setHttpPathList(new ArrayList<>(new TreeMap<>(listResult).values()));
            uploadListener.onProgress(null, 100);
            isComplete = true;
            uploadListener.onSuccess(result);
            taskComplete();
            return ;
        }
        // Divisor for getProcess; counting only queued files lets the per-file shares add up to
        // 100.
        uploadFileSize = listUpload.size();
        UmsAgentManager.umsAgentDebug(mContext, "cloudUploadTag","asyncUpload listResultSize = " + listResult.values().size() +" , fileSize = "+ files.size() );
        if( listResult.values().size() < files.size()){
            executeUpload();
        }

    }

    /**
     * 多任务线程处理上传
     */
    private void executeUpload(){
        // The network is checked before each file, so losing the connection between files ends the
        // task with error code 3.
        if (!NetWorkHelper.isNetworkAvailable(mContext)) {
            taskStatus.set(3);
            XesCloudResult resp = new XesCloudResult();
            resp.setErrorCode("3");
            resp.setErrorMsg("网路连接错误，请检查网络");
            uploadListener.onError(resp);
            taskListener.onComplete();
            UmsAgentManager.umsAgentDebug(mContext, "cloudUploadTag","netError");
        }else if(listUpload != null && listUpload.size() > 0){
            try{
                Loger.d("cloud_test20_start:", listUpload.get(0).getHttpPath());
                // Only the queue head is submitted; the next one is submitted from onSuccess.
                ThreadPoolManager.getInstance().execute(new XesUploadTask2(mContext, listUpload.get(0),xesStsUploadListener));
            }catch(Exception e){
                // A failure to submit ends the task with error code 2 and the stack trace as the
                // message.
                if(uploadListener != null ){
                    taskStatus.set(3);
                    XesCloudResult resp = new XesCloudResult();
                    resp.setErrorCode("2");
                    resp.setErrorMsg(Log.getStackTraceString(e));
                    uploadListener.onError(resp);
                    taskListener.onComplete();
                }
            }
        }
    }
    /**
     * 云端文件夹设置
     * @param filePath
     * @param cloudFileName
     * @return
     */
    private String setCloudFileName(String filePath, String cloudFileName, int j){
        // Builds app/<cloudFileName>/<yyyy>/<MM>/<dd>/<stuid>_<millis+j>_<last segment>, with
        // month and day zero-padded to two digits.
        String[] split = filePath.split("/");
        String lastFilePath = split[split.length - 1];
        StringBuffer buffer = new StringBuffer();
        buffer.append("app/");
        buffer.append(cloudFileName + "/");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int dayInMonth = calendar.get(Calendar.DAY_OF_MONTH);
        String date = year + "/" + String.format("%02d", month) + "/" + String.format("%02d", dayInMonth) + "/";
        buffer.append(date);
        String stuid = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        // When the student id is empty, the MD5 of the app UUID is used instead.
        stuid = TextUtils.isEmpty(stuid)?Md5Utils.getMD5(AppBll.getInstance().getAppInfoEntity().getAppUUID()):stuid;
        buffer.append(stuid + "_");
        // Adding the loop index j gives files named in the same millisecond different numbers.
        buffer.append(Calendar.getInstance().getTimeInMillis() + j);
        buffer.append("_");
        buffer.append(lastFilePath);
        return buffer.toString();
    }

    /**
     * 返回上传进度
     */
    private void getProcess(XesCloudResult result){
        // systemTime starts at 0, so the first call always passes the 500 ms check.
        if(System.currentTimeMillis() - systemTime < 500){
            return;
        }
        int total = 0;
        Iterator<Integer> iterator = progressMap.values().iterator();
        while(iterator.hasNext()){
            // Each file's percent is divided by the queued count before summing: with 2 files at
            // 50 and 30 the total is 25 + 15 = 40, and integer division truncates each share.
            total += iterator.next() / uploadFileSize;
        }
        // Only increases are reported, and none after completion.
        if(progress < total && !isComplete){
            progress = total;
            uploadListener.onProgress(result, progress);
        }
        systemTime = System.currentTimeMillis();
    }

    public int getTaskStatus(){
        return taskStatus.get();
    }

    private void taskComplete(){
        taskStatus.set(3);
        taskListener.onComplete();
    }

    /**
     * Returns false instead of throwing if the existence check raises an exception.
     */
    private boolean checkFile(String path){
        try {
            File file = new File(path);
            if(!file.exists()){
                UmsAgentManager.umsAgentDebug(mContext, "cloudUploadTag","exists"  + path);
                return false;
            }
            UmsAgentManager.umsAgentDebug(mContext, "cloudUploadTag", path + "fileSize:" +file.length());
            return true;
        }catch (Exception e){
            UmsAgentManager.umsAgentDebug(mContext, "cloudUploadTag","checkFile_exception" + path + JSON.toJSONString(e));
            return false;
        }
    }

}
