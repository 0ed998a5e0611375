/*
 * Orders tasks by ascending priority number and breaks ties by earlier add time; it never returns
 * 0.
 */
package com.garrora.publish.taldownload.queue;

import com.garrora.publish.taldownload.task.AbsTask;

import java.util.Comparator;

/**
 * 任务优先级大小排序
 */
public class TaskComparator<TASK extends AbsTask> implements Comparator<TASK> {
    @Override
    public int compare(TASK t1, TASK t2) {
        // For priorities 3 and 20, 3 - 20 is negative, so the priority-3 task sorts first.
        int priority1 = t1.getPriority();
        int priority2 = t2.getPriority();
        if (priority1 == priority2) {
            long addTaskTime1 = t1.getAddTaskTime();
            long addTaskTime2 = t2.getAddTaskTime();
            return addTaskTime1 - addTaskTime2 >= 0 ? 1 : -1;
        }
        return t1.getPriority() - t2.getPriority() >= 0 ? 1 : -1;
    }
}
