package com.evrirex.common.entity;

/**
 * 应用运行状况（崩溃时附带上报）
 */
public class AppRunningDescEntity {
    /** 栈顶页面 */
    private String topActivityName;
    /** 上一个页面 */
    private String preActivityName;
    /** 任务栈中的页面数 */
    private int activityCountInTasks;
    /** 累计打开的页面数 */
    private int activityOpenCount;
    /** 存活的页面数 */
    private int activityAliveCount;
    /** 已运行时长（毫秒） */
    private long runningDuration;

    public String getTopActivityName() {
        return topActivityName;
    }

    public void setTopActivityName(String topActivityName) {
        this.topActivityName = topActivityName;
    }

    public String getPreActivityName() {
        return preActivityName;
    }

    public void setPreActivityName(String preActivityName) {
        this.preActivityName = preActivityName;
    }

    public int getActivityCountInTasks() {
        return activityCountInTasks;
    }

    public void setActivityCountInTasks(int activityCountInTasks) {
        this.activityCountInTasks = activityCountInTasks;
    }

    public int getActivityOpenCount() {
        return activityOpenCount;
    }

    public void setActivityOpenCount(int activityOpenCount) {
        this.activityOpenCount = activityOpenCount;
    }

    public int getActivityAliveCount() {
        return activityAliveCount;
    }

    public void setActivityAliveCount(int activityAliveCount) {
        this.activityAliveCount = activityAliveCount;
    }

    public long getRunningDuration() {
        return runningDuration;
    }

    public void setRunningDuration(long runningDuration) {
        this.runningDuration = runningDuration;
    }
}
