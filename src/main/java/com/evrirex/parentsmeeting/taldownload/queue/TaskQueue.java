package com.evrirex.parentsmeeting.taldownload.queue;

import com.evrirex.parentsmeeting.taldownload.entity.DownloadEntity;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;
import com.evrirex.parentsmeeting.taldownload.task.TalDownloadTask;
import com.garrora.publish.taldownload.utils.DLogUtils;

public class TaskQueue<TASK extends AbsTask> extends AbsTaskQueue<TASK, DownloadEntity> {

    /**
     * Volatile lets the double-checked lock publish a fully built instance to other threads.
     */
    private static volatile TaskQueue INSTANCE = null;

    public static TaskQueue getInstance() {
        if (INSTANCE == null) {
            synchronized (TaskQueue.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TaskQueue();
                }
            }
        }
        return INSTANCE;
    }

    private TaskQueue() {

    }

    @Override
    public TASK createTask(DownloadEntity entity) {
        // A null entity gives null rather than an exception.
        if (entity == null) {
            DLogUtils.d("任务创建失败，entity == null");
            return null;
        }
        TalDownloadTask.Builder builder = new TalDownloadTask.Builder();
        builder.setTaskEntity(entity);
        // Unchecked cast: TASK must be TalDownloadTask or a supertype of it.
        return (TASK) builder.build();
    }
}
