package com.evrirex.common.performance;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the performance platform to the task create and task end requests of
 * PerformanceHttpManager. The create reply carries the new task id in data.
 */
public class PerformanceRepEntity {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /** Sent back as task_id when the task ends, as in the request fields. */
        @SerializedName(value = "task_id", alternate = {"taskId"})
        private String taskId;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }
    }
}
