/*
 * Holds the shared state and controls of a download task. The entity carries the persistent data
 * (url, path, state, progress and priority), while the task object keeps per-run flags and the
 * HttpDownLoaderUtils that does the transfer. start builds a fresh downloader on every run, hands
 * it this task and mListener, and clears the stop and cancel flags. stop and cancel set their flag
 * and forward to the downloader if one exists. A subclass must assign mListener before start is
 * called, because start calls onPre on it without a null check. Several getters guard against a
 * null entity, while others dereference it directly.
 */
package com.evrirex.parentsmeeting.taldownload.task;

import android.content.Context;
import android.os.Handler;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.entity.AbsEntity;
import com.evrirex.parentsmeeting.taldownload.http.HttpDownLoaderUtils;
import com.evrirex.parentsmeeting.taldownload.iInterface.IDownloadListener;
import com.garrora.publish.taldownload.iInterface.ITask;
import com.evrirex.parentsmeeting.taldownload.iInterface.ITaskListener;
import com.evrirex.parentsmeeting.taldownload.utils.CommonUtil;

/**
 * 操作任务的抽象类
 */
public abstract class AbsTask<Entity extends AbsEntity> implements ITask {

    /**
     * 任务的配置信息
     */
    protected Entity mEntity;

    /**
     * 任务的监听
     */
    protected IDownloadListener mListener;//父类持有的只是接口，用于回调方法
    /**
     * Created anew on every start call and null until the first one, which is why isRunning, stop,
     * cancel and setMaxSpeed check it before use.
     */
    protected HttpDownLoaderUtils downLoaderUtils;
    /**
     * Read by the handler callback when the task fails: when false, the failed task is removed
     * from the queue and no url switch or retry happens.
     */
    protected boolean needRetry = false;
    /**
     * 调度的类型
     */
    protected int mSchedulerType = 1;
    /**
     * 是否取消任务
     */
    protected boolean isCancel = false;
    /**
     * 是否停止任务
     */
    protected boolean isStop = false;
    /**
     * 是否开启了断点下载
     */
    protected boolean isBreakpoint = true;
    /**
     * 是否是一个新任务
     */
    protected boolean isNewTask = false;
    /**
     * 服务器是否使用块传输方式
     */
    protected boolean isChunked = false;
    /**
     * 传递任务状态消息的handler
     */
    protected Handler mOutHandler;
    /**
     * Taken once from the DownloadConfig singleton when the task object is created and not looked
     * up again afterwards.
     */
    protected Context mContext = DownloadConfig.getInstance().getContext();

    public AbsTask(Entity entity) {
        mEntity = entity;
    }

    /**
     * 获取netCode
     */
    public int getNetCode() {
        if (mEntity != null) {
            return mEntity.getNetCode();
        }
        return 0;
    }

    /**
     * 设置netCode
     */
    public void setNetCode(int netCode) {
        if (mEntity != null) {
            mEntity.setNetCode(netCode);
        }
    }

    /**
     * 该任务是否是一个新任务
     */
    public boolean isNewTask() {
        return isNewTask;
    }

    public void setNewTask(boolean newTask) {
        isNewTask = newTask;
    }

    public boolean isBreakpoint() {
        return isBreakpoint;
    }

    /**
     * 是否打开断点下载
     */
    public void setBreakpoint(boolean breakpoint) {
        isBreakpoint = breakpoint;
    }

    public Handler getOutHandler() {
        return mOutHandler;
    }

    @Override
    public boolean isNeedRetry() {
        return needRetry;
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

    /**
     * A null argument is ignored, so the task keeps its current entity. The listener is re-pointed
     * so that later callbacks report against the new entity.
     */
    public void setEntity(Entity entity) {
        if (entity != null) {
            mEntity = entity;
            if (mListener != null) {
                mListener.setAbsEntity(mEntity);
            }
        }
    }

    public String getFilePath() {
        if (mEntity != null) {
            return mEntity.getFilePath();
        }
        return "";
    }

    public void setITaskListener(ITaskListener iTaskListener) {
        if (mEntity != null) {
            mEntity.setListenerInterface(iTaskListener);
        }
    }

    public ITaskListener getITaskListener() {
        if (mEntity != null) {
            return mEntity.getListenerInterface();
        }
        return null;
    }

    public String getUrl() {
        if (mEntity != null) {
            return mEntity.getUrl();
        }
        return "";
    }

    @Override
    public String getKey() {
        // Unlike getUrl and getFilePath, this has no null guard. The handler callback uses this
        // key to remove the task from TaskQueue and to find its pool thread.
        return CommonUtil.getKey(mEntity.getUrl(), mEntity.getFilePath());
    }

    @Override
    public boolean isRunning() {
        if (downLoaderUtils == null) {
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
    public void start() {
        start(1);
    }

    @Override
    public void start(int schedulerType) {
        // Stores the scheduler type before the run so the handler callback can use it when the
        // task ends. For example, type 2 stops startNextTask from launching further tasks.
        mSchedulerType = schedulerType;
        // Both flags are reset so that a task stopped or cancelled earlier can be run again. onPre
        // fires before the downloader exists.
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
        // The flag and the scheduler type are recorded even when no downloader exists yet, so a
        // task stopped before start still reports isStop until start clears it.
        isStop = true;
        mSchedulerType = schedulerType;
        if (downLoaderUtils == null) {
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
        // Like stop, this records the flag and the type first and only reaches the downloader if
        // start has already created one.
        isCancel = true;
        mSchedulerType = schedulerType;
        if (downLoaderUtils == null) {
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


    /**
     * 设置最大速度
     */
    @Override
    public void setMaxSpeed(int maxSpeed) {
        // The limit is not kept on the task, only passed to the current downloader. Before start
        // it is dropped, and a later start creates a downloader that never received it.
        if (downLoaderUtils != null) {
            downLoaderUtils.setMaxSpeed(maxSpeed);
        }
    }

    @Override
    public int getPriority() {
        return mEntity.getPriority();
    }

    public long getAddTaskTime() {
        return mEntity.getAddTaskTime();
    }

    public void setNeedRetry(boolean needRetry) {
        this.needRetry = needRetry;
    }

    public boolean isComplete() {
        return mEntity.isComplete();
    }

    public long getCurrentProgress() {
        return mEntity.getCurrentProgress();
    }

    public String getConvertCurrentProgress() {
        String convertCurrentProgress;
        // Zero progress returns the fixed text "0b" instead of being passed to formatFileSize.
        if (mEntity.getCurrentProgress() == 0) {
            convertCurrentProgress = "0b";
        } else {
            convertCurrentProgress = CommonUtil.formatFileSize(mEntity.getCurrentProgress());
        }
        return convertCurrentProgress;
    }

    public String getConvertFileSize() {
        String convertFileSize;
        // A zero size gives "0mb", which uses a different unit from the zero-progress text.
        if (mEntity.getFileSize() == 0) {
            convertFileSize = "0mb";
        } else {
            convertFileSize = CommonUtil.formatFileSize(mEntity.getFileSize());
        }
        return convertFileSize;
    }

    public long getFileSize() {
        return mEntity.getFileSize();
    }

    public boolean isChunked() {
        return isChunked;
    }

    public void setChunked(boolean chunked) {
        this.isChunked = chunked;
    }

    /**
     * 扩展的内容
     */
    @Override
    public Object getExpand(String key) {
        return null;
    }
}
