/*
 * Singleton factory that maps one of the TASK_* codes to a new command bound to the given entity
 * and task type; the caller then runs executeCmd on the result.
 */
package com.garrora.publish.taldownload.cmd;

import com.garrora.publish.taldownload.entity.AbsEntity;

/**
 * 命令工厂
 */
public class CmdFactory {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CmdFactory INSTANCE;

    private CmdFactory() {
    }

    public static CmdFactory getInstance() {
        if (INSTANCE == null) {
            synchronized (CmdFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CmdFactory();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 添加任务的状态
     */
    public static final int TASK_ADD = 0xb1;
    /**
     * 开始任务的状态
     */
    public static final int TASK_START = 0xb2;
    /**
     * 停止任务的状态
     */
    public static final int TASK_STOP = 0xb5;

    /**
     * 取消任务状态
     */
    public static final int TASK_CANCEL = 0xb4;

    /**
     * 停止所有任务状态
     */
    public static final int TASK_CANCEL_ALL = 0xb6;

    /**
     * 停止正在运行的任务
     */
    public static final int TASK_STOP_RUN_2_CANCEL = 0xc1;


    /**
     * 创建一个命令
     */
    public AbsCmd createCmd(AbsEntity entity, int state, int taskType) {
        AbsCmd mCmd = null;
        // Any code not listed here leaves mCmd null, so the caller must check for null before
        // calling executeCmd.
        switch (state) {
            case TASK_ADD:
                mCmd = new AddTaskCmd(entity, taskType);
                break;
            case TASK_START:
                mCmd = new StartTaskCmd(entity, taskType);
                break;
            case TASK_STOP:
                mCmd = new StopTaskCmd(entity, taskType);
                break;
            case TASK_CANCEL:
                mCmd = new CancelTaskCmd(entity, taskType);
                break;
            // TASK_CANCEL_ALL builds StopAllTaskCmd, which calls the queue's stopAllTask rather
            // than cancelling tasks.
            case TASK_CANCEL_ALL:
                mCmd = new StopAllTaskCmd(entity, taskType);
                break;
            case TASK_STOP_RUN_2_CANCEL:
                mCmd = new StopRunTaskCmd(entity, taskType);
                break;
        }
        return mCmd;
    }

}
