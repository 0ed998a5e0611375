/*
 * Sorts tasks by ascending priority value, breaking ties by ascending add time. It never returns
 * 0, so fully equal tasks place o1 after o2.
 */
package com.evrirex.parentsmeeting.taldownload.queue;

import com.evrirex.parentsmeeting.taldownload.task.AbsTask;

import java.util.Comparator;

public class TaskComparator<TASK extends AbsTask> implements Comparator<TASK> {
    @Override
    public int compare(TASK o1, TASK o2) {
        if(o1.getPriority() == o2.getPriority()){
            return o1.getAddTaskTime()-o2.getAddTaskTime() >= 0 ? 1 : -1;
        }
        //值越小就越优先
        return o1.getPriority()-o2.getPriority() >= 0 ? 1 : -1;
    }
}
