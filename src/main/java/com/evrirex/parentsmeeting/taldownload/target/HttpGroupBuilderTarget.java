/*
 * Turns a list of file requests into one group download and reports its progress and completion as
 * a whole. createGroupEntity must run before start: it builds the group entity with a hash of all
 * request keys, the total size of files still to fetch, the lowest priority number and the count
 * of files already downloaded. start then queues one HttpBuilderTarget per pending request, starts
 * the first and asks the task handler to start the next. Each sub-task reports through its own
 * GroupTaskListener, which updates shared atomic counters and forwards events to the group
 * listener. Progress and completion go through synchronized methods that keep per-file progress on
 * the sub-entities, report byte percentages (or file counts when any size is unknown) and fire
 * group completion once every file is counted as complete.
 */
package com.evrirex.parentsmeeting.taldownload.target;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.cmd.CmdFactory;
import com.evrirex.parentsmeeting.taldownload.entity.DownloadEntity;
import com.evrirex.parentsmeeting.taldownload.entity.DownloadGroupEntity;
import com.evrirex.parentsmeeting.taldownload.iInterface.ITaskGroupListener;
import com.evrirex.parentsmeeting.taldownload.iInterface.ITaskListener;
import com.evrirex.parentsmeeting.taldownload.iInterface.annotation.TaskPriorityAnn;
import com.evrirex.parentsmeeting.taldownload.queue.TaskQueue;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;
import com.evrirex.parentsmeeting.taldownload.task.TaskHandlerCallback;
import com.evrirex.parentsmeeting.taldownload.utils.CommonUtil;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.evrirex.parentsmeeting.taldownload.utils.DataStatisticsUtils;
import com.garrora.publish.taldownload.utils.MD5Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 开始下载，从这里进入, 外部调用的
 */
public class HttpGroupBuilderTarget extends AbsTarget<DownloadGroupEntity> {

    List<GroupTaskRequest> mGroupTaskRequests;
    /**
     * Set by createGroupEntity if any request has unknownSize; from then on progress is reported
     * by file count instead of bytes.
     */
    boolean unknownSize = false;
    ITaskGroupListener iTaskGroupListener;
    /**
     * Time of the last group progress event; it starts at 0, so the first running callback always
     * sends one.
     */
    protected long mLastSendTime;
    /**
     * Starts with the requests already marked downloaded and grows with each sub-task completion,
     * so it counts every file in the group, not just the queued ones.
     */
    private AtomicInteger mCompleteNum = new AtomicInteger(0);
    private AtomicInteger mFailedNum = new AtomicInteger(0);
    private AtomicInteger mStopNum = new AtomicInteger(0);
    private AtomicInteger mCancelNum = new AtomicInteger(0);

    public HttpGroupBuilderTarget() {
    }


    public HttpGroupBuilderTarget(List<GroupTaskRequest> groupTaskRequests) {
        mGroupTaskRequests = groupTaskRequests;
    }

    /**
     * For example, with priorities 3, 1 and 2, sizes 100, 200 and 300, and the second file already
     * downloaded, the group gets priority 1, a total size of 400, a complete count of 1 and a
     * total count of 3.
     */
    public void createGroupEntity() {

        // With no request list, mEntity is left as it was.
        if (mGroupTaskRequests == null) {
            return;
        }
        mEntity = new DownloadGroupEntity();
        long totalSize = 0;
        StringBuilder stringBuilderHash = new StringBuilder();
        int mPriority = -1;
        for (GroupTaskRequest mGroupTaskRequest : mGroupTaskRequests) {
            // The hash depends on the order of the list, since the keys are joined in iteration
            // order before MD5.
            stringBuilderHash.append(mGroupTaskRequest.getKey());
            if (mGroupTaskRequest.unknownSize) {
                unknownSize = true;
            }
            if (mGroupTaskRequest.downloaded) {
                mCompleteNum.incrementAndGet();
            } else {
                totalSize = totalSize + mGroupTaskRequest.fileSize;
            }
            // The -1 sentinel takes the first request's priority, and after that the smallest
            // number wins, which is the highest priority.
            if (mPriority == -1) {
                mPriority = mGroupTaskRequest.priority;
            } else {
                if (mPriority > mGroupTaskRequest.priority) {
                    mPriority = mGroupTaskRequest.priority;
                }
            }
        }
        String groupHash = MD5Utils.md5(stringBuilderHash.toString());
        mEntity.setGroupHash(groupHash);
        mEntity.setTotalFileSize(totalSize);
        mEntity.setPriority(mPriority);
        mEntity.setCompleteCount(mCompleteNum.get());
        mEntity.setDownloadTotalCount(mGroupTaskRequests.size());
    }

    public HttpGroupBuilderTarget setListener(ITaskGroupListener iTaskGroupListener) {
        this.iTaskGroupListener = iTaskGroupListener;
        return this;
    }

    public long start() {
        // Returns -1 for an empty or null list without touching mEntity.
        if (mGroupTaskRequests == null || mGroupTaskRequests.size() == 0) {
            return -1L;
        }
        if (mEntity != null) {
            if (mEntity.getPriority() == 1) {
                // Runs command 193 with no entity before any sub-task is queued, and only for
                // priority-1 groups.
                CmdFactory.getInstance().createCmd(null, 193, 1).executeCmd();
            }
        }
        List<DownloadEntity> downEntities = new ArrayList<>();
        // The list is attached before it is filled, so the sub-entities added in the loop are
        // visible through mEntity.
        mEntity.setDownEntities(downEntities);
        HttpBuilderTarget httpBuilderTargetStart = null;
        for (int i = 0; i < mGroupTaskRequests.size(); i++) {
            GroupTaskRequest mGroupTaskRequest = mGroupTaskRequests.get(i);
            if (!mGroupTaskRequest.downloaded) {
                // Each pending request is added to the queue by createSubDownload; only the first
                // one is started directly here.
                HttpBuilderTarget httpBuilderTarget = createSubDownload(mGroupTaskRequest);
                //启动第一个
                if (httpBuilderTargetStart == null) {
                    httpBuilderTargetStart = httpBuilderTarget;
                }
                downEntities.add(httpBuilderTarget.getEntity());
            }
        }
        mEntity.setStartTime(System.currentTimeMillis());
        if (downEntities.size() > 0 && httpBuilderTargetStart != null) {
            //启动第一个
            httpBuilderTargetStart.start();
            TaskHandlerCallback.getInstance().startNextTask(TaskQueue.getInstance(), 1);
        } else {
            if (iTaskGroupListener != null) {
                iTaskGroupListener.onTaskGroupComplete(null);
            }
        }
        return mEntity.getId();
    }

    /**
     * createEntityByUrl must come first for the setters to apply. setFilePath replaces the default
     * path. The group's lowest priority is used rather than the request's own. add queues the task
     * without starting it.
     */
    private HttpBuilderTarget createSubDownload(GroupTaskRequest mGroupTaskRequest) {
        HttpBuilderTarget httpBuilderTarget = new HttpBuilderTarget(mGroupTaskRequest.downUrl);
        httpBuilderTarget.createEntityByUrl().addListener(new GroupTaskListener())
                .setPriority(mEntity.getPriority())
                .setFilePath(mGroupTaskRequest.filePath)
                .setBackupsUrl(mGroupTaskRequest.cdns)
                .setFileMd5(mGroupTaskRequest.fileMD5)
                .setTaskType(mGroupTaskRequest.taskType)
                .add();
        return httpBuilderTarget;
    }

    /**
     * The argument is compared with each request's key (URL plus file path), and the first match
     * is returned.
     */
    private GroupTaskRequest getGroupTaskRequest(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (mGroupTaskRequests == null || mGroupTaskRequests.size() <= 0) {
            return null;
        }
        for (int i = 0; i < mGroupTaskRequests.size(); i++) {
            GroupTaskRequest mGroupTaskRequest = mGroupTaskRequests.get(i);
            if (url.equals(mGroupTaskRequest.getKey())) {
                return mGroupTaskRequests.get(i);
            }
        }
        return null;
    }

    private boolean isComplete() {
        // For example, with 5 requests of which 2 were already downloaded, the counter starts at 2
        // and the group completes when the third sub-task completion brings it to 5.
        DLogUtils.d("任务组完成的任务数：" + mCompleteNum.get() + ", 总的任务数" + mEntity.getDownloadTotalCount());
        int completeCount = mCompleteNum.get();
        if (completeCount == mEntity.getDownloadTotalCount()) {
            return true;
        }
        List<DownloadEntity> downEntities = mEntity.getDownEntities();
        if (downEntities != null
                && completeCount - (mEntity.getDownloadTotalCount() - downEntities.size()) == downEntities.size()) {
            return true;
        }
        return false;
    }

    /**
     * A new instance is made for each sub-task. The stop, cancel and fail counters increase even
     * when no group listener is set.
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
        public void onTaskFail(AbsTask task, String msg) {
            mFailedNum.getAndIncrement();
            if (iTaskGroupListener != null) {
                GroupTaskRequest mGroupTaskRequest = getGroupTaskRequest(task.getKey());
                // When no request matches the task key, half of Integer.MAX_VALUE is passed as the
                // fail count instead of a retry number.
                int taskFailCount = Integer.MAX_VALUE >> 1;
                if (mGroupTaskRequest != null) {
                    // The retry count is kept on the request object, so it accumulates across
                    // failures of the same file; it only increases while a group listener is set.
                    mGroupTaskRequest.retryCount = mGroupTaskRequest.retryCount + 1;
                    taskFailCount = mGroupTaskRequest.retryCount;
                }
                iTaskGroupListener.onTaskFail(task, taskFailCount, msg);
            }
        }

        @Override
        public void onTaskComplete(AbsTask task) {
            onGroupTaskComplete(task);
        }

        @Override
        public void onTaskRunning(AbsTask task, String key, long currentProcess) {
            onGroupTaskRunning(task, key, currentProcess);
        }
    }

    /**
     * 即时更新
     *
     * @param task
     * @param key
     * @param currentProcess
     */
    private synchronized void onGroupTaskRunning(AbsTask task, String key, long currentProcess) {
        //更新对应子任务的进度
        setCurrentProcessToEntity(key, currentProcess);
        // The sub-entity's progress has already been stored above, so byte totals stay current
        // even without a listener.
        if (iTaskGroupListener == null) {
            return;
        }
        iTaskGroupListener.onTaskRunning(task, key, currentProcess);
        // The per-file event is sent on every call, but the group event is sent at most once per
        // configured update interval.
        if (System.currentTimeMillis() - mLastSendTime >= DownloadConfig.getInstance().getUpdateInterval()) {
            if (!unknownSize) {
                // For example, with a total of 400 bytes and sub-progress of 100 and 50, the group
                // reports 150 bytes and 37.5 percent.
                long currentTotalProgress = currentTotalProgress();
                double percentage = getPercentage(currentTotalProgress, mEntity.getTotalFileSize());
                iTaskGroupListener.onTaskGroupRunning(null, task, percentage, currentTotalProgress, mEntity.getTotalFileSize());
            } else {
                // The running file counts as file completeCount + 1. For example, with 1 of 3
                // complete, it reports file 2 of 3 (66.67) along with that file's own byte
                // percentage.
                double percentTask = getPercentage(mEntity.getCompleteCount() + 1, mEntity.getDownloadTotalCount());
                double percentSub = getPercentage(currentProcess, task.getFileSize());
                iTaskGroupListener.onTaskGroupCount(task, percentTask, mEntity.getCompleteCount() + 1, mEntity.getDownloadTotalCount(), percentSub, currentProcess, task.getFileSize());
            }
            mLastSendTime = System.currentTimeMillis();
        }
    }

    /**
     * 每个子任务完成时，更新一下显示进度
     *
     * @param task
     */
    private synchronized void onGroupTaskComplete(AbsTask task) {
        // The counter and the entity's complete count are updated before any event, so the events
        // and isComplete see the new count.
        mCompleteNum.incrementAndGet();
        mEntity.setCompleteCount(mCompleteNum.get());
        if (iTaskGroupListener != null) {
            iTaskGroupListener.onTaskComplete(task);
            if (!unknownSize) {
                long currentTotalProgress = currentTotalProgress();
                double percentage = getPercentage(currentTotalProgress, mEntity.getTotalFileSize());
                iTaskGroupListener.onTaskGroupRunning(null, task, percentage, currentTotalProgress, mEntity.getTotalFileSize());
            } else {
                double percentage = getPercentage(mEntity.getCompleteCount(), mEntity.getDownloadTotalCount());
                // In count mode, the sub-file fields are sent as zeros because that file has
                // finished.
                iTaskGroupListener.onTaskGroupCount(task, percentage, mEntity.getCompleteCount(), mEntity.getDownloadTotalCount(), 0, 0, 0);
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
     * Sums the last reported progress of each sub-entity; a finished file counts only as much as
     * its last running callback reported.
     */
    private long currentTotalProgress() {
        List<DownloadEntity> downEntities = mEntity.getDownEntities();
        long currentTotalProgress = 0;
        if (downEntities != null) {
            for (int i = 0; i < downEntities.size(); i++) {
                DownloadEntity downloadEntity = downEntities.get(i);
                if (downloadEntity != null) {
                    currentTotalProgress = currentTotalProgress + downloadEntity.getCurrentProgress();
                }
            }
        }
        return currentTotalProgress;
    }


    /**
     * An empty key is ignored, and only the first sub-entity whose key matches is updated.
     */
    private void setCurrentProcessToEntity(String key, long currentProgress) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        List<DownloadEntity> downEntities = mEntity.getDownEntities();
        if (downEntities != null) {
            for (int i = 0; i < downEntities.size(); i++) {
                DownloadEntity downloadEntity = downEntities.get(i);
                if (downloadEntity != null) {
                    if (key.equals(downloadEntity.getKey())) {
                        downloadEntity.setCurrentProgress(currentProgress);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns the ratio times 100, rounded to 2 decimals with HALF_DOWN; for example, 1 of 3 gives
     * 33.33. A total of zero or less gives 0, and a BigDecimal exception is logged and also gives
     * 0.
     */
    private double getPercentage(long currProgress, long totalProgress) {
        if (totalProgress <= 0) {
            return 0;
        }
        double progress = (currProgress) / (double) totalProgress;
        try {
            BigDecimal bigDecimal = new BigDecimal((progress) * 100);
            BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN);
            return bigDecimal1.doubleValue();
        } catch (Exception e) {
            DataStatisticsUtils.post_debug_log(e);
            return 0;
        }
    }

    /**
     * The overload chosen for int file counts, with the same rounding; for example, 2 of 3 gives
     * 66.67.
     */
    private double getPercentage(int currProgress, int totalProgress) {
        if (totalProgress <= 0) {
            return 0;
        }
        double progress = (currProgress) / (totalProgress * 1.0);
        try {
            BigDecimal bigDecimal = new BigDecimal((progress) * 100);
            BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN);
            return bigDecimal1.doubleValue();
        } catch (Exception e) {
            DataStatisticsUtils.post_debug_log(e);
            return 0;
        }
    }

    /**
     * Describes one file in the group. Equality and hashCode use only the key from downUrl and
     * filePath, so two requests with the same URL and path are equal whatever their other fields.
     */
    public static class GroupTaskRequest implements Serializable {
        /**
         * 下载的url
         */
        public String downUrl;
        /**
         * 备用url
         */
        public String[] cdns;
        /**
         * 优先级
         */
        @TaskPriorityAnn
        public int priority;
        /**
         * 文件保存的路径
         */
        public String filePath;
        /**
         * 文件的MD5
         */
        public String fileMD5;
        /**
         * 项目来源标识（例如 asr、评测、翻转、直播）
         */
        public String taskType;
        /**
         * 文件大小
         */
        public long fileSize;
        /**
         * 是否是不定长的
         */
        public boolean unknownSize;
        /**
         * 是否已经下载过了
         */
        public boolean downloaded;
        /**
         * 重试的次数
         */
        public int retryCount = 0;

        /**
         * 获取key
         *
         * @return
         */
        public String getKey() {
            return CommonUtil.getKey(downUrl, filePath);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            GroupTaskRequest groupTaskRequest = (GroupTaskRequest) o;
            return getKey().equals(groupTaskRequest.getKey());
        }

        @Override
        public int hashCode() {
            return Objects.hash(getKey());
        }
    }
}
