/*
 * Holds the state shared by every download task. The entity carries the URL, file path, progress,
 * size, state and listener, and the task adds stop, cancel, retry and chunk flags on top of it.
 * Each start builds a new HttpDownLoaderUtils, and stop, cancel, isRunning and setMaxSpeed are
 * passed to it. Subclasses must assign mListener before start, because start calls it without a
 * null check.
 */
package com.garrora.publish.taldownload.task;

import android.content.Context;
import android.os.Handler;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.entity.AbsEntity;
import com.garrora.publish.taldownload.http.HttpDownLoaderUtils;
import com.garrora.publish.taldownload.iInterface.IDownloadListener;
import com.garrora.publish.taldownload.iInterface.ITask;
import com.garrora.publish.taldownload.iInterface.ITaskListener;
import com.garrora.publish.taldownload.utils.CommonUtil;

public abstract class AbsTask<Entity extends AbsEntity> implements ITask{

    /**
     * The net code lives on the entity; without an entity, reads give 0 and writes are dropped.
     */
    public int getNetCode() {
        if (mEntity != null) {
            return mEntity.getNetCode();
        }
        return 0;
    }

    public void setNetCode(int netCode) {
        if (mEntity != null) {
            mEntity.setNetCode(netCode);
        }
    }


    protected IDownloadListener mListener;
    /**
     * May be null, since the constructor stores whatever it receives; some getters guard against
     * that, while getTaskName, getState, getKey, getPriority and the progress and size readers do
     * not.
     */
    protected Entity mEntity;

    protected Context mContext;
    protected Handler mOutHandler;

    protected boolean needRetry = false;
    /**
     * Last scheduler type passed to start, stop or cancel; the no-argument forms pass 1, and
     * TaskHandlerCallback skips starting queued tasks when it is 2.
     */
    protected int mSchedulerType = 1;
    protected boolean isCancel = false;
    protected boolean isStop = false;
    protected boolean isBreakpoint = true;
    protected boolean isNewTask = false;
    protected boolean isChunked = false;

    /**
     * Null until the first start; each start replaces it with a new instance.
     */
    protected HttpDownLoaderUtils downLoaderUtils;


    public AbsTask(Entity entity) {
        // The context is read once from the DownloadConfig singleton at construction.
        this.mContext = DownloadConfig.getInstance().getContext();
        this.mEntity = entity;
    }

    public boolean isNewTask() {
        return isNewTask;
    }

    public void setNewTask(boolean newTask) {
        isNewTask = newTask;
    }

    public boolean isBreakpoint(){
        return isBreakpoint;
    }

    public void setBreakpoint(boolean breakpoint) {
        isBreakpoint = breakpoint;
    }

    public Handler getOutHandler() {
        return mOutHandler;
    }

    @Override
    public String getTaskName() {
        return mEntity.getTaskName();
    }

    @Override
    public int getSchedulerType() {
        return mSchedulerType;
    }

    @Override
    public int getState() {
        return mEntity.getState();
    }

    @Override
    public void setState(int state) {
        mEntity.setState(state);
    }

    public Entity getEntity() {
        return mEntity;
    }

    public void setEntity(Entity entity) {
        // A null entity is ignored and the current one is kept; a new entity is also handed to the
        // listener so both refer to the same object.
        if (entity != null) {
            this.mEntity = entity;
            if (mListener != null) {
                mListener.setAbsEntity(entity);
            }
        }
    }

    public String getFilePath() {
        if (mEntity != null) {
            return mEntity.getFilePath();
        }
        return "";
    }

    public void setITaskListener(ITaskListener taskListener){
        if (mEntity != null) {
            mEntity.setListenerInterface(taskListener);
        }
    }

    public ITaskListener getITaskListener() {
        if (mEntity != null) {
            return mEntity.getListenerInterface();
        }
        return null;
    }

    //拿到URL地址
    public String getUrl(){
        if (mEntity != null) {
            return mEntity.getUrl();
        }
        return "";
    }

    @Override
    public String getKey() {
        return CommonUtil.getKey(mEntity.getUrl(),mEntity.getFilePath());
    }

    @Override
    public boolean isRunning() {
       // Reports false until start has created a downloader; after that the downloader decides.
       if(downLoaderUtils == null){
           return false;
       }

       return downLoaderUtils.isRunning();
    }

    @Override
    public boolean isWifiDownload() {
        if (mEntity != null) {
            return mEntity.isWifiDownload();
        }
        return false;
    }

    @Override
    public Object getExpand(String key){
        // No expansion values are kept, so every key yields null.
        return null;
   }

    @Override
    public void start() {
        start(1);
    }

    @Override
    public void start(int schedulerType) {
        // The type is stored and both flags are cleared before onPre runs and before a fresh
        // downloader is created, so a new run does not see an earlier stop or cancel request.
        mSchedulerType = schedulerType;
        isStop = false;
        isCancel = false;

        mListener.onPre();

        downLoaderUtils = new HttpDownLoaderUtils();
        downLoaderUtils.setParams(this, mListener);
        downLoaderUtils.start();
    }

    @Override
    public void stop() {
        stop(1);
    }

    @Override
    public void stop(int schedulerType) {
        // The flag is set even when nothing has started, so isStop turns true for a task that
        // never ran.
        isStop = true;
        mSchedulerType = schedulerType;

        if(downLoaderUtils == null){
            return;
        }

        downLoaderUtils.stop();
    }

    @Override
    public void cancel() {
        cancel(1);
    }

    @Override
    public void cancel(int schedulerType) {
        isCancel = true;
        mSchedulerType = schedulerType;

        if(downLoaderUtils == null){
            return;
        }

        downLoaderUtils.cancel();
    }

    @Override
    public boolean isStop() {
        return isStop;
    }

    @Override
    public boolean isCancel() {
        return isCancel;
    }

    @Override
    public void setMaxSpeed(int kb){
        // Before the first start there is no downloader, and the limit is dropped.
        if(downLoaderUtils == null){
            return;
        }

        downLoaderUtils.setMaxSpeed(kb);
    }

    @Override
    public int getPriority(){
        return mEntity.getPriority();
    }

    public long getAddTaskTime(){
        return mEntity.getAddTaskTime();
    }

    public void setNeedRetry(boolean needRetry){
        this.needRetry = needRetry;
    }

    @Override
    public boolean isNeedRetry(){
        return this.needRetry;
    }

    public boolean isComplete(){
        return mEntity.isComplete();
    }

    public long getCurrentProgress(){
        return mEntity.getCurrentProgress();
    }

    public String getConvertCurrentProgress(){
        // Zero progress gives the literal "0b"; other values go through CommonUtil.formatFileSize.
        if(mEntity.getCurrentProgress() == 0){
            return "0b";
        }

        return CommonUtil.formatFileSize(mEntity.getCurrentProgress());
    }

    public String getConvertFileSize(){
        // A zero size gives the literal "0mb", a different unit from the zero-progress text.
        if(mEntity.getFileSize() == 0){
            return "0mb";
        }
        return CommonUtil.formatFileSize(mEntity.getFileSize());
    }

    public long getFileSize(){
        return mEntity.getFileSize();
    }

    public boolean isChunked(){
        return isChunked;
    }

    public void setChunked(boolean isChunked){
        this.isChunked = isChunked;
    }


}
