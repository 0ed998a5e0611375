package com.evrirex.parentsmeeting.taldownload.iInterface;

import com.evrirex.parentsmeeting.taldownload.iInterface.annotation.TaskPriorityAnn;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;

import java.util.List;

/**
 * 任务池
 */
public interface IPool<TASK extends AbsTask> {


    boolean putTask(TASK task);

    boolean removeTask(TASK task);

    boolean removeTask(String taskKey);

    boolean taskExits(String key);

    void clearAllTask();

    int size();

    TASK getTask(String key);

    TASK getTaskForUrl(String url);

    List<TASK> getAllTask();

    TASK pollTask(); // 获取并删除任务

    void setMaxSpeed(int speed);

    /**
     * Both arguments are priority values as in ITaskPriority, where a smaller number runs first.
     */
    void decreaseAllTaskPriority(@TaskPriorityAnn int decreaseLowerBound, @TaskPriorityAnn int decreaseBy);



}
