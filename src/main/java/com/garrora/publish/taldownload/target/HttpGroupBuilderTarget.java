/*
 * Builds and runs a download group from a list of GroupTaskRequest objects. createGroupEntity
 * folds the requests into a DownloadGroupEntity and must be called before start, which uses
 * mEntity after its priority check. start turns each pending request into a queued
 * HttpBuilderTarget, starts the first one and asks TaskHandlerCallback for the next task. Each
 * sub-task reports through a GroupTaskListener, which records progress, updates the shared
 * counters and forwards events to one ITaskGroupListener.
 */
package com.garrora.publish.taldownload.target;

import android.text.TextUtils;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.cmd.CmdFactory;
import com.garrora.publish.taldownload.entity.DownloadEntity;
import com.garrora.publish.taldownload.entity.DownloadGroupEntity;
import com.garrora.publish.taldownload.iInterface.ITaskGroupListener;
import com.garrora.publish.taldownload.iInterface.ITaskListener;
import com.garrora.publish.taldownload.iInterface.annotation.TaskPriorityAnn;
import com.garrora.publish.taldownload.queue.TaskQueue;
import com.garrora.publish.taldownload.task.AbsTask;
import com.garrora.publish.taldownload.task.TaskHandlerCallback;
import com.garrora.publish.taldownload.utils.CommonUtil;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.garrora.publish.taldownload.utils.DataStatisticsUtils;
import com.garrora.publish.taldownload.utils.MD5Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpGroupBuilderTarget extends AbsTarget<DownloadGroupEntity> {

    /**
     * Time of the last group progress callback. Because it starts at 0, the first running event
     * passes the throttle for any interval below the current epoch milliseconds.
     */
    protected long mLastSendTime;

    List<GroupTaskRequest> mGroupTaskRequests;
    /**
     * Receives every forwarded sub-task and group event, and each call site checks it for null.
     */
    ITaskGroupListener iTaskGroupListener;
    /**
     * Set when any request has unknownSize. It switches group progress from byte totals to
     * completed-task counts.
     */
    boolean unknownSize = false;

    /**
     * Starts at the number of requests already marked downloaded and grows by one per sub-task
     * completion. isComplete compares it with the total request count.
     */
    private AtomicInteger mCompleteNum = new AtomicInteger(0);
    private AtomicInteger mFailedNum = new AtomicInteger(0);
    private AtomicInteger mStopNum = new AtomicInteger(0);
    private AtomicInteger mCancelNum = new AtomicInteger(0);
    /**
     * The first pending sub-target. start launches only this one, and cancelTask acts only on it.
     */
    private HttpBuilderTarget startTarget = null;

    public HttpGroupBuilderTarget() {
    }

    public HttpGroupBuilderTarget(List<GroupTaskRequest> datas){
        this.mGroupTaskRequests = datas;
    }

    /**
     * Does nothing on a null list. mCompleteNum is not reset here, so a second call counts the
     * downloaded requests again.
     */
    public void createGroupEntity(){
        if (this.mGroupTaskRequests == null){
            return;
        }
        mEntity = new DownloadGroupEntity();
        long totalFileSize = 0;
        // Keys are joined in list order, so the same requests in another order give a different
        // group hash.
        StringBuilder groupKey = new StringBuilder();
        int priority = -1;
        for (GroupTaskRequest taskRequest : mGroupTaskRequests) {
            groupKey.append(taskRequest.getKey());
            if (taskRequest.unknownSize) {
                unknownSize = true;
            }
            // Downloaded requests count as complete and add no size. With sizes 100 (downloaded),
            // 200 and 300, totalFileSize is 500 and the complete count starts at 1.
            if (taskRequest.downloaded) {
                mCompleteNum.incrementAndGet();
            } else {
                totalFileSize += taskRequest.fileSize;
            }
            // -1 means no priority has been taken yet; after that the smallest value wins, so
            // priorities 3, 1 and 2 give 1.
            if (priority == -1) {
                priority = taskRequest.priority;
            } else {
                if (priority > taskRequest.priority) {
                    priority = taskRequest.priority;
                }
            }
        }
        String md5Key = MD5Utils.md5(groupKey.toString());
        mEntity.setGroupHash(md5Key);
        mEntity.setTotalFileSize(totalFileSize);
        mEntity.setPriority(priority);
        mEntity.setCompleteCount(mCompleteNum.get());
        mEntity.setDownloadTotalCount(mGroupTaskRequests.size());
    }

    public HttpGroupBuilderTarget setListener(ITaskGroupListener listener){
        this.iTaskGroupListener = listener;
        return this;
    }

    public long start() {
        // Returns -1 without touching mEntity when there is nothing to download.
        if (this.mGroupTaskRequests == null || this.mGroupTaskRequests.size() == 0) {
            return -1;
        }
        // A group priority of 1 first sends command 193 with no entity, which is the same code
        // HttpBuilderTarget.cancelTask sends.
        if (mEntity != null && mEntity.getPriority() == 1) {
            CmdFactory.getInstance().createCmd(null, 193, 1).executeCmd();
        }
        List<DownloadEntity> downEntities = new ArrayList<>();
        mEntity.setDownEntities(downEntities);
        for (int i = 0; i < this.mGroupTaskRequests.size(); i++) {
            GroupTaskRequest taskRequest = this.mGroupTaskRequests.get(i);
            if (taskRequest.downloaded) {
                continue;
            }
            // createSubDownload already calls add, so every pending request is queued here, not
            // only the one started below.
            HttpBuilderTarget builderTarget = createSubDownload(taskRequest);
            if (startTarget == null) {
                startTarget = builderTarget;
            }
            downEntities.add(builderTarget.getEntity());
        }
        mEntity.setStartTime(System.currentTimeMillis());
        // With no pending request, the listener hears of group completion at once and no complete
        // time is set.
        if (downEntities.size() > 0 && startTarget != null) {
            startTarget.start();
            TaskHandlerCallback.getInstance().startNextTask(TaskQueue.getInstance(), 1);
        } else if (iTaskGroupListener != null) {
            iTaskGroupListener.onTaskGroupComplete(null);
        }
        return mEntity.getId();
    }


    /**
     * start task
     */
    public void startTask() {
        TaskHandlerCallback.getInstance().startNextTask(TaskQueue.getInstance(), 1);
    }

    /**
     * cancel
     */
    public void cancelTask() {
        // Other queued sub-tasks are left untouched.
        if (startTarget != null){
            startTarget.cancelTask();
        }
    }

    /**
     * cancel all task
     */
    public void cancelAllTask() {
        if (mEntity == null){
            return;
        }

        List<DownloadEntity> downEntities = mEntity.getDownEntities();
        if (downEntities == null || downEntities.isEmpty()){
            return;
        }

        // Sends each sub-entity, from last to first, the command code that HttpBuilderTarget.stop
        // uses.
        for (int i = downEntities.size() - 1; i >= 0; i--) {
            DownloadEntity entity = downEntities.get(i);
            CmdFactory.getInstance().createCmd(entity, 181, 1).executeCmd();
        }
    }

    /**
     * 创建分组下载任务
     *
     * @return
     */
    private HttpBuilderTarget createSubDownload(GroupTaskRequest request) {
        // Each sub-task gets the group's priority rather than its own, and a fresh
        // GroupTaskListener. An empty filePath keeps the default path built from the URL, and an
        // empty taskType leaves the task type untouched.
        HttpBuilderTarget target = new HttpBuilderTarget(request.downUrl);
        target.createEntityByUrl()
                .addListener(new GroupTaskListener())
                .setPriority(mEntity.getPriority())
                .setFilePath(request.filePath)
                .setBackupsUrl(request.cdns)
                .setFileMd5(request.fileMD5)
                .setTaskType(request.taskType)
                .setWifiDownload(request.wifiDownload)
                .add();
        return target;
    }

    /**
     * A linear search that returns the first request with a matching key. It returns null for an
     * empty key, a missing list or no match.
     */
    private GroupTaskRequest getGroupTaskRequest(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (mGroupTaskRequests == null || mGroupTaskRequests.size() <= 0) {
            return null;
        }

        for (int i = 0; i < mGroupTaskRequests.size(); i++) {
            GroupTaskRequest request = mGroupTaskRequests.get(i);
            if (key.equals(request.getKey())) {
                return request;
            }
        }

        return null;
    }

    /**
     * Checked after every completion. Because the test is equality, a count past the total never
     * reports completion.
     */
    private boolean isComplete() {
        DLogUtils.d("任务组完成的任务数：" + mCompleteNum.get() + ", 总的任务数" + mEntity.getDownloadTotalCount());
        int completeNum = mCompleteNum.get();
        // completeNum already counts pre-downloaded requests, so only the full total means done.
        return completeNum == mEntity.getDownloadTotalCount();
    }

    /**
     * Synchronized with onGroupTaskComplete so that concurrent sub-task callbacks do not
     * interleave. Progress is stored even with no listener, and only the group-level callback is
     * throttled.
     */
    private synchronized void onGroupTaskRunning(AbsTask task, String key, long currProcess) {
        setCurrentProcessToEntity(key, currProcess);
        if (iTaskGroupListener == null) {
            return;
        }
        iTaskGroupListener.onTaskRunning(task, key, currProcess);
        if (System.currentTimeMillis() - mLastSendTime >= DownloadConfig.getInstance().getUpdateInterval()) {
            if (!unknownSize) {
                long currentTotalProgress = currentTotalProgress();
                // Known sizes: stored progress of 100 and 150 out of 500 pending bytes gives 250
                // and 50.0.
                double percentage = getPercentage(currentTotalProgress, mEntity.getTotalFileSize());
                iTaskGroupListener.onTaskGroupRunning(null, task, percentage, currentTotalProgress, mEntity.getTotalFileSize());
            } else {
                // Unknown sizes: completeCount + 1 numbers the running task, so with 2 of 5 done
                // it sends 3 and 60.0, together with that task's own byte percentage.
                double totalPercent = getPercentage((mEntity.getCompleteCount() + 1), mEntity.getDownloadTotalCount());
                double percentage = getPercentage(currProcess, task.getFileSize());
                iTaskGroupListener.onTaskGroupCount(task, totalPercent, mEntity.getCompleteCount() + 1, mEntity.getDownloadTotalCount(),
                        percentage, currProcess, task.getFileSize());
            }
            // Refreshed only after a send, so events that are skipped do not delay the next one.
            mLastSendTime = System.currentTimeMillis();
        }
    }

    /**
     * The group progress callback here skips the throttle. Completion is checked even without a
     * listener, so the complete time is still recorded.
     */
    private synchronized void onGroupTaskComplete(AbsTask task) {
        mCompleteNum.incrementAndGet();
        mEntity.setCompleteCount(mCompleteNum.get());
        if (iTaskGroupListener != null) {
            iTaskGroupListener.onTaskComplete(task);
            if (!unknownSize) {
                long currentTotalProgress = currentTotalProgress();
                double percentage = getPercentage(currentTotalProgress, mEntity.getTotalFileSize());
                iTaskGroupListener.onTaskGroupRunning(null, task, percentage, currentTotalProgress, mEntity.getTotalFileSize());
            } else {
                double totalPercent = getPercentage(mEntity.getCompleteCount(), mEntity.getDownloadTotalCount());
                iTaskGroupListener.onTaskGroupCount(task, totalPercent,
                        mEntity.getCompleteCount(), mEntity.getDownloadTotalCount(), 0, 0, 0);
            }
        }

        if (isComplete()) {
            mEntity.setCompleteTime(System.currentTimeMillis());
            if (iTaskGroupListener != null) {
                iTaskGroupListener.onTaskGroupComplete(null);
            }
        }
    }

    /**
     * 当前任务组总进度
     *
     * @return 当前任务组总进度
     */
    private long currentTotalProgress() {
        // Sums the last stored progress of each sub-entity and skips nulls. Downloaded requests
        // have no entity, which matches totalFileSize leaving them out.
        long totalProgress = 0;
        List<DownloadEntity> downEntities = mEntity.getDownEntities();
        if (downEntities != null) {
            for (int ix = 0; ix < downEntities.size(); ix++) {
                DownloadEntity entity = downEntities.get(ix);
                if (entity != null) {
                    totalProgress += entity.getCurrentProgress();
                }
            }
        }
        return totalProgress;
    }

    /**
     * Updates only the first sub-entity whose key matches. An empty or unknown key changes
     * nothing.
     */
    private void setCurrentProcessToEntity(String key, long process) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        List<DownloadEntity> downEntities = mEntity.getDownEntities();
        if (downEntities != null) {
            for (int ix = 0; ix < downEntities.size(); ix++) {
                DownloadEntity entity = downEntities.get(ix);
                if (entity != null) {
                    if (key.equals(entity.getKey())) {
                        entity.setCurrentProgress(process);
                        return;
                    }
                }
            }
        }
    }

    /**
     * A non-positive total gives 0. Otherwise the ratio times 100 is rounded half-down to two
     * decimals, so 1 of 3 gives 33.33. Any exception is posted to DataStatisticsUtils and yields
     * 0.
     */
    private double getPercentage(long currProgress, long totalProgress) {
        if (totalProgress <= 0L) {
            return 0L;
        }
        double floatProgress = (double) currProgress / totalProgress;
        try {
            BigDecimal b = new BigDecimal(floatProgress * 100);
            return b.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        } catch (Exception e) {
            DataStatisticsUtils.post_debug_log(e);
        }
        return 0L;
    }

    private double getPercentage(int currProgress, int totalProgress) {
        if (totalProgress <= 0) {
            return 0L;
        }
        double floatProgress = (double) currProgress / (totalProgress * 1.0);
        try {
            BigDecimal b = new BigDecimal(floatProgress * 100);
            return b.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        } catch (Exception e) {
            DataStatisticsUtils.post_debug_log(e);
        }
        return 0L;
    }

    /**
     * One instance per sub-task, all sharing the outer counters and listener. Lifecycle events
     * pass straight through, while completion and progress go through the synchronized group
     * methods.
     */
    private class GroupTaskListener implements ITaskListener {

        @Override
        public void onWait(AbsTask task) {
            if (iTaskGroupListener != null) {
                iTaskGroupListener.onWait(task);
            }
        }

        @Override
        public void onPre(AbsTask task) {
            if (iTaskGroupListener != null) {
                iTaskGroupListener.onPre(task);
            }
        }

        @Override
        public void onTaskResume(AbsTask task) {
            if (iTaskGroupListener != null) {
                iTaskGroupListener.onTaskResume(task);
            }
        }

        @Override
        public void onTaskStart(AbsTask task) {
            if (iTaskGroupListener != null) {
                iTaskGroupListener.onTaskStart(task);
            }
        }

        @Override
        public void onTaskStop(AbsTask task) {
            mStopNum.incrementAndGet();
            if (iTaskGroupListener != null) {
                iTaskGroupListener.onTaskStop(task);
            }
        }

        @Override
        public void onTaskCancel(AbsTask task) {
            mCancelNum.incrementAndGet();
            if (iTaskGroupListener != null) {
                iTaskGroupListener.onTaskCancel(task);
            }
        }

        @Override
        public void onTaskFail(AbsTask task, String errorMsg) {
            // The retry count is kept on the request, so it grows across repeated failures of one
            // download, but only while a listener is set. A key that matches no request reports
            // Integer.MAX_VALUE / 2 instead.
            mFailedNum.getAndIncrement();
            if (iTaskGroupListener != null) {
                GroupTaskRequest request = getGroupTaskRequest(task.getKey());
                int retryCount;
                if (request != null) {
                    request.retryCount++;
                    retryCount = request.retryCount;
                } else {
                    retryCount = Integer.MAX_VALUE / 2;
                }
                iTaskGroupListener.onTaskFail(task, retryCount, errorMsg);
            }
        }

        @Override
        public void onTaskComplete(AbsTask task) {
            onGroupTaskComplete(task);
        }

        @Override
        public void onTaskRunning(AbsTask task, String key, long currProgress) {
            onGroupTaskRunning(task, key, currProgress);
        }
    }

    /**
     * Filled in through public fields. Equality and hashing use only the key built from downUrl
     * and filePath, so requests with the same URL and path are equal whatever their other fields
     * hold.
     */
    public static class GroupTaskRequest implements Serializable {
        public String downUrl;
        /**
         * 完整的文件名称，包含路径和文件名哦
         */
        public String filePath;
        public String[] cdns;
        public @TaskPriorityAnn int priority;
        public long fileSize;
        public String fileMD5;
        public boolean wifiDownload;
        /**
         * Counted as complete, left out of the total size and given no sub-task.
         */
        public boolean downloaded;
        public String taskType;
        /**
         * A single request with this set switches the whole group to count-based progress.
         */
        public boolean unknownSize;
        public int retryCount = 0;

        public String getKey() {
            return CommonUtil.getKey(downUrl, filePath);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            GroupTaskRequest that = (GroupTaskRequest) o;
            return getKey().equals(that.getKey());
        }

        @Override
        public int hashCode() {
            return Objects.hash(getKey());
        }
    }
}
