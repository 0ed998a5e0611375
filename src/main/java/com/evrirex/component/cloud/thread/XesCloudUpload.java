/*
 * Runs one upload job for a list of files and reports a single combined result. asyncUpload checks
 * each entry, puts entries whose path is already an http URL straight into listResult, and queues
 * the rest as XesCloudResult items whose task id is their 1-based position. executeUpload submits
 * only the head of the queue; the inner xesStsUploadListener removes it on success and starts the
 * next, so uploads run one after another. Once listResult holds one entry per input file, the
 * results are returned in input order. taskStatus is 1 on creation, 2 once asyncUpload starts, and
 * 3 once the job ends or fails.
 */
package com.evrirex.component.cloud.thread;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.utils.Md5Utils;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.http.XesCloudHttp;
import com.evrirex.component.cloud.listener.XesCloudTaskListener;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.component.cloud.upload.AliCloud;
import com.evrirex.component.cloud.upload.XesUpload;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Task
 */
public class XesCloudUpload {
    //需要上传的文件
    List<XesCloudResult> listUpload = new ArrayList<>();
    /**
     * Carries only asyncUpload's validation error messages; onSuccess declares a local of the same
     * name for the final result.
     */
    XesCloudResult callBack;
    AliCloud aliCloud;
    XesUpload xesUpload;
    XesCloudEntity xesCloudEntity;
    List<CloudUploadEntity> files;
    Context mContext;
    XesStsUploadListener uploadListener;
    /**
     * Holds the latest percent per task id, which getProcess sums.
     */
    Hashtable<Integer,Integer> progressMap = new Hashtable<>();
    int progress = 0;
    /**
     * Holds finished entries keyed by 1-based file position, both URL passthroughs and completed
     * uploads. Comparing its size with files decides when the job is done.
     */
    Hashtable<Integer,CloudUploadEntity> listResult = new Hashtable<>();
    XesCloudTaskListener taskListener;
    /**
     * fileSize counts all input files; uploadFileSize counts only the queued uploads and is the
     * divisor for overall progress.
     */
    int fileSize = 0;//任务数量
    int uploadFileSize;
    String taskId;
    boolean isComplete = false;
    AtomicInteger taskStatus = new AtomicInteger(1);
    XesCloudHttp xesCloudHttp;


    public XesCloudUpload(Context context, XesCloudEntity xesCloudEntity, List<CloudUploadEntity> files,
                          XesStsUploadListener uploadListener, XesCloudTaskListener xesCloudTaskListener){
        this.mContext = context;
        xesCloudHttp = new XesCloudHttp(context);
        this.uploadListener = uploadListener;
        this.xesCloudEntity = xesCloudEntity;
        this.taskListener = xesCloudTaskListener;
        setTaskId();
        this.files = files;
        callBack = new XesCloudResult();
        // The task listener is told the job is ready here, before asyncUpload runs.
        xesCloudTaskListener.onReady();
    }

    public void setTaskId(){
        taskId = UUID.randomUUID().toString();
    }


    /**
     * Checking stops at the first bad entry: an empty local path, both cloud paths null, or a
     * local file that does not exist. Each such case ends the task through taskComplete before the
     * error is reported, and nothing already queued gets uploaded.
     */
    public void asyncUpload() {
        taskStatus.set(2);
        if(null == files || files.size() == 0){
            taskComplete();
            callBack.setErrorMsg("上传内容不能为空");
            uploadListener.onError(callBack);
            return;
        }
        UmsAgentManager.umsAgentDebug(mContext,"cloudUploadTag=","totalSize=" + files.size() + "data=" + JSON.toJSONString(files));

        fileSize = files.size();
        for(int i = 0; i < files.size(); i ++){
            if(TextUtils.isEmpty(files.get(i).getFilePath())){//判断路径是否为空,云地址是否为空,文件存在检测
                taskComplete();
                callBack.setErrorMsg("上传文件地址不能为空");
                uploadListener.onError(callBack);
                return;
            }
            if(null == files.get(i).getCloudPath() && null == files.get(i).getRealCloudPath()){
                taskComplete();
                callBack.setErrorMsg("上传文件云地址不能为空");
                uploadListener.onError(callBack);
                return;
            }
            // URL entries count as already uploaded and are keyed i + 1, the same numbering used
            // for upload task ids, so the TreeMap later restores input order. For inputs [local a,
            // URL b, local c], this gives listResult {2: b} and queued tasks 1 and 3.
            if(files.get(i).getFilePath().startsWith("http")){
                CloudUploadEntity resultFile = new CloudUploadEntity();
                resultFile.setFileId(files.get(i).getFileId());
                resultFile.setHttpFilePath(files.get(i).getFilePath());
                listResult.put(i + 1,resultFile);
                continue;
            }
            if(!checkFile(files.get(i).getFilePath())){
                taskComplete();
                callBack.setErrorMsg("请确认" + files.get(i).getFilePath() + "文件是否存在");
                uploadListener.onError(callBack);
                return;
            }
            XesCloudResult result = new XesCloudResult();
            result.setFileId(files.get(i).getFileId());
            // The base name comes from the cloud file name when one is set, otherwise from the
            // local path.
            String fileName = TextUtils.isEmpty(files.get(i).getColudFileName()) ? files.get(i).getFilePath() : files.get(i).getColudFileName();
            String cloudDir = null;
            // A cloudPath object produces a dated name from setCloudFileName. Otherwise
            // realCloudPath is the directory, joined with the name's last '/' segment: 'dir' and
            // '/sdcard/x/a.jpg' give 'dir/a.jpg', and 'dir/' gives the same.
            if(null != files.get(i).getCloudPath()){
                cloudDir = files.get(i).getCloudPath().getName();
                result.setCloudFilePath(setCloudFileName(fileName, cloudDir,i));
            } else {//设置云路径
                //总路径
                cloudDir = files.get(i).getRealCloudPath();
                String[] str = fileName.split("/");
                String name =  str[str.length - 1];
                if(cloudDir.endsWith("/")){
                    result.setCloudFilePath(cloudDir + name);
                } else {
                    result.setCloudFilePath(cloudDir + "/" + name);
                }
            }

            result.setCloudDir(cloudDir);
            result.setUploadFilePath(files.get(i).getFilePath());
            result.setFileType(files.get(i).getType());//类型
            result.setUploadListener(uploadListener);
            result.setTaskId(i + 1);
            listUpload.add(result);
        }
        // When every entry was a URL, success is reported at once with progress 100 and a null
        // item, without network access.
        if(null == listUpload || listUpload.size() == 0){//所有文件均为云地址,则直接返回数据
            XesCloudResult xesCloudResult = new XesCloudResult();
            xesCloudResult.setHttpPathList(new ArrayList<>(new TreeMap<>(listResult).values()));
            uploadListener.onProgress(null,100);
            isComplete = true;
            uploadListener.onSuccess(xesCloudResult);
            taskComplete();
            return;
        }
        uploadFileSize = listUpload.size();
        UmsAgentManager.umsAgentDebug(mContext,"cloudUploadTag","asyncUpload listResultSize = " + listResult.values().size() + " , fileSize = " + files.size());
        // True whenever anything was queued, since queued files are not yet in listResult.
        if(listResult.values().size() < files.size()) {
            executeUpload();
        }
    }


    private void executeUpload(){
        // Without a network, the job ends with error code '3'. taskStatus is set to 3 directly, so
        // later onError reports from the listener are suppressed.
        if(!NetWorkHelper.isNetworkAvailable(mContext)){
            taskStatus.set(3);
            XesCloudResult xesCloudResult = new XesCloudResult();
            xesCloudResult.setErrorCode("3");
            xesCloudResult.setErrorMsg("网络连接错误，请检查网络");
            uploadListener.onError(xesCloudResult);
            taskListener.onComplete();
            UmsAgentManager.umsAgentDebug(mContext,"cloudUploadTag","netError");
            return;
        }
        if(null != listUpload && listUpload.size() > 0){
            try {
                // Only the queue head is submitted; onSuccess removes it and calls back here for
                // the next.
                ThreadPoolManager.getInstance().execute(new XesUploadTask(mContext, xesCloudEntity, listUpload.get(0), xesStsUploadListener));
            } catch (Exception e){
                // A submit failure is reported only when uploadListener is set, with code '2' and
                // the stack trace as the message.
                if(null != uploadListener){
                    taskStatus.set(3);
                    XesCloudResult xesCloudResult = new XesCloudResult();
                    xesCloudResult.setErrorCode("2");
                    xesCloudResult.setErrorMsg(Log.getStackTraceString(e));
                    uploadListener.onError(xesCloudResult);
                    taskListener.onComplete();
                }
            }
        }

    }

    long systemTime;

    /**
     * Receives events from each XesUploadTask and turns them into job-level progress, success and
     * error.
     */
    XesStsUploadListener xesStsUploadListener = new XesStsUploadListener() {
        @Override
        public void onProgress(XesCloudResult xesCloudResult, int progress) {
            // Progress is stored per task id, so a repeated report for the same file replaces its
            // earlier value.
            progressMap.put(xesCloudResult.getTaskId(),progress);
            getProcess(xesCloudResult);
        }

        @Override
        public synchronized void onSuccess(XesCloudResult xesCloudResult) {//成功结果集
            // Removes the queue head, the item executeUpload submitted, and starts the next upload
            // before recording this result.
            if(null != listUpload && listUpload.size() > 0){
                listUpload.remove(0);
            }
            if(null != listUpload && listUpload.size() > 0){
                executeUpload();
            }
            CloudUploadEntity resultFile = new CloudUploadEntity();
            resultFile.setFileId(xesCloudResult.getFileId());
            resultFile.setHttpFilePath(xesCloudResult.getHttpPath());
            resultFile.setFilePath(xesCloudResult.getUploadFilePath());
            resultFile.setType(xesCloudResult.getFileType());
            listResult.put(xesCloudResult.getTaskId(),resultFile);
            // Type 2 uploads also report their URL to the server through
            // XesCloudHttp.postCallBack.
            if(2 == xesCloudResult.getCloudType()){//qq云回调
                xesCloudHttp.postCallBack(xesCloudResult.getHttpPath());
            }
            UmsAgentManager.umsAgentDebug(mContext,"cloudUploadTag=","sigle_sces" + JSON.toJSONString(listResult));
            // Returns early until listResult has one entry per input file, URL passthroughs
            // included.
            if(listResult.values().size() != files.size()){
                return;
            }
            if(listResult.size() == files.size()) {//所有任务完成，返回
                XesCloudResult callBack = new XesCloudResult();
                // TreeMap sorts by task id, so the list is in input order; httpPath is then set to
                // the first entry's URL.
                callBack.setHttpPathList(new ArrayList<>(new TreeMap<>(listResult).values()));
                uploadListener.onProgress(xesCloudResult,100);
                isComplete = true;
                if(null != callBack.getHttpPathList() && callBack.getHttpPathList().size() > 0){
                    callBack.setHttpPath(callBack.getHttpPathList().get(0).getHttpFilePath());
                }
                uploadListener.onSuccess(callBack);
                taskComplete();
                UmsAgentManager.umsAgentDebug(mContext,"cloudUploadTag=","all_sces" + JSON.toJSONString(callBack));
            }
        }

        @Override
        public synchronized void onError(XesCloudResult xesCloudResult) {
            if(taskStatus.get() != 3){
                taskComplete();
                uploadListener.onError(xesCloudResult);
            }
            UmsAgentManager.umsAgentDebug(mContext,"cloudUploadTag=","error" + JSON.toJSONString(xesCloudResult));

        }
    };


    /***
     * 设置云存取地址
     */
    private String setCloudFileName(String path, String cloudPath, int index){
        // Builds app/<cloudPath>/<year>/<MM>/<dd>/<id>_<n>_<name>. Here id is the student id, or
        // the MD5 of the app UUID when that is empty, and name is the last '/' segment of path.
        // Month and day are zero-padded, so month 3 becomes 03.
        String[] str = path.split("/");
        String name = str[str.length - 1];
        StringBuffer sbPath = new StringBuffer();
        sbPath.append("app/");//app目录
        sbPath.append(cloudPath + "/");
        Calendar calendar =Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day =calendar.get(Calendar.DAY_OF_MONTH);
        sbPath.append(year + "/");
        sbPath.append(String.format("%02d", month) + "/");
        sbPath.append(String.format("%02d", day) + "/");
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        sbPath.append(TextUtils.isEmpty(stuId) ? Md5Utils.getMD5(AppBll.getInstance().getAppInfoEntity().getAppUUID()) : stuId);
        sbPath.append("_");
        // The current millis and index are added as numbers before '_' is appended, so files in
        // one pass get distinct values; for example 1000 + 2 gives '1002_'.
        sbPath.append(Calendar.getInstance().getTimeInMillis() + index+ "_");
        sbPath.append(name);
        return sbPath.toString();
    }

    /**
     * Computes at most once per 500 ms; systemTime starts at 0, so the first call always computes.
     * Each task's percent is divided by uploadFileSize with integer division before summing, so
     * three uploads at 100 give 33 + 33 + 33 = 99. The final 100 comes from onSuccess.
     */
    private void getProcess(XesCloudResult result){
        if(System.currentTimeMillis() - systemTime < 500){
            return;
        }
        int proc = 0;
        for(Integer data:progressMap.values()){
            proc = proc + data / uploadFileSize;
        }
        // Reports only increases, and nothing after completion, so progress never moves backward.
        if(progress < proc && !isComplete){//进度一直向前
            progress = proc;
            uploadListener.onProgress(result,proc);
        }
        systemTime = System.currentTimeMillis();
    }

    /**
     * Returns 1 after construction, 2 while running, and 3 once finished or failed.
     */
    public int getTaskStatus(){
        return taskStatus.get();
    }

    /**
     * Used for both success and failure; status 3 also silences later onError reports.
     */
    private void taskComplete(){
        taskStatus.set(3);
        taskListener.onComplete();
    }

    /**
     * Returns true only when the file exists, logging its size; any exception while checking
     * counts as missing.
     */
    private boolean checkFile(String path){
        try {
            File file = new File(path);
            if(file.exists()){
                UmsAgentManager.umsAgentDebug(mContext,"cloudUploadTag",path + "fileSize:" + file.length());
                return true;
            } else {
                UmsAgentManager.umsAgentDebug(mContext,"cloudUploadTag","exists" + path);
                return false;
            }
        } catch (Exception e){
            UmsAgentManager.umsAgentDebug(mContext,"cloudUploadTag","checkFile_exception" + path + JSON.toJSONString(e));
            return false;
        }
    }

}
