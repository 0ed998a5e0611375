package com.garrora.publish.taldownload.entity;

import android.text.TextUtils;

import com.garrora.publish.taldownload.iInterface.ITaskListener;
import com.garrora.publish.taldownload.iInterface.annotation.TaskPriorityAnn;
import com.garrora.publish.taldownload.orm.DbEntity;
import com.garrora.publish.taldownload.orm.annotation.Ignore;
import com.garrora.publish.taldownload.utils.CommonUtil;

/**
 * 任务实体基类，保存任务的地址、路径、状态、进度和统计信息
 */
public abstract class AbsEntity extends DbEntity {

    //下载地址（重试时会切换到备用地址）
    private String url;
    //最初设置的地址
    private String originUrl;
    //备用地址
    private String[] backupsUrl;
    //是否切换过地址
    private boolean switchUrl;
    //文件完整路径
    private String filePath;
    //临时文件路径
    private String tempPath;
    private String fileName;
    private String fileMd5;
    //优先级，1为最高
    @TaskPriorityAnn
    private int priority;
    //项目来源标识（asr、评测、翻转、直播...）
    private String taskType;
    //优先级最高的任务是否终止其他任务立即开始
    private boolean stopRunningTask;
    //是否只在wifi下下载
    private boolean wifiDownload;
    //是否在主线程回调监听
    private boolean listenerMainThread;
    //取消时是否删除文件
    private boolean removeFile;
    @Ignore
    private ITaskListener listenerInterface;

    private int state;
    private boolean complete;
    private long addTaskTime;
    private long startTime;
    private long stopTime;
    private long completeTime;

    private long fileSize;
    private long currentProgress;
    private long speed;
    private String convertSpeed;
    private long averageSpeed;
    //剩余时间（秒）
    private int timeLeft;

    private int failNum;
    private int retryAddCacheNum;
    private String exceptionMsg;
    private int netCode;

    /**
     * 任务唯一标识：地址加文件路径
     */
    public String getKey() {
        return CommonUtil.getKey(url, filePath);
    }

    /**
     * 任务名：由最初地址与备用地址得出，切换地址后不变
     */
    public String getTaskName() {
        return CommonUtil.getTaskName(originUrl != null ? originUrl : url, backupsUrl);
    }

    /**
     * 存放ETag、Last-Modified、Content-Length的tag文件路径
     */
    public String getTagPath() {
        return (TextUtils.isEmpty(tempPath) ? filePath : tempPath) + ".tag";
    }

    /**
     * 重试时按失败次数轮换地址：原地址、备用地址1、备用地址2...
     */
    public void switchUrl() {
        if (backupsUrl == null || backupsUrl.length == 0) {
            return;
        }
        if (originUrl == null) {
            originUrl = url;
        }
        int index = failNum % (backupsUrl.length + 1);
        String nextUrl = index == 0 ? originUrl : backupsUrl[index - 1];
        if (TextUtils.isEmpty(nextUrl)) {
            return;
        }
        url = nextUrl;
        switchUrl = !nextUrl.equals(originUrl);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        this.originUrl = url;
        this.switchUrl = false;
    }

    public String[] getBackupsUrl() {
        return backupsUrl;
    }

    public void setBackupsUrl(String[] backupsUrl) {
        this.backupsUrl = backupsUrl;
    }

    public boolean isSwitchUrl() {
        return switchUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(@TaskPriorityAnn int priority) {
        this.priority = priority;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public boolean isStopRunningTask() {
        return stopRunningTask;
    }

    public void setStopRunningTask(boolean stopRunningTask) {
        this.stopRunningTask = stopRunningTask;
    }

    public boolean isWifiDownload() {
        return wifiDownload;
    }

    public void setWifiDownload(boolean wifiDownload) {
        this.wifiDownload = wifiDownload;
    }

    public boolean isListenerMainThread() {
        return listenerMainThread;
    }

    public void setListenerMainThread(boolean listenerMainThread) {
        this.listenerMainThread = listenerMainThread;
    }

    public boolean isRemoveFile() {
        return removeFile;
    }

    public void setRemoveFile(boolean removeFile) {
        this.removeFile = removeFile;
    }

    public ITaskListener getListenerInterface() {
        return listenerInterface;
    }

    public void setListenerInterface(ITaskListener listenerInterface) {
        this.listenerInterface = listenerInterface;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public long getAddTaskTime() {
        return addTaskTime;
    }

    public void setAddTaskTime(long addTaskTime) {
        this.addTaskTime = addTaskTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public String getConvertSpeed() {
        return convertSpeed;
    }

    public void setConvertSpeed(String convertSpeed) {
        this.convertSpeed = convertSpeed;
    }

    public long getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(long averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }

    public int getFailNum() {
        return failNum;
    }

    public void setFailNum(int failNum) {
        this.failNum = failNum;
    }

    public int getRetryAddCacheNum() {
        return retryAddCacheNum;
    }

    public void setRetryAddCacheNum(int retryAddCacheNum) {
        this.retryAddCacheNum = retryAddCacheNum;
    }

    public String getExceptionMsg() {
        return exceptionMsg;
    }

    public void setExceptionMsg(String exceptionMsg) {
        this.exceptionMsg = exceptionMsg;
    }

    public int getNetCode() {
        return netCode;
    }

    public void setNetCode(int netCode) {
        this.netCode = netCode;
    }
}
