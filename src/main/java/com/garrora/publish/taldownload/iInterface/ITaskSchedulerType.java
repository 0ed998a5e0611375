/*
 * Scheduler type codes that a task reports through getSchedulerType.
 */
package com.garrora.publish.taldownload.iInterface;

public interface ITaskSchedulerType {

    int TYPE_DEFAULT = 1;
    int TYPE_STOP_NOT_NEXT = 2; // 当其他任务停止时, 不恢复队列

}
