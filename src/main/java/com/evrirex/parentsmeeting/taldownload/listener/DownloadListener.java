/*
 * Turns download task events into entity updates and handler messages. Each lifecycle callback
 * writes a state code into the shared entity through saveData, recalculates speed, average speed
 * and time left through handleSpeed, and posts a message whose what is another code and whose obj
 * is the task. setParams must run before any callback, because it supplies the task, entity and
 * handler that all of them use. onProgress throttles both the messages and the saves by the
 * configured update and save intervals.
 */
package com.evrirex.parentsmeeting.taldownload.listener;

import android.os.Handler;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.entity.AbsEntity;
import com.evrirex.parentsmeeting.taldownload.iInterface.IDownloadListener;
import com.evrirex.parentsmeeting.taldownload.network.speed.NetSpeedUtils;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;
import com.evrirex.parentsmeeting.taldownload.utils.CommonUtil;
import com.evrirex.parentsmeeting.taldownload.utils.DataStatisticsUtils;
import com.evrirex.parentsmeeting.taldownload.utils.TalFileUtils;

import java.lang.ref.SoftReference;

public class DownloadListener implements IDownloadListener {
    protected AbsEntity mEntity;
    protected AbsTask mTask;
    /**
     * Held softly so the listener does not keep the handler alive; once the reference is cleared,
     * sendInState2Target drops messages without error.
     */
    protected SoftReference<Handler> outHandler;
    protected long mLastSaveTime;
    protected long mLastSendTime;
    private long mLastLen;
    private boolean isFirst = true;
    /**
     * Count of positive speed samples in the entity's average speed; onStart and onResume reset it
     * so each run starts a fresh average.
     */
    private int progressCount;

    @Override
    public IDownloadListener setParams(AbsTask task, Handler outHandler) {
        mTask = task;
        this.outHandler = new SoftReference<>(outHandler);
        mEntity = task.getEntity();
        return this;
    }

    @Override
    public void setAbsEntity(AbsEntity DLEntity) {
        // A null entity is ignored, keeping the one taken from the task in setParams.
        if(DLEntity!=null){
            this.mEntity = DLEntity;
        }
    }

    @Override
    public void onPre() {
        saveData(5, -1);
        sendInState2Target(0);
    }

    @Override
    public void onStart(long startPosition) {
        progressCount = 0;
        mEntity.setStartTime(System.currentTimeMillis());
        saveData(4, startPosition);
        sendInState2Target(2);
    }

    @Override
    public void onResume(long resumePosition) {
        progressCount = 0;
        mEntity.setStartTime(System.currentTimeMillis());
        saveData(4, resumePosition);
        sendInState2Target(8);
    }

    @Override
    public void onProgress(long currentLocation) {
        mEntity.setCurrentProgress(currentLocation);
        long speed = currentLocation - mLastLen;
        // mLastLen starts at zero, so the first delta would include every byte before this run (a
        // resume at 10 MB first reporting 10.1 MB would look like a 10.1 MB step); the first
        // sample is treated as speed 0 instead.
        if (isFirst) {
            speed = 0;
            isFirst = false;
        }
        handleSpeed(speed);
        // mLastSendTime starts at 0, so the first progress call always posts; later calls post
        // only after a full update interval.
        if (System.currentTimeMillis() - mLastSendTime >= DownloadConfig.getInstance()
                .getUpdateInterval()) {
            sendInState2Target(7);
            mLastSendTime = System.currentTimeMillis();
        }
        // Saves use their own interval, so the stored progress can trail the in-memory progress by
        // up to one save interval.
        if (System.currentTimeMillis() - mLastSaveTime >= DownloadConfig.getInstance()
                .getSaveInterval()) {
            saveData(4, currentLocation);
            mLastSaveTime = System.currentTimeMillis();
        }
        mLastLen = currentLocation;
    }

    @Override
    public void onStop(long stopPosition) {
        saveData(2, stopPosition);
        handleSpeed(0);
        sendInState2Target(3);
        DataStatisticsUtils.appAttach_Log(mEntity, 2);
    }

    @Override
    public void onComplete() {
        // State 1 makes saveData run handleComplete, which marks the entity complete and sets
        // progress to the file size before update().
        saveData(1, mEntity.getFileSize());
        handleSpeed(0);
        sendInState2Target(6);
        DataStatisticsUtils.appAttach_Log(mEntity, 1);
        TalFileUtils.deleteFile(mEntity.getTagPath());
    }

    @Override
    public void onCancel() {
        saveData(7, -1);
        handleSpeed(0);
        sendInState2Target(5);
        DataStatisticsUtils.appAttach_Log(mEntity, 7);
    }

    /**
     * @param state 错误信息的描述
     *
     * @param checkIsNetError 是否需要重试
     */
    @Override
    public void onFail(boolean checkIsNetError,String state) {
        // Each failure adds one to the entity's fail count and stores the message; the task's
        // retry flag follows checkIsNetError.
        int failNum = (mEntity).getFailNum() + 1;
        (mEntity).setFailNum(failNum);
        (mEntity).setExceptionMsg(state);
        mTask.setNeedRetry(checkIsNetError);
        saveData(0, mEntity.getCurrentProgress());
        handleSpeed(0);
        sendInState2Target(4);

        int netCode = mEntity.getNetCode();
        // Only a 404 response code is reported as a download alarm; other failures are only saved
        // and posted.
        if(netCode == 404){
            // 打点上报下载失败
            DataStatisticsUtils.appAttachDownloadAlarm(mEntity.getUrl(), netCode, state,"1");

        }

    }

    /**
     * 发送状态值
     */
    protected void sendInState2Target( int state) {

        Handler handler = outHandler.get();
        if (handler != null) {
            handler.obtainMessage(state, mTask).sendToTarget();
        }
    }

    /**
     * Handles the codes the callbacks pass: 7 (onCancel) stamps the stop time, calls handleCancel
     * and returns without update(); 2 (onStop) stamps the stop time; 1 (onComplete) runs
     * handleComplete. Only a positive location overwrites progress, so the -1 from onPre keeps the
     * current value.
     */
    protected void saveData(int state, long location) {
        mEntity.setState(state);
        if (state == 7) {
            mEntity.setStopTime(System.currentTimeMillis());
            handleCancel();
            return;
        } else if (state == 2) {
            mEntity.setStopTime(System.currentTimeMillis());
        } else if (state == 1) {
            handleComplete();
        }
        if (location > 0) {
            mEntity.setCurrentProgress(location);
        }
        mEntity.update();
    }

    /**
     * Empty hook for subclasses; saveData calls it for state 7 in place of update().
     */
    protected void handleCancel() {
    }

    private void handleComplete() {
        mEntity.setComplete(true);
        mEntity.setCompleteTime(System.currentTimeMillis());
        mEntity.setCurrentProgress(mEntity.getFileSize());
        handleSpeed(0);
    }

    private void handleSpeed(long speed) {
        // 按更新间隔将增量换算为每秒速度
        long downloadInterval = DownloadConfig.getInstance().getUpdateInterval();
        // Scales the delta to bytes per second by the update interval: at 500 ms a delta of 50,000
        // becomes 100,000, at 1000 it is unchanged.
        if(downloadInterval!=1000){
            speed = (speed*1000)/downloadInterval;
        }

        mEntity.setConvertSpeed(CommonUtil.formatFileSize(speed < 0 ? 0 : speed) + "/s");
        mEntity.setSpeed(speed < 0 ? 0 : speed);
        if(speed>0){
            if(progressCount<0){
                progressCount = 0;
            }
            // Running mean: an average of 100 over one sample plus a new 200 gives (100*1+200)/2 =
            // 150 and a count of 2. The result also feeds NetSpeedUtils.currentSpeed, which
            // NetWorkMonitorManager logs.
            long AvgSpeed = (mEntity.getAverageSpeed()*progressCount+speed)/(++progressCount);
            mEntity.setAverageSpeed(AvgSpeed);
            NetSpeedUtils.currentSpeed = AvgSpeed;
        }
        // Time left is remaining bytes over current speed, e.g. 8,000,000 at 400,000/s gives 20;
        // zero speed gives Integer.MAX_VALUE, and a file size of 0 leaves the old value.
        if (mEntity.getFileSize() != 0) {
            if (speed == 0) {
                mEntity.setTimeLeft(Integer.MAX_VALUE);
            } else {
                mEntity.setTimeLeft((int) ((mEntity.getFileSize() - mEntity.getCurrentProgress()) / speed));
            }
        }
    }
}
