package com.evrirex.lib.unifylog.pull;

import java.util.List;

/**
 * 拉取日志检查接口的返回：设备是否命中白名单，以及待上传的任务
 */
public class UnifyPullEntity {
    private boolean whiteListHit;
    private List<TaskListBean> taskList;

    public boolean isWhiteListHit() {
        return whiteListHit;
    }

    public void setWhiteListHit(boolean whiteListHit) {
        this.whiteListHit = whiteListHit;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    public static class TaskListBean {
        private String taskId;
        private String targetLogDate;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTargetLogDate() {
            return targetLogDate;
        }

        public void setTargetLogDate(String targetLogDate) {
            this.targetLogDate = targetLogDate;
        }
    }
}
