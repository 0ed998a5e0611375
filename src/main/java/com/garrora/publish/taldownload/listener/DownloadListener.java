/*
 * Turns download engine events into entity state and handler messages. setParams must run first,
 * since it binds the task, its entity and a softly held Handler that every event method uses. Each
 * event writes a numeric state and position through saveData, which calls the entity's update,
 * then recomputes speed in handleSpeed and posts the matching ITaskHandlerCallback code with the
 * task. onProgress throttles those posts and saves by the configured update and save intervals,
 * and stop, complete and cancel also log statistics.
 */
package com.garrora.publish.taldownload.listener;

import android.os.Handler;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.entity.AbsEntity;
import com.garrora.publish.taldownload.iInterface.IDownloadListener;
import com.garrora.publish.taldownload.iInterface.ITaskHandlerCallback;
import com.garrora.publish.taldownload.network.speed.NetSpeedUtils;
import com.garrora.publish.taldownload.task.AbsTask;
import com.garrora.publish.taldownload.utils.CommonUtil;
import com.garrora.publish.taldownload.utils.DataStatisticsUtils;
import com.garrora.publish.taldownload.utils.TalFileUtils;

import java.lang.ref.SoftReference;

public class DownloadListener implements IDownloadListener {

    /**
     * When the referent has been cleared, sendInState2Target silently drops the message.
     */
    protected SoftReference<Handler> outHandler;

    protected AbsEntity mEntity;
    protected AbsTask mTask;

    /**
     * Position from the previous onProgress call; the difference from the next position is the
     * byte count passed to handleSpeed.
     */
    private long mLastLen;
    protected long mLastSendTime;
    protected long mLastSaveTime;

    /**
     * Makes the first onProgress report zero bytes, because mLastLen starts at 0 and the first
     * difference would otherwise be the whole current position.
     */
    private boolean isFirst = true;

    /**
     * Number of samples in the running average kept by handleSpeed; reset on start and resume.
     */
    private int progressCount;


    @Override
    public IDownloadListener setParams(AbsTask abstask, Handler outHandler) {
        this.mTask = abstask;
        this.outHandler = new SoftReference<>(outHandler);
        this.mEntity = abstask.getEntity();
        return this;
    }

    @Override
    public void setAbsEntity(AbsEntity entity) {
        if (entity != null) {
            mEntity = entity;
        }
    }

    @Override
    public void onPre() {
        // Passing -1 leaves the current progress untouched, because saveData only writes positive
        // locations.
        saveData(5, -1);
        sendInState2Target(ITaskHandlerCallback.PRE);
    }

    @Override
    public void onStart(long startLocation) {
        // With the count at 0, the next average equals the first new sample, e.g. (old * 0 + 300)
        // / 1 = 300.
        progressCount = 0;
        mEntity.setStartTime(System.currentTimeMillis());
        saveData(4, startLocation);
        sendInState2Target(ITaskHandlerCallback.START);

    }

    @Override
    public void onResume(long resumeLocation) {
        progressCount = 0;
        mEntity.setStartTime(System.currentTimeMillis());
        saveData(4, resumeLocation);
        sendInState2Target(ITaskHandlerCallback.RESUME);
    }

    @Override
    public void onProgress(long currentLocation) {
        mEntity.setCurrentProgress(currentLocation);

        long spot = currentLocation - mLastLen;

        if (isFirst){
            spot = 0;
            isFirst = false;
        }

        // 处理速度,计算平均速度
        handleSpeed(spot);

        // 按更新间隔发送一次
        if (System.currentTimeMillis() - mLastSendTime >= DownloadConfig.getInstance().getUpdateInterval()) {
            sendInState2Target(ITaskHandlerCallback.RUNNING);
            mLastSendTime = System.currentTimeMillis();
        }
        // 按保存间隔保存一次
        if (System.currentTimeMillis() - mLastSaveTime >= DownloadConfig.getInstance().getSaveInterval()) {
            saveData(4, currentLocation);
            mLastSaveTime = System.currentTimeMillis();
        }
        // Stored last, so the next call's difference covers only the bytes received since this
        // one.
        mLastLen = currentLocation;
    }

    @Override
    public void onStop(long stopLocation) {
        saveData(2, stopLocation);

        // Zero speed sets the speed fields to 0 and, when the size is known, the time left to
        // Integer.MAX_VALUE.
        handleSpeed(0);

        sendInState2Target(ITaskHandlerCallback.STOP);

        DataStatisticsUtils.appAttach_Log(mEntity, 2);
    }

    @Override
    public void onComplete() {

        // handleComplete also forces progress to the file size, so both paths agree.
        saveData(1, mEntity.getFileSize());

        handleSpeed(0);

        sendInState2Target(ITaskHandlerCallback.COMPLETE);

        DataStatisticsUtils.appAttach_Log(mEntity, 1);
        // The tag file is removed only after completion has been saved and posted.
        TalFileUtils.deleteFile(mEntity.getTagPath());
    }

    @Override
    public void onCancel() {
        // State 7 makes saveData stamp the stop time and return before the entity's update is
        // called.
        saveData(7, -1);

        handleSpeed(0);

        sendInState2Target(ITaskHandlerCallback.CANCEL);

        DataStatisticsUtils.appAttach_Log(mEntity, 7);
    }

    @Override
    public void onFail(boolean isNetError, String error) {
        int failNum = mEntity.getFailNum() + 1;
        mEntity.setFailNum(failNum);
        mEntity.setExceptionMsg(error);
        // The flag received as isNetError becomes the task's retry flag.
        mTask.setNeedRetry(isNetError);


        saveData(0, mEntity.getCurrentProgress());

        handleSpeed(0);

        sendInState2Target(ITaskHandlerCallback.FAIL);
        int netCode = mEntity.getNetCode();
        // Only a 404 response code raises a download alarm.
        if (netCode == 404){
            DataStatisticsUtils.appAttachDownloadAlarm(mEntity.getUrl(), netCode, error,
                    "1");
        }
    }

    /**
     * 发送通知
     */
    protected void sendInState2Target(int state) {
        Handler handler = outHandler.get();
        if (handler == null) {
            return;
        }
        // obtainMessage sets what to the state code and obj to the task for the receiving
        // callback.
        handler.obtainMessage(state, mTask)
                .sendToTarget();
    }

    /**
     * 保存数据信息
     */
    protected void saveData(int state, long location) {
        mEntity.setState(state);

        // Cancel stamps the stop time, calls handleCancel and returns, so the location and update
        // steps below are skipped.
        if (state == 7) {
            mEntity.setStopTime(System.currentTimeMillis());
            handleCancel();
            return;
        }
        if (state == 2) {
            mEntity.setStopTime(System.currentTimeMillis());
        }else if(state == 1){
            handleComplete();
        }

        // Non-positive locations, such as the -1 from onPre, leave the stored progress unchanged.
        if (location > 0) {
            mEntity.setCurrentProgress(location);
        }
        mEntity.update();

    }

    /**
     * Empty hook run on cancel; subclasses may override it.
     */
    protected void handleCancel() {

    }

    /**
     * Marks the entity complete and sets progress to the full file size before the speed is
     * zeroed.
     */
    private void handleComplete() {
        mEntity.setComplete(true);
        mEntity.setCompleteTime(System.currentTimeMillis());
        mEntity.setCurrentProgress(mEntity.getFileSize());
        handleSpeed(0);
    }

    /**
     * Scales len by 1000 / updateInterval to get bytes per second, e.g. 250 bytes with a 500 ms
     * interval gives 1000 * 250 / 500 = 500.
     */
    private void handleSpeed(long len) {
        // 换算为每秒的速度
        long updateInterval = DownloadConfig.getInstance().getUpdateInterval();
        if (updateInterval != 1000) {
            len = 1000 * len / updateInterval;
        }
        // Negative values are clamped to 0 for both the formatted and the numeric speed.
        double v = len < 0 ? 0 : len;
        mEntity.setConvertSpeed(CommonUtil.formatFileSize(v) + "/s");
        mEntity.setSpeed(len < 0 ? 0 : len);

        // Only positive samples enter the average, so stops and stalls do not pull it down.
        if (len > 0) {

            if (progressCount < 0) {
                progressCount = 0;
            }
            long averageSpeed = mEntity.getAverageSpeed();

            // Incremental mean using the old count before the increment: average 100 over 3
            // samples plus a new 200 gives (100 * 3 + 200) / 4 = 125.
            long speed = (averageSpeed * progressCount + len) / ++progressCount;

            mEntity.setAverageSpeed(speed);

            // Static field, so the latest average from any listener overwrites it.
            NetSpeedUtils.currentSpeed = speed;
        }

        // Time left is computed only when the size is known, as remaining bytes divided by bytes
        // per second, e.g. 10000 remaining at 500 gives 20.
        if (mEntity.getFileSize() != 0) {
            if (len == 0) {
                mEntity.setTimeLeft(Integer.MAX_VALUE);
            } else {
                mEntity.setTimeLeft((int) ((mEntity.getFileSize() - mEntity.getCurrentProgress()) / len));
            }
        }
    }
}
